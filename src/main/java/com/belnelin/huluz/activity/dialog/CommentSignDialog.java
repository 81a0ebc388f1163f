/*
 * Sign-in result dialog that shows a money amount and switches between two looks: when a string
 * list is given it shows a pulsing draw link and cannot be cancelled, otherwise it spins a
 * decoration in a loop. The int type picks the background, the task text and where that text
 * leads: type 3 opens account records, type 4 only closes, the others may broadcast the to-cpl
 * action. onCreate builds everything through initUI, while onStart and onStop restart and cancel
 * the spin.
 */
package com.belnelin.huluz.activity.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.activity.account.AccountRecordActivity;
import com.belnelin.huluz.activity.callback.CallBackBack;
import com.belnelin.huluz.comm.BundleKey;
import com.belnelin.huluz.manager.CommManager;
import com.belnelin.huluz.manager.GotoManager;

import java.util.List;

/**
 * 签到弹窗
 */
public class CommentSignDialog extends Dialog implements BundleKey {
    /**
     * Also cast to Activity when the draw link is tapped, so that path needs an Activity context.
     */
    private Context context;
    private TextView tvMoney,tvMoney1,tvTask,tv_data,tv_no;
    private ImageView imgClose,imgBg,img_bg_data;
    private LinearLayout layout,llData,llNoData,ll_five_des;
    /**
     * Created only in the no-list branch of onCreate, so it stays null in draw mode and the
     * lifecycle checks skip it.
     */
    private ObjectAnimator rotation;
    private float money;
    /**
     * Chooses the variant: 1 five-day, 2 sign, 3 check-in, 4 without close button; other values
     * keep layout defaults.
     */
    private int type;
    private LinearLayout v_root;
    private CallBackBack callBackBack;
    // 非空时显示抽奖入口样式：[0]抽奖次数，[1]金额，[2]跳转参数
    private List<String> stringList;
    public CommentSignDialog(Context context, float money, int type, List<String> stringList, CallBackBack callBackBack) {
        super(context, R.style.Theme_TransparentDialog);
        this.money=money;
        this.context=context;
        this.type=type;
        this.callBackBack=callBackBack;
        this.stringList=stringList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_dialog);
        initUI();
        // Draw mode blocks back and outside-touch cancel, so the dialog closes only through a
        // click handler that calls dismiss.
        if (stringList!=null){
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            llData.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            // Elements 0 and 1 must exist here, and element 2 when the link is tapped; e.g.
            // ["3","0.5",x] reads 抽奖3次额外再赚0.5元 >.
            tv_data.setText("抽奖"+stringList.get(0)+"次额外再赚"+stringList.get(1)+"元 >");
            // Scales the text to 104% about its centre over 300ms and back, repeating without end.
            ScaleAnimation scaleAnimation=new ScaleAnimation(1,1.04f,1,1.04f,Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            tv_data.startAnimation(scaleAnimation);


        }else {
            llData.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            // Spins the decoration a near-full turn every 3 seconds at constant speed, looping
            // without end.
            rotation  =  ObjectAnimator.ofFloat(layout, "rotation", 0.0f, 359.0f);
            rotation.setRepeatCount(Animation.INFINITE);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.setDuration(3000);
            rotation.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate already started the animator before the first onStart, so isStarted prevents a
        // restart; after onStop cancelled it, showing again restarts it.
        if (rotation!=null && !rotation.isStarted()){
            rotation.start();
        }
    }

    @Override
    protected void onStop() {
        // Cancel before super so the looping animator stops whenever the dialog stops, including
        // on dismiss.
        if (rotation!=null){
            rotation.cancel();
        }
        super.onStop();
    }

    private void initUI(){
        img_bg_data=findViewById(R.id.img_bg_data);
        llData=findViewById(R.id.ll_data);
        llNoData=findViewById(R.id.ll_no_data);
        tv_no=findViewById(R.id.tv_no);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_data=findViewById(R.id.tv_data);
        tv_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses element 0 as an int, so a non-numeric count throws NumberFormatException;
                // the context cast needs an Activity.
                GotoManager.toSignWebView((Activity) context,Integer.valueOf(stringList.get(0)),stringList.get(2),2);
                dismiss();
            }
        });
        ll_five_des=findViewById(R.id.ll_five_des);
        // The five-day description shows only for type 1.
        if (type==1){
            ll_five_des.setVisibility(View.VISIBLE);
        }else {
            ll_five_des.setVisibility(View.GONE);
        }
        v_root=findViewById(R.id.v_root);
        imgBg=findViewById(R.id.img_bg);
        layout=findViewById(R.id.ll_anim);
        imgClose=findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvMoney=findViewById(R.id.tv_money);
        CommManager.setNumTypeBold(context,tvMoney);
        // Concatenation prints the float as is, so 1 shows as 1.0 and 0.3 as 0.3.
        tvMoney.setText(""+money);
        tvMoney1=findViewById(R.id.tv_money1);
        CommManager.setNumTypeBold(context,tvMoney1);
        tvMoney1.setText(""+money);
        tvTask=findViewById(R.id.tv_task);
        // Close button is shown by default and hidden only for type 4 below.
        imgClose.setVisibility(View.VISIBLE);
        if (type==1){
            //新人五天奖励弹窗
            if (stringList!=null){
                img_bg_data.setImageResource(R.mipmap.qiandao_bg_popup_five);
            }else {
                imgBg.setImageResource(R.mipmap.qiandao_bg_popup_five);
                tvTask.setText("去赚更多钱 >");
            }
        }else if (type==2){
            //签到
            if (stringList==null){
                imgBg.setImageResource(R.mipmap.qiandao_bg_popup);
                tvTask.setText("去赚更多钱 >");
            }
        }else if (type==3){
            //打卡弹窗
            imgBg.setImageResource(R.mipmap.daka_bg_popup);
            tvTask.setText("查看详情 >");
        }else if (type==4){
            imgBg.setImageResource(R.mipmap.qiandao_bg_popup);
            tvTask.setText("去领新人奖励卡 >");
            imgClose.setVisibility(View.GONE);
            // With the close button hidden, tapping the root is the way to dismiss.
            v_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        tvTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 opens account records; types other than 3 and 4 send the to-cpl broadcast
                // unless the stored is_cpl, read with default 0, is 1; type 4 only closes.
                if(type==3){
                    context.startActivity(new Intent(context, AccountRecordActivity.class));
                }else if (type!=4){
                    if (type==1){
                        if (YdApplication.getInstance().getInt("is_cpl", 0)!=1) {
                            context.sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));
                        }
                    }else {
                        if (YdApplication.getInstance().getInt("is_cpl", 0)!=1) {
                            context.sendBroadcast(new Intent("com.belnelin.huluz.action_to_cpl"));
                        }
                    }

                }
                // Every type closes the dialog after handling the tap.
                dismiss();
            }
        });

    }
}
