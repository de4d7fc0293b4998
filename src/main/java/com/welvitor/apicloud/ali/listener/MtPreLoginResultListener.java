/*
 * Reports the result of accelerateLoginPage's pre-fetch to its JS callback. Success sends
 * onPreLoginResultSuccess with the vendor, and failure sends onPreLoginResultFailed with the
 * vendor and ret.
 */
package com.welvitor.apicloud.ali.listener;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class MtPreLoginResultListener implements PreLoginResultListener {

    private UZModuleContext moduleContext=null;

    public MtPreLoginResultListener(UZModuleContext moduleContext){
        this.moduleContext=moduleContext;
    }

    @Override
    public void onTokenSuccess(String vendor) {
        JSONObject result=new JSONObject();
        result.put("event","onPreLoginResultSuccess");
        result.put("vendor",vendor);

        moduleContext.success(result.toJSONString(),true,false);
    }

    @Override
    public void onTokenFailed(String vendor, String ret) {
        JSONObject result=new JSONObject();
        result.put("event","onPreLoginResultFailed");
        result.put("vendor",vendor);
        result.put("ret",ret);

        // Failures also go through success(), so the JS side must tell the cases apart by the
        // event field.
        moduleContext.success(result.toJSONString(),true,false);
    }
}
