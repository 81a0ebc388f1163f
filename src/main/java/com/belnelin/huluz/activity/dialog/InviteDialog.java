/*
 * Shows an invite picture in a dialog, sized from the screen width, with a separate close button.
 * Both views route their taps to onClick. There, a tap on the picture calls the listener's cancel
 * action and then dismisses. A tap on the close button only dismisses, without telling the
 * listener.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;

public class InviteDialog extends BaseDialog {
    private SimpleDraweeView inviteImage;
    private ImageView closeButton;

    public InviteDialog(Activity activity, int gravity, ActionListener callback) {
        super(activity, gravity, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite;
    }

    @Override
    public void initViews() {
        inviteImage = (SimpleDraweeView) findViewById(R.id.dg_invite_img);
        // The image takes the screen width less 104 dp and a 270:360 ratio, e.g. width 800 px
        // gives height 800 * 360 / 270 = 1066 after integer division.
        int width = ScreenUtil.screenWidth(activity) - ScreenUtil.dpToPx(activity, 104);
        ScreenUtil.setViewSize(activity, inviteImage, width, width * 360 / 270);
        ImageLoader2.load(inviteImage, Uri.parse("http://static.rewards.example/img/system/bg_yaoqing_01.png"));
        closeButton = (ImageView) findViewById(R.id.dg_close);
        // Registering the dialog itself routes both taps into onClick, which tells them apart by
        // view id.
        inviteImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dg_invite_img:
                // The listener is optional; with none set, the picture tap still dismisses.
                if (callback != null) {
                    callback.onCancelAction();
                }
                dismiss();
                break;
            case R.id.dg_close:
                dismiss();
                break;
        }
    }
}
