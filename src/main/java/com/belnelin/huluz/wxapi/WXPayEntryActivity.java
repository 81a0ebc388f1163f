/*
 * Receives WeChat payment results. The SDK is set up with the pay app id read from the application
 * under its account key. Each incoming intent is handed to the SDK. A response of type 5 is turned
 * into a broadcast that says whether the payment succeeded.
 */
package com.belnelin.huluz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_transparent_status_navigation);

        String appid = YdApplication.getInstance().getString("account_weixinpay_appid");

        api = WXAPIFactory.createWXAPI(this.getApplicationContext(), appid, true);
        api.registerApp(appid);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which is then handed to the SDK.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.error("wechat", "onPayFinish, errCode = " + resp.errCode);
        // Only a response of type 5 broadcasts and finishes; any other response leaves the
        // activity open.
        if (resp.getType() == 5) {
            Intent wx_share_broadcast = new Intent("com.belnelin.huluz.action_wx_pay");
            // The boolean extra is true only when errCode is 0; any non-zero code sends false.
            wx_share_broadcast.putExtra("com.belnelin.huluz.key_data", resp.errCode == 0 ? true : false);
            sendBroadcast(wx_share_broadcast);
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }
}
