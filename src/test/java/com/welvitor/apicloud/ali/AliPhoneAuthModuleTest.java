/*
 * Tests the module's script methods against the SDK stub, with each module made by
 * AliPhoneAuthExample.start from an operator code and a key. Every callback string goes into
 * replies, in order, and replies(key) pulls one field from each of them. SDK answers are posted to
 * the main looper, so a test calls sdk() to run them before it checks those replies. The shared
 * helper that sdk() returns is how a test sees the page config and whether the page is raised.
 */
package com.welvitor.apicloud.ali;

import static com.welvitor.apicloud.ali.AliPhoneAuthExample.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONPath;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AliPhoneAuthModuleTest {

    /**
     * Collects from every context made by call, so within one test the replies of all calls run
     * together in call order.
     */
    private final List<String> replies = new ArrayList<>();

    private UZModuleContext call(String params) {
        return new UZModuleContext(params, replies::add);
    }

    // One field of each JSON object in the array, in order.
    private static String each(String array, String key) {
        // For example, each("[{code:1},{code:600001}]", "code") gives "[1, 600001]". The copy into
        // an ArrayList gives that bracketed toString form.
        return new ArrayList<>((List<?>) JSONPath.eval(JSONArray.parseArray(array), "$." + key)).toString();
    }

    private String replies(String key) {
        return each(replies.toString(), key);
    }

    // Lets the main thread run what was posted, then gives the SDK.
    private static PhoneNumberAuthHelper sdk() {
        shadowOf(Looper.getMainLooper()).idle();
        // The application context is the same one the module used, so this returns its helper.
        // Passing null also clears the stub's token listener, which does not affect a pending
        // answer, because getLoginToken captured its listener when it was called.
        return PhoneNumberAuthHelper.getInstance(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void startHandsTheKeyToTheSdkAndCheckEnvNeedsACarrier() {
        // 46000 is in the stub's CMCC list. A null key or the unlisted 31026, which reads as
        // Unknown, makes the environment unusable.
        assertEquals("true", start("46000", "abc").jsmethod_checkEnvAvailable_sync(call("{}")).toString());
        assertEquals("false", start("46000", null).jsmethod_checkEnvAvailable_sync(call("{}")).toString());
        assertEquals("false", start("31026", "abc").jsmethod_checkEnvAvailable_sync(call("{}")).toString());
    }

    @Test
    public void getCurrentCarrierNameReadsTheSim() {
        // 46011 is in the stub's CTCC list.
        assertEquals("CTCC", start("46011", "abc").jsmethod_getCurrentCarrierName_sync(call("{}")).toString());
    }

    @Test
    public void setAuthUIConfigReportsEachEntryAndKeepsTheGoodOnes() {
        String result = start("46000", "abc").jsmethod_setAuthUIConfig_sync(call("{config:["
                + "{name:'setLogoImgPath',types:['String'],values:['logo.png']},"
                + "{name:'setLogoWidth',types:['int'],values:[80]},"
                + "{name:'setLogoHidden',types:['Boolean'],values:[true]},"
                + "{name:'setLogoWidth',types:['int'],values:['wide']},"
                + "{name:'setLogoSize',types:['int'],values:[80]}]}")).toString();
        // The failures are the Boolean-typed entry, the int setter given 'wide', and setLogoSize,
        // which the Builder does not have.
        assertEquals("[success, success, failure, failure, failure]",
                each(result, "executeResult"));
        // The config the module passed to the SDK still holds the successful logo path.
        assertEquals("logo.png", sdk().getPageConfig().getLogoImgPath());
    }

    @Test
    public void getLoginTokenRaisesThePageWithTheCarriersLogo() {
        start("46000", "abc").jsmethod_getLoginToken(call("{timeout:3000}"));
        // Only the module's own reply with code 1 is there before the looper runs. The SDK's
        // 600001 reply comes after sdk() idles it.
        assertEquals("[1]", replies("code"));
        assertTrue(sdk().isPageRaised());
        assertEquals("[1, 600001]", replies("code"));
        assertEquals("[normal, onTokenResultSuccess]", replies("event"));
        assertNotNull(RuntimeEnvironment.getApplication().getDrawable(R.drawable.cmcc_icon));
        // Each pair is an operator code and the logo the module must set: 31026 reads as Unknown
        // and gets alicloud. All modules share one helper, so getPageConfig shows the latest call.
        String[][] logos = {{"46000", "cmcc_icon"}, {"46001", "cucc_icon"}, {"46003", "ctcc_icon"}, {"31026", "alicloud"}};
        for (String[] c : logos) {
            start(c[0], "abc").jsmethod_getLoginToken(call("{timeout:3000}"));
            assertEquals(c[1], sdk().getPageConfig().getLogoImgPath());
        }
    }

    @Test
    public void timeoutMustBePositiveBeforeAnySdkCall() {
        AliPhoneAuthModule module = start("46000", "abc");
        for (String params : new String[] {"{}", "{timeout:0}"}) {
            module.jsmethod_getLoginToken(call(params));
            module.jsmethod_accelerateLoginPage(call(params));
        }
        // null, because each test's new application gives a fresh helper and no call here got as
        // far as setting a config.
        assertNull(sdk().getPageConfig());
        // Four calls each answer -1: an absent timeout reads as 0 through optInt, and 0 is refused
        // just like an explicit 0.
        assertEquals("[-1, -1, -1, -1]", replies("code"));
    }

    @Test
    public void accelerateLoginPageReportsThePreLogin() {
        start("46000", "abc").jsmethod_accelerateLoginPage(call("{timeout:3000}"));
        assertEquals("[1]", replies("code"));
        // Called only to idle the looper, so the posted pre-login reply arrives.
        sdk();
        assertEquals("[normal, onPreLoginResultSuccess]", replies("event"));
        // The vendor is the stub's carrier name for 46000.
        assertEquals("[CMCC]", replies("vendor"));
    }

    @Test
    public void quitLoginPageClosesThePage() {
        AliPhoneAuthModule module = start("46000", "abc");
        module.jsmethod_getLoginToken(call("{timeout:3000}"));
        assertTrue(sdk().isPageRaised());
        assertEquals("true", module.jsmethod_quitLoginPage_sync(call("{}")).toString());
        assertFalse(sdk().isPageRaised());
    }
}
