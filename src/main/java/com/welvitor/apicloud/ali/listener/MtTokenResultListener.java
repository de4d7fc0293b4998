/*
 * Passes token results on to JS. Each handler parses the SDK's result JSON string, adds an event
 * field and sends the merged object through the stored context.
 */
package com.welvitor.apicloud.ali.listener;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class MtTokenResultListener implements TokenResultListener {

    private UZModuleContext moduleContext;

    public MtTokenResultListener(UZModuleContext moduleContext){
        this.moduleContext=moduleContext;
    }

    @Override
    public void onTokenSuccess(String resultJson) {

        JSONObject result= JSONObject.parseObject(resultJson);
        // The event key is added beside the SDK's own fields and would overwrite a key of the same
        // name.
        result.put("event","onTokenResultSuccess");

        moduleContext.success(result.toJSONString(),true,false);
    }

    @Override
    public void onTokenFailed(String resultJson) {

        JSONObject result= JSONObject.parseObject(resultJson);
        result.put("event","onTokenResultFailed");

        // Failures also go through success() and are marked only by the event value
        // onTokenResultFailed.
        moduleContext.success(result.toJSONString(),true,false);
    }
}
