// Stand-in for the APICloud engine's web view (the engine is not rebuilt here): the Activity that a
// module runs in and the app's feature settings from config.xml (feature -> param -> value).
package com.uzmap.pkg.uzcore;

import android.content.Context;

import java.util.Map;

public class UZWebView {

    private final Context context;

    private final Map<String, Map<String, String>> features;

    public UZWebView(Context context, Map<String, Map<String, String>> features) {
        this.context = context;
        this.features = features;
    }

    public Context getContext() {
        return context;
    }

    public String getFeatureValue(String feature, String param) {
        Map<String, String> params = features.get(feature);
        return params == null ? null : params.get(param);
    }
}
