/*
 * Checks that the two WeChat callback Activities, started the way WeChat starts them, close at
 * once. It also checks that the pay one gives back RESULT_CANCELED together with an intent.
 * startAsWeChat asks the package manager for the class declared for the named component, then
 * builds and runs that class with Robolectric.
 */
package com.jaltevik.app.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    // As WeChat does: an intent that names the component, resolved through the manifest.
    private static Activity startAsWeChat(String name) throws Exception {
        Intent intent = new Intent().setComponent(new ComponentName("com.jaltevik.app", "com.jaltevik.app.wxapi." + name));
        // resolveActivity returns null when the manifest declares no such component, so the
        // chained activityInfo then throws NullPointerException and fails the test.
        String cls = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // setup() takes the Activity through create, start and resume, so anything onCreate does,
        // finish() included, has happened before get() returns.
        return Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void callbackCloses() throws Exception {
        // isFinishing() is true once finish() has been called, even though the Activity is not yet
        // destroyed.
        assertTrue(startAsWeChat("WXEntryActivity").isFinishing());
    }

    @Test
    public void payResultIsHandedOnUnpaid() throws Exception {
        Activity activity = startAsWeChat("WXPayEntryActivity");
        assertTrue(activity.isFinishing());
        // Activity has no getter for the result it set, so the code and intent are read through
        // the Robolectric shadow.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent());
    }
}
