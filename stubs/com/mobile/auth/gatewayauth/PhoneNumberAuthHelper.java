// Stand-in for the phone-number sign-in SDK (not rebuilt here): no carrier gateway, no page on screen,
// never a token. It answers from the SIM's operator and the key it got, to listeners on the main thread.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.Arrays;

public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;

    private final Context context;

    private String authSDKInfo;

    private AuthUIConfig config;

    private boolean pageRaised;

    private TokenResultListener authListener;

    private AuthUIControlClickListener uiClickListener;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context;
    }

    // One helper per process, that is, per application.
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PhoneNumberAuthHelper(context.getApplicationContext());
        }
        instance.authListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public String getCurrentCarrierName() {
        String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        if (Arrays.asList("46000", "46002", "46004", "46007", "46008").contains(op)) {
            return "CMCC";
        } else if (Arrays.asList("46001", "46006", "46009").contains(op)) {
            return "CUCC";
        }
        return Arrays.asList("46003", "46005", "46011").contains(op) ? "CTCC" : "Unknown";
    }

    public boolean checkEnvAvailable() {
        return failure() == null;
    }

    // Why the sign-in can't work, as the SDK's JSON; null when it can.
    private String failure() {
        if (authSDKInfo == null || authSDKInfo.isEmpty()) {
            return "{\"code\":\"600002\",\"msg\":\"no SDK key was set\"}";
        }
        return "Unknown".equals(getCurrentCarrierName()) ? "{\"code\":\"600002\",\"msg\":\"the SIM's carrier is not supported\"}" : null;
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        String carrier = getCurrentCarrierName();
        String failure = failure();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure == null) {
                listener.onTokenSuccess(carrier);
            } else {
                listener.onTokenFailed(carrier, failure);
            }
        });
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.config = config;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    // Kept, though clicks come only from a real page.
    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    // Raises the page with the kept config when the sign-in can work.
    public void getLoginToken(Context context, int timeout) {
        String failure = failure();
        TokenResultListener listener = authListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure == null) {
                pageRaised = true;
                listener.onTokenSuccess("{\"code\":\"600001\",\"msg\":\"the auth page was raised\"}");
            } else {
                listener.onTokenFailed(failure);
            }
        });
    }

    public void quitLoginPage() {
        pageRaised = false;
    }

    // For tests.
    public AuthUIConfig getPageConfig() {
        return config;
    }

    public boolean isPageRaised() {
        return pageRaised;
    }
}
