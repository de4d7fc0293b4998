/*
 * Exposes a phone-number authentication SDK to APICloud JavaScript as module methods. The
 * constructor builds a map of type names and creates one SDK helper and one UI builder, which
 * every method shares. setAuthUIConfig_sync changes that builder through reflection, and
 * getLoginToken adds a carrier logo and applies the built config before it asks for a token. The
 * async methods answer at once through moduleContext.success. The listener classes later answer on
 * the same context, so one JS callback can receive several events. onClean detaches the listeners.
 */
package com.welvitor.apicloud.ali;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvitor.apicloud.ali.listener.MtAuthUIControlClickListener;
import com.welvitor.apicloud.ali.listener.MtPreLoginResultListener;
import com.welvitor.apicloud.ali.listener.MtTokenResultListener;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class AliPhoneAuthModule extends UZModule {

    //authSDK对象
    private PhoneNumberAuthHelper pnah=null;

    //界面构建对象
    private AuthUIConfig.Builder authUIConfig=null;

    //数据类型映射
    private Map<String,Class> typeMap=null;

    //构造方法
    public AliPhoneAuthModule(UZWebView webView) {
        super(webView);

        // Maps the type names that JS config entries may use to Class objects. Primitive names map
        // to primitive classes, so getMethod can match builder setters that take int or boolean. A
        // name that is not in the map puts null into the parameter array.
        this.typeMap = new HashMap<String,Class>();
        typeMap.put("byte",byte.class);
        typeMap.put("short",short.class);
        typeMap.put("int",int.class);
        typeMap.put("long", long.class);
        typeMap.put("float",float.class);
        typeMap.put("double",double.class);
        typeMap.put("String",String.class);
        typeMap.put("boolean",boolean.class);

        // Runs inside the constructor, so pnah and authUIConfig are set before any jsmethod can be
        // called.
        initPhoneNumberAuthHelper();
    }

    /*
     * 初始化PhoneNumberAuthHelper
     */
    public void initPhoneNumberAuthHelper(){

        //初始化SDK
        pnah=PhoneNumberAuthHelper.getInstance(context(),null);

        //设置SDK
        pnah.setAuthSDKInfo(getFeatureValue("aliPhoneAuth","apiKeyAndroid"));

        // One builder lives as long as the module does. Later config calls and getLoginToken add
        // to it and never start a new one.
        authUIConfig=new AuthUIConfig.Builder();

    }

    /*
     * 检查网络环境是否支持SDK
     */
    public ModuleResult jsmethod_checkEnvAvailable_sync(UZModuleContext moduleContext){

        boolean result=pnah.checkEnvAvailable();

        return new ModuleResult(result);

    }

    /*
     * 设置授权页面UI配置
     */
    public ModuleResult jsmethod_setAuthUIConfig_sync(UZModuleContext moduleContext){

        //客户使用setAuthUIConfig接口集成SDK过程中，如果自定义弹窗窗口，可以调用如下代码动态设置。
        String configStr=moduleContext.optString("config");

        // Expects a JSON array of objects, each with name, types and values. For example, types
        // ["int","boolean"] with values [20,true] finds the builder method of that name that takes
        // (int, boolean) and calls it with 20 and true.
        JSONArray configArr=JSONArray.parseArray(configStr);

        //循环处理每个配置项
        for(int i=0;i<configArr.size();i++){

            JSONObject currConfig=configArr.getJSONObject(i);

            // Each entry has its own try, so an entry that fails is marked as failure and the loop
            // goes on. Causes include an unknown method name, types that do not match, or missing
            // keys.
            try {

                //创建参数类型
                JSONArray typeArr=currConfig.getJSONArray("types");
                Class[] params=new Class[typeArr.size()];
                for(int p=0;p<typeArr.size();p++){
                    params[p]= typeMap.get(typeArr.getString(p));
                }

                //创建参数值
                JSONArray valueArr=currConfig.getJSONArray("values");
                Object[] vals=new Object[valueArr.size()];
                for(int v=0;v<valueArr.size();v++){
                    // Values are passed exactly as fastjson parsed them. invoke must unwrap them
                    // to the declared parameter types, and a value it cannot convert fails there
                    // and lands in the catch.
                    vals[v]=valueArr.get(v);
                }

                //创建方法
                Method method=authUIConfig.getClass().getMethod(currConfig.getString("name"),params);

                //执行方法
                method.invoke(authUIConfig,vals);

                //设置状态
                currConfig.put("executeResult","success");

            } catch (Exception e) {

                //设置状态
                currConfig.put("executeResult","failure");
                // Status is written back onto the input entries themselves, so the returned string
                // is the input with executeResult added, plus exception on failure.
                currConfig.put("exception",e.getMessage());

            }

        }

        // The config is built and applied even when some entries failed, and it keeps every setter
        // call that succeeded.
        pnah.setAuthUIConfig(authUIConfig.create());

        return new ModuleResult(configArr.toJSONString());
    }

    /*
     * 关闭授权页面
     */
    public ModuleResult jsmethod_quitLoginPage_sync(UZModuleContext moduleContext){

        // The close runs later on the UI thread, and the method returns true without waiting for
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pnah.quitLoginPage();
            }
        });

        return new ModuleResult(true);
    }

    /*
     * 显示授权页面， 获取登录验证token
     */
    public void jsmethod_getLoginToken(UZModuleContext moduleContext){

        //超时时间
        int timeout=moduleContext.optInt("timeout");
        // A timeout of zero or less returns code -1 and stops before the SDK is touched.
        if(timeout<=0){
            moduleContext.success(resultJson("normal","-1","timeout参数必须大于0。"),true,false);
            return;
        }

        //获取当前运营商
        String carrierName = pnah.getCurrentCarrierName();

        // alicloud is the default logo. The names CMCC, CUCC and CTCC switch to their own icons,
        // and any other carrier name keeps the default.
        int imageId= R.drawable.alicloud;
        if ("CMCC".equals(carrierName)) {
            imageId = R.drawable.cmcc_icon;
        } else if ("CUCC".equals(carrierName)) {
            imageId = R.drawable.cucc_icon;
        } else if ("CTCC".equals(carrierName)) {
            imageId = R.drawable.ctcc_icon;
        }

        //设置图片
        authUIConfig.setLogoImgPath(context().getResources().getResourceEntryName(imageId));
        pnah.setAuthUIConfig(authUIConfig.create());

        //设置监听器
        pnah.setAuthListener(new MtTokenResultListener(moduleContext));
        pnah.setUIClickListener(new MtAuthUIControlClickListener(moduleContext));

        pnah.getLoginToken(context(),timeout);

        // Code 1 only means the request was started. The token itself arrives later through
        // MtTokenResultListener on the same context.
        moduleContext.success(resultJson("normal","1","getLoginToken()方法调用成功"),true,false);
    }



    /*
     * 提前加速登录授权页面，提升授权页面拉起速度
     */
    public void jsmethod_accelerateLoginPage(UZModuleContext moduleContext){

        int timeout=moduleContext.optInt("timeout");
        if(timeout<=0){
            moduleContext.success(resultJson("normal","-1","timeout参数必须大于0。"),true,false);
            return;
        }

        // Uses the same timeout rule as getLoginToken. The result of the pre-fetch comes back
        // later through MtPreLoginResultListener.
        pnah.accelerateLoginPage(timeout,new MtPreLoginResultListener(moduleContext));

        moduleContext.success(resultJson("normal","1","accelerateLoginPage()方法调用成功"),true,false);

    }

    /*
     * 获取运营商接口
     */
    public ModuleResult jsmethod_getCurrentCarrierName_sync(UZModuleContext moduleContext){

        String carrierName = pnah.getCurrentCarrierName();

        return new ModuleResult(carrierName);
    }

    /*
     * 生成返回结果JSON字符串
     */
    public static String resultJson(String event, String code, String msg){

        // For example, resultJson("normal","-1","x") gives
        // {"event":"normal","code":"-1","msg":"x"}, and code stays a string.
        JSONObject result=new JSONObject();
        result.put("event",event);
        result.put("code",code);
        result.put("msg",msg);

        return result.toJSONString();
    }

    @Override
    protected void onClean() {
        // Clearing the listeners stops SDK events from reaching the module contexts stored in them
        // after cleanup.
        pnah.setAuthListener(null);
        pnah.setUIClickListener(null);
    }

}
