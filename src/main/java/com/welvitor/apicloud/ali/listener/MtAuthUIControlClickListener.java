/*
 * Forwards clicks on auth-page controls to the JS callback that getLoginToken registered. Each
 * click is sent as JSON with the event onAuthUIControlClick, the control code and the SDK's JSON
 * payload.
 */
package com.welvitor.apicloud.ali.listener;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class MtAuthUIControlClickListener implements AuthUIControlClickListener {

    private UZModuleContext moduleContext=null;

    public MtAuthUIControlClickListener(UZModuleContext moduleContext){
        this.moduleContext=moduleContext;
    }

    @Override
    public void onClick(String code, Context context, JSONObject jsonObject) {

        JSONObject result=new JSONObject();
        result.put("event","onAuthUIControlClick");
        result.put("code",code);
        // The payload is nested as an object. If it is null, fastjson's default output leaves out
        // the jsonObj key.
        result.put("jsonObj",jsonObject);

        moduleContext.success(result.toJSONString(),true,false);
    }
}
