/*
 * Receives WeChat OpenSDK callbacks for sharing, login and mini-program launches. onCreate and
 * onNewIntent hand the delivering intent to the SDK, which calls back into onResp. onResp turns a
 * successful result into an app broadcast or a log entry and then finishes the activity. The API
 * object is built once in onCreate with the share app id from TaskDialogHelper and reused for
 * later intents.
 */
package com.belnelin.huluz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil2;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The final true argument asks the SDK to check the calling app's signature.
        api = WXAPIFactory.createWXAPI(this.getApplicationContext(), TaskDialogHelper.getInstance().getWxShareAppId(), true);

        api.registerApp(TaskDialogHelper.getInstance().getWxShareAppId());

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent returns the new intent rather than the one that
        // first started the activity.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.error("wx", "resp");
        Logger.error("wx errCode", resp.errCode + "");
        // Error codes other than ERR_OK and ERR_AUTH_DENIED do nothing here, but the activity
        // still finishes below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (resp instanceof SendMessageToWX.Resp) {
                    SendMessageToWX.Resp res = (SendMessageToWX.Resp) resp;
                    Logger.error("wx share", res.transaction + " " + res.errStr);
                    //发送广播
                    Intent share_broadcast = new Intent("account_invite_firstdialog_check");
                    sendBroadcast(share_broadcast);
                } else if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp res = (SendAuth.Resp) resp;
                    Logger.error("wx sign", res.country + " " + res.state);
                    String code = res.code;
                    Logger.error("code", code);
                    // The login code travels in the key_data extra, and setPackage restricts
                    // delivery to receivers in this app.
                    Intent sign_broadcast = new Intent("com.belnelin.huluz.action_login_wx");
                    sign_broadcast.setPackage(getPackageName());
                    sign_broadcast.putExtra("com.belnelin.huluz.key_data", code);
                    sendBroadcast(sign_broadcast);
                } else if (resp instanceof WXLaunchMiniProgram.Resp) {
                    WXLaunchMiniProgram.Resp res = (WXLaunchMiniProgram.Resp) resp;
                    Logger.error("mini", res.extMsg);
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil2.showNonEmptyMessage(this, "操作受限");
                break;
        }
        // Finishing after every response means each SDK callback closes this activity, whatever
        // the result type or code.
        finish();
    }
}
