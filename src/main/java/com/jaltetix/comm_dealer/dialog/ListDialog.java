/*
 * Shows a vertical list of tappable entries, either centered with a sideways slide animation or
 * pinned to the bottom with a slide-up one. setItems builds the whole list into a detached
 * LinearLayout, and show() attaches it to the shared content area only if it has no parent yet.
 */
package com.jaltetix.comm_dealer.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;
import com.jaltetix.comm_dealer.util.ScreenUtil;

import java.util.List;

/**
 * 列表展示
 */
public class ListDialog extends BaseDialog {
    private LinearLayout listLayout;
    public ListDialog(Activity context,int gravity) {
        super(context,gravity);
        // Only CENTER and BOTTOM get an animation, and only CENTER also gets 40dp side margins;
        // other gravities get neither.
        if (gravity == Gravity.CENTER) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            lp.leftMargin = ScreenUtil.dp2px(context, 40);
            lp.rightMargin = ScreenUtil.dp2px(context, 40);
            contentLayout.setLayoutParams(lp);

            Window window = getWindow();
            window.setWindowAnimations(R.style.SlideRightInLeftOut);
        }else if (gravity == Gravity.BOTTOM){
            Window window = getWindow();
            window.setWindowAnimations(R.style.SlideBottomInBottomOut);
        }

        contentLayout.setPadding(ScreenUtil.dp2px(context, 10), ScreenUtil.dp2px(context, 10), ScreenUtil.dp2px(context, 10), ScreenUtil.dp2px(context, 10));
    }
    /**
     * Replaces any earlier list. Items with color 0 use defaultColor.
     */
    public ListDialog setItems(List<ButtonItem> items){
        listLayout=new LinearLayout(getContext());
        listLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
        listLayout.setLayoutParams(layoutParams);
        for (final ButtonItem item:items) {
            // A 1px divider goes before every entry except the first, so three items give two
            // dividers.
            if (items.indexOf(item)>0){
                View spliter=new View(getContext());
                LinearLayout.LayoutParams spliterParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
                spliter.setLayoutParams(spliterParams);
                spliter.setBackgroundColor(getContext().getResources().getColor(R.color.bg));
                listLayout.addView(spliter);
            }
            // Each row is a horizontal LinearLayout with 10dp vertical padding and centered
            // content, so the label sits in the middle of a full-width tap target.
            LinearLayout onelin=new LinearLayout(getContext());
            onelin.setOrientation(LinearLayout.HORIZONTAL);
            onelin.setPadding(0,ScreenUtil.dp2px(activity,10),0,ScreenUtil.dp2px(activity,10));
            onelin.setBackgroundResource(R.drawable.btn_normal_white);
            onelin.setGravity(Gravity.CENTER);
            // The whole row, not only the text, takes the tap; a null listener simply dismisses.
            onelin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.listener==null){
                        ListDialog.this.dismiss();
                    }else
                        item.listener.onClick();
                }
            });
            TextView textView=new TextView(getContext());
            textView.setTextColor(item.color == 0 ? getContext().getResources().getColor(defaultColor) : item.color);
            textView.setText(item.text);
            textView.setTextSize(16);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            onelin.addView(textView);
            listLayout.addView(onelin);
        }
        return this;
    }
    @Override
    public void show() {
        // The parent check lets show() be called again after dismiss without adding the same
        // layout twice, which addView rejects for a view that already has a parent.
        if (listLayout!=null && listLayout.getParent()==null)
            contentLayout.addView(listLayout);
        super.show();
    }
}
