/*
 * Shows a tall image loaded from the URI string in text, with a close icon. Tapping the image
 * calls onAction and then dismisses. The close icon only dismisses.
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

public class SignIntiveDialog extends BaseDialog {

    private SimpleDraweeView img;
    private ImageView imgClose;

    public SignIntiveDialog(Activity activity, int gravity, ActionListener callBack, String strObject) {
        super(activity, gravity, callBack, strObject);
    }

    @Override
    public void initViews() {
        img = (SimpleDraweeView) findViewById(R.id.img);
        // The width is the screen width minus 104dp, and the height is width*360/270, a 3:4
        // portrait box. Multiplying before dividing keeps integer rounding small; for example, a
        // width of 810 gives a height of 1080.
        int size = SystemUtil.getScreenWidthPx(activity) - SystemUtil.dp2px(activity, 104);
        SystemUtil.setViewSizePx(activity, img, size, size*360/270);
        ImageShowder.show(img, Uri.parse(text));
        imgClose = (ImageView) findViewById(R.id.img_close);
        img.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img:
                if (callback != null) {
                    callback.onAction();
                }
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_added;
    }

}
