/*
 * Empty subclass in the app's wxapi package; all of its behavior is inherited from
 * AbsWXPayCallbackActivity.
 */
package com.jaltevik.app.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
