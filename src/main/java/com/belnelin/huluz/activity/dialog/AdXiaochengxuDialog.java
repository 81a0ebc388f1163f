/*
 * BaseDialog subclass that sizes two background panels from the screen width and fills in the
 * reward and today's play count from the AdVideoEntity passed to the base constructor. The
 * activity and adVideo fields come from BaseDialog, so they are ready once the base constructor
 * has run. initViews finds the views, sets their sizes and picks which info panel to show, and
 * tapping ll1 closes the dialog.
 */
package com.belnelin.huluz.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.utils.SystemUtil;
import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseDialog;
import com.belnelin.huluz.activity.callback.ActionListener;
import com.belnelin.huluz.entity.AdVideoEntity;

public class AdXiaochengxuDialog extends BaseDialog {
    private TextView tv_num1,tv_num2,tv_price;
    private LinearLayout ll_info,ll_no_info,ll1,ll_bg2,ll_bg3;
    /**
     * All arguments go straight to BaseDialog; this class keeps only view references of its own.
     */
    public AdXiaochengxuDialog(Activity activity, int gravity,ActionListener callBack,AdVideoEntity adVideoEntity) {
        super(activity, gravity,callBack,adVideoEntity);
    }
    @Override
    public void initViews() {
        tv_price=findViewById(R.id.tv_price);
        ll1=findViewById(R.id.ll1);
        ll_no_info=findViewById(R.id.ll_no_info);
        ll_info=findViewById(R.id.ll_info);
        // Panel 3 spans the screen minus 126dp at a 250:318 width:height ratio; e.g. a 1080px
        // screen at density 3 gives 1080-378=702 wide and 702*318/250=892 tall, multiplying first
        // so integer division does not collapse the ratio.
        int width1=SystemUtil.getScreenWidthPx(activity)- SystemUtil.dp2px(activity, 126);
        int height1=width1*318/250;
        ll_bg2=findViewById(R.id.ll_bg2);
        // Panel 2 uses a 66dp margin and a 310:318 ratio: the same screen gives 882 wide and
        // 882*318/310=904 tall.
        int width2=SystemUtil.getScreenWidthPx(activity)- SystemUtil.dp2px(activity, 66);
        int height2=width2*318/310;
        SystemUtil.setViewSizePx(activity,ll_bg2,width2,height2);
        ll_bg3=findViewById(R.id.ll_bg3);
        SystemUtil.setViewSizePx(activity,ll_bg3,width1,height1);
        ll1.setOnClickListener(this);
        tv_num1=findViewById(R.id.tv_num1);
        tv_num2=findViewById(R.id.tv_num2);
        // With no entity the panels and texts keep their layout defaults.
        if (adVideo!=null){
            // Once today's count reaches the limit the no-info panel replaces the info panel; a
            // limit of 0 always counts as reached.
            if (adVideo.todayCount>=adVideo.count){
                ll_info.setVisibility(View.GONE);
                ll_no_info.setVisibility(View.VISIBLE);
            }else {
                ll_info.setVisibility(View.VISIBLE);
                ll_no_info.setVisibility(View.GONE);
            }
            tv_price.setText(""+ adVideo.reward);
            // Both counters get the same today/limit text whichever panel is visible.
            tv_num1.setText("今日试玩"+adVideo.todayCount+"/"+adVideo.count+"次");
            tv_num2.setText("今日试玩"+adVideo.todayCount+"/"+adVideo.count+"次");
        }
    }
    @Override
    public void onClick(View v) {
        // Only ll1 is given this listener here; any other id falls through untouched.
        switch (v.getId()){
            case R.id.ll1:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_xiaochengxu_dialog;
    }
}
