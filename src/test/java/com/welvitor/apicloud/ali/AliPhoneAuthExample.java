/*
 * A runnable example that builds the module on a Robolectric Activity whose SIM operator and
 * config key come from system properties. It then makes each call listed in the calls property in
 * turn, printing what each sync method returns and every JSON string that reaches a callback.
 * AliPhoneAuthModuleTest also uses start, so the operator code and key alone decide how the SDK
 * stub answers.
 */
package com.welvitor.apicloud.ali;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Collections;

/**
 * The README's start: plays the APICloud engine, which runs the module in an Activity and makes each
 * script call of -Dcalls. Prints what each call returns and what reaches its callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AliPhoneAuthExample {

    /**
     * The key is stored under feature aliPhoneAuth, param apiKeyAndroid. A null key still puts an
     * entry in the singleton map, so getFeatureValue then returns null.
     */
    static AliPhoneAuthModule start(String sim, String key) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The operator code, for example 46000, is what the SDK stub maps to a carrier. The empty
        // default in run maps to Unknown.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(sim);
        return new AliPhoneAuthModule(new UZWebView(activity, Collections.singletonMap("aliPhoneAuth",
                Collections.singletonMap("apiKeyAndroid", key))));
    }

    @Test
    public void run() throws Exception {
        AliPhoneAuthModule module = start(System.getProperty("sim", ""), System.getProperty("key"));
        // For example, -Dcalls="checkEnvAvailable; getLoginToken {timeout:3000}" gives two calls,
        // each trimmed and split at its first space into a name and its params JSON. calls must
        // name at least one method, because an empty name matches neither lookup and ends in
        // NoSuchMethodException.
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] parts = call.trim().split(" ", 2);
            String name = parts[0];
            // When the call has no params part, it gets "{}". Every reply is printed under the
            // call's name.
            UZModuleContext context = new UZModuleContext(parts.length > 1 ? parts[1] : "{}",
                    json -> System.out.println(name + " callback: " + json));
            try {
                // The sync variant is tried first, and NoSuchMethodException means only the async
                // jsmethod_<name> exists. An exception thrown inside either method arrives wrapped
                // in InvocationTargetException and ends the run.
                Method sync = AliPhoneAuthModule.class.getMethod("jsmethod_" + name + "_sync", UZModuleContext.class);
                System.out.println(name + " returns: " + sync.invoke(module, context));
            } catch (NoSuchMethodException e) {
                AliPhoneAuthModule.class.getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, context);
            }
            // Runs everything posted to the main looper, where the SDK stub and runOnUiThread put
            // their work, so those callbacks print before the next call starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
