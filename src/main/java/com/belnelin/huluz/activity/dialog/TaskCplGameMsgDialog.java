/*
 * Shows a help dialog for a game-trial task that is not registering progress, with one of two
 * content blocks chosen by whether the inherited text is non-empty. initViews binds the views,
 * fills a rich-text hint and sends all four clickable views to onClick. Every tap closes the
 * dialog and triggers the callback's cancel action. Only the support button then goes on to open
 * the customer-service screen.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.StringUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.manager.GotoManager;
import com.belnelin.huluz.util.RichTextHelper;

public class TaskCplGameMsgDialog extends BaseDialog {

    public TaskCplGameMsgDialog(Activity activity, int gravity, ActionListener dialogCallBack, String strObject) {
        super(activity, gravity, dialogCallBack, strObject);
    }

    private ImageView img_close;

    private TextView tv_html;

    private TextView tv_ok,tv_ok_no,tv_kefu;

    private LinearLayout ll_game,ll_no_game;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_cpl_game_info;
    }

    @Override
    public void initViews() {
        tv_html = findViewById(R.id.tv_html);
        // The hint is passed as HTML-like markup so the highlighted phrase gets its own orange
        // color. It asks the user to check that the in-game id and trial range match, log in again
        // and refresh.
        RichTextHelper.setRichTextRaw(activity, tv_html, "请先确保游戏里的id与试玩信息里的一致，<span style=\"color:#FF752F!important;\">试玩范围</span>也正确，然后退出游戏重新登陆，再返回本页刷新试试～");
        tv_ok = findViewById(R.id.tv_ok);
        tv_ok_no = findViewById(R.id.tv_ok_no);
        tv_kefu = findViewById(R.id.tv_kefu);
        img_close = findViewById(R.id.img_close);
        ll_game = findViewById(R.id.ll_game);
        ll_no_game = findViewById(R.id.ll_no_game);
        // Non-empty text shows ll_game and hides ll_no_game, and empty text does the reverse, so
        // exactly one block is visible.
        if(StringUtil.isNotEmpty(text)){
            ll_game.setVisibility(View.VISIBLE);
            ll_no_game.setVisibility(View.GONE);
        }else{
            ll_game.setVisibility(View.GONE);
            ll_no_game.setVisibility(View.VISIBLE);
        }

        tv_ok.setOnClickListener(this);
        img_close.setOnClickListener(this);
        tv_ok_no.setOnClickListener(this);
        tv_kefu.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
            case R.id.tv_ok_no:
            case R.id.img_close:
                if (callback != null) {
                    callback.onCancelAction();
                }
                dismiss();
                break;
            // This button dismisses before notifying the callback, the opposite order from the
            // other three, and then opens the support page from the host activity.
            case R.id.tv_kefu:
                dismiss();
                if (callback != null) {
                    callback.onCancelAction();
                }
                GotoManager.toKefu(activity);
                break;
        }
    }


}
