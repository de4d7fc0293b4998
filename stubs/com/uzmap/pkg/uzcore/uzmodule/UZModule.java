// Stand-in for the APICloud engine's module base class (the engine is not rebuilt here).
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZWebView;

public abstract class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Context context() {
        return webView.getContext();
    }

    // The app's setting, or null when config.xml has none.
    public String getFeatureValue(String feature, String param) {
        return webView.getFeatureValue(feature, param);
    }

    public void runOnUiThread(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    protected abstract void onClean();
}
