/*
 * A BaseDialog subclass that shows a single remote image scaled to the screen, plus a close icon.
 * Tapping the image runs the callback's onAction, if a callback was given, and then dismisses. The
 * close icon only dismisses. The layout comes from getLayoutId.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.utils.ImageShowder;
import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;

public class IntiveAddedDialog extends BaseDialog {
    private SimpleDraweeView img;
    private ImageView imgClose;

    public IntiveAddedDialog(Activity activity, int gravity, ActionListener dialogCallBack) {
        super(activity, gravity, dialogCallBack);
    }

    @Override
    public void initViews() {
        img = findViewById(R.id.img);
        // The width is the screen width minus 104dp, and the height keeps a 270:360 ratio. For
        // example, a width of 810px gives 810 * 360 / 270 = 1080px.
        int width = SystemUtil.getScreenWidthPx(activity) - SystemUtil.dp2px(activity, 104);
        SystemUtil.setViewSizePx(activity,img,width,width * 360 / 270);

        ImageShowder.show(img, Uri.parse("http://static.app.example/img/system/bg_yaoqing_01.png"));

        imgClose = findViewById(R.id.img_close);

        img.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img:
                // The callback is run before the dialog is dismissed.
                if (callback != null) {
                    callback.onAction();
                }
                this.dismiss();
                break;
            case R.id.img_close: // 取消
                this.dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_added;
    }
}
