// Stand-in for the app engine's WeChat Pay result Activity (billing is not rebuilt here): it hands the
// pay result on as unpaid, RESULT_CANCELED, and closes.
package io.dcloud.feature.payment.weixin;

import android.os.Bundle;

public abstract class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setResult(RESULT_CANCELED, getIntent());
        super.onCreate(savedInstanceState);
    }
}
