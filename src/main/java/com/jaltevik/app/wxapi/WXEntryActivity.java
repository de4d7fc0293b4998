/*
 * Empty subclass in the app's wxapi package; all of its behavior is inherited from
 * AbsWXCallbackActivity.
 */
package com.jaltevik.app.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}
