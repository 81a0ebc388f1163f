/*
 * Shows a wrap-content popup of three tappable text items that all report to one caller-supplied
 * click listener, plus a block that can be collapsed at construction. The constructor inflates the
 * layout, wires and hides views in bindViews, then configures the window in setupWindow, which
 * also dims the host activity, so dimming begins when the popup is built rather than when it is
 * shown.
 */
package com.belnelin.huluz.activity.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelin.huluz.R;

public class ActionPopup extends PopupWindow {
    private View.OnClickListener listener;
    private View contentView;
    private Activity activity;
    private boolean hideLayout;

    private LinearLayout layout;

    public ActionPopup(Activity context,View.OnClickListener listener,boolean hideLayout) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_actionpopup,null);
        this.listener =listener;
        this.activity =context;
        this.hideLayout =hideLayout;

        bindViews();
        setupWindow();
    }
    private void setupWindow(){
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 0xFFFFFF has a zero alpha byte, so this background is fully transparent; a non-null
        // background is what lets the focusable, outside-touchable window close on an outside tap.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFF));

        dimActivity(activity,0.5f);
    }
    private void bindViews(){
        layout= (LinearLayout) contentView.findViewById(R.id.layout_option);
        // GONE rather than INVISIBLE, so the hidden block also gives up its space and the popup
        // shrinks.
        if(hideLayout){
            layout.setVisibility(View.GONE);
        }else{
            layout.setVisibility(View.VISIBLE);
        }
        TextView topText = (TextView) contentView.findViewById(R.id.top_item);
        TextView middleText = (TextView) contentView.findViewById(R.id.middle_item);
        TextView btomText = (TextView) contentView.findViewById(R.id.bottom_item);

        // One listener serves all three items, so it has to tell them apart by view id.
        topText.setOnClickListener(listener);
        middleText.setOnClickListener(listener);
        btomText.setOnClickListener(listener);
    }
    /**
     * Sets the alpha of the whole activity window and turns on dim-behind; the value stays until
     * something sets these window attributes again.
     */
    public void dimActivity(Activity activity, float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }
}
