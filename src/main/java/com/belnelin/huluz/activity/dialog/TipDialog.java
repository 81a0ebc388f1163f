/*
 * Non-cancellable tip dialog built on BaseDialog. It supplies the layout id, renders the rich-text
 * message and reports which of its two controls was tapped to the ActionListener before
 * dismissing. BaseDialog provides activity, text, callback, statusBarHeight and imageView.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.util.RichTextHelper;

public class TipDialog extends BaseDialog {
    private View dialogRoot;

    private TextView confirmView;
    private TextView descView;

    public TipDialog(Activity activity, int gravity, ActionListener callback, String text) {
        super(activity, gravity, callback, text);
    }


    @Override
    public void initViews() {
        // Back presses and outside taps are disabled, so the only ways out are the two controls
        // handled in onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        dialogRoot = findViewById(R.id.root_view);
        imageView = findViewById(R.id.iv_close);
        imageView.setOnClickListener(this);
        // The offset is statusBarHeight minus 76, so it varies by device; a status bar height of
        // 96 gives 20.
        ScreenUtil.setViewOffset(this.activity, dialogRoot, this.statusBarHeight - 76);
        confirmView = (TextView) findViewById(R.id.bt_confirm);
        confirmView.setOnClickListener(this);
        descView = findViewById(R.id.tv_des);
        // A blank text leaves whatever the layout defines in tv_des.
        if (StringUtil.isNotBlank(text)) {
            RichTextHelper.setRichTextWithAction(activity, descView, text);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm reports onCancelAction and the close icon reports onAction; both then dismiss.
        if (id == R.id.bt_confirm) {
            if (callback != null) {
                callback.onCancelAction();
            }
            dismiss();
        } else if (id == R.id.iv_close) {
            if (callback != null) {
                callback.onAction();
            }
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tip_1;
    }

}
