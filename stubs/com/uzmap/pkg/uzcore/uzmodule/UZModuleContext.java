// Stand-in for the APICloud engine's script call (the engine is not rebuilt here): the call's params
// JSON and the script's callback.
package com.uzmap.pkg.uzcore.uzmodule;

import com.alibaba.fastjson.JSONObject;

import java.util.function.Consumer;

public class UZModuleContext {

    private final JSONObject params;

    private final Consumer<String> callback;

    public UZModuleContext(String params, Consumer<String> callback) {
        this.params = JSONObject.parseObject(params);
        this.callback = callback;
    }

    public String optString(String name) {
        return params.getString(name);
    }

    // 0 when absent.
    public int optInt(String name) {
        return params.getIntValue(name);
    }

    public void success(String json, boolean isJson, boolean delete) {
        // isJson and delete are ignored here, so every reply reaches the consumer, while APICloud
        // drops the script's callback after a reply with delete true.
        callback.accept(json);
    }
}
