/*
 * Receives each push message delivered by the Umeng SDK and logs it. It then forwards the intent's
 * "body" extra unchanged to MyNotificationService under the "UmengMsg" key, so all further
 * handling happens in that service.
 */
package com.belnelin.huluz.push;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;
import com.jaltetix.comm_dealer.util.Logger;

/**
 * 友盟消息 转发 中间层
 */
public class UmengNotificationService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        Logger.error("UmengNotificationService", "onMessage");
        String msg_btn = intent.getStringExtra("body");
        Logger.error("UmengNotificationService",msg_btn);
        Intent mintent = new Intent();
        mintent.setClass(context, MyNotificationService.class);
        mintent.putExtra("UmengMsg", msg_btn);
        context.startService(mintent);
    }

}
