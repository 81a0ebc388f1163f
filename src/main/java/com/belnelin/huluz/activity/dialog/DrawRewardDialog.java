/*
 * Shows a non-cancelable draw-count dialog with two panels, chosen by layoutMode. In mode 1 the
 * animated panel shows position as the number of draws and level as the watched count out of
 * position; in any other mode the plain panel shows position draws. initViews binds the views and
 * calls updateView, and setWatchCount changes level and redraws. Confirm controls always call the
 * callback's onCancelAction, while close controls only dismiss.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 抽奖次数弹窗
 *
 */
public class DrawRewardDialog extends BaseDialog {
    private LinearLayout contentLayout;
    private TextView confirmButton;

    private TextView drawText;
    private View gifLayout;
    private View drawLayout;

    private ImageView backButton;
    private ImageView closeIcon;
    private ImageView confirmIcon;
    private TextView watchProgressText;
    private GifImageView gifImage1;
    private GifImageView gifImage2;
    private TextView countText;

    public DrawRewardDialog(Activity activity, int gravity, ActionListener callback, int position, int maxCount, int level) {
        super(activity, gravity, callback, position, maxCount, level);
    }

    /**
     * Rebuilds the visible panel from layoutMode, position and level, using gifLayout, drawLayout
     * and the texts set in initViews, so calling it or setWatchCount before initViews meets null
     * views. Example in mode 1 with position 3 and level 1: the texts read 3次 and 已看1/3次.
     */
    private void updateView() {
        if (layoutMode == 1) {
            gifImage1 = (GifImageView) findViewById(R.id.iv_gif1);
            gifImage2 = (GifImageView) findViewById(R.id.iv_gif2);
            try {
                // Each view gets its own GifDrawable instance. If loading fails, it is only
                // logged, and the panel switching below still runs.
                GifDrawable gif = new GifDrawable(activity.getResources(), R.mipmap.draw_reward_gif);
                gifImage1.setImageDrawable(gif);
                gifImage2.setImageDrawable(new GifDrawable(activity.getResources(), R.mipmap.draw_reward_gif));
            } catch (Exception e) {
                e.printStackTrace();
            }

            gifLayout.setVisibility(View.VISIBLE);
            drawLayout.setVisibility(View.GONE);
            countText.setText(position + "次");
            watchProgressText.setText("已看" + level + "/" + position + "次");
        } else {
            gifLayout.setVisibility(View.GONE);
            drawLayout.setVisibility(View.VISIBLE);
            drawText.setText(position + "次抽奖啦～");
        }

    }

    @Override
    public void initViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        watchProgressText = (TextView) findViewById(R.id.subtitle_text_5);
        gifLayout = findViewById(R.id.header_layout_2);
        drawLayout = findViewById(R.id.content_layout_2);
        confirmIcon = findViewById(R.id.iv_confirm_t);
        confirmIcon.setOnClickListener(this);
        closeIcon = findViewById(R.id.close_icon_3);
        closeIcon.setOnClickListener(this);
        countText = (TextView)findViewById(R.id.text_9);
        drawText = (TextView) findViewById(R.id.tv_draw);
        TextView titleText = (TextView) findViewById(R.id.tv_title);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        // Content height is statusBarHeight minus 76, passed unchanged to
        // ScreenUtil.setViewHeight.
        ScreenUtil.setViewHeight(activity, contentLayout, statusBarHeight - 76);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
        backButton = findViewById(R.id.iv_close);
        backButton.setOnClickListener(this);

        updateView();

    }

    /**
     * Updates level, which in mode 1 drives both the progress text and the confirm check; each
     * call in mode 1 also builds two new GifDrawables.
     */
    public void setWatchCount(int count) {
        level = count;
        updateView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_confirm_t:
            case R.id.tv_confirm:
                if (null != callback) {
                    callback.onCancelAction();
                }
                // In mode 1, confirm closes only once level is at least position - 1: with
                // position 3, a level of 2 or more dismisses and a level of 1 leaves the dialog
                // open, but the callback runs either way.
                if (layoutMode == 1) {
                    if (level >= position - 1) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
                break;
            // Close controls dismiss without notifying the callback.
            case R.id.iv_close:
            case R.id.close_icon_3:
                dismiss();
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_draw_reward;
    }

}
