/*
 * Shows a two-tab header whose left and right labels come from XML attributes or from the setters.
 * A click on either tab goes through onClick, which restyles both tabs with setTvStrong and then
 * reports index 0 (left) or 1 (right) to the listener, if one is set. setTvStrong is the one place
 * that keeps the two tabs' bold, selected and indicator states opposite to each other.
 */
package com.belnelin.huluz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.manager.TaskDialogHelper;

public class TabView extends LinearLayout implements View.OnClickListener {
    private View bottomView;
    private Context context;
    private RelativeLayout leftTab;
    private TextView leftText;
    private OnTabSelectedListener listener;
    private RelativeLayout rightTab;
    private TextView rightText;
    private View leftIndicator;
    private View rightIndicator;

    public interface OnTabSelectedListener {
        void onTabSelected(int tab);
    }

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflating with this view as the root attaches the layout's children to this
        // LinearLayout, so the findViewById calls below search the inflated tree.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_tab_view, this);
        LinearLayout mLayout = (LinearLayout)view.findViewById(R.id.line_tabview);
        this.leftTab = (RelativeLayout) view.findViewById(R.id.rl_left_tab);
        this.rightTab = (RelativeLayout) view.findViewById(R.id.rl_right_tab);
        this.leftText = (TextView) view.findViewById(R.id.tv_left_tab);
        this.rightText = (TextView) view.findViewById(R.id.tv_right_tab);
        this.leftIndicator = view.findViewById(R.id.v_left_tab);
        this.rightIndicator = view.findViewById(R.id.v_right_tab);
        this.bottomView = view.findViewById(R.id.v_tabview_bottom);
        // getString returns null when an attribute is absent, for example when the view is built
        // from code with null attrs.
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.TabView);
        String leftLabel = typedArray.getString(R.styleable.TabView_tabLeftText);
        String rightLabel = typedArray.getString(R.styleable.TabView_tabRightText);

        typedArray.recycle();

        this.leftText.setText(leftLabel);
        this.rightText.setText(rightLabel);
        // The view starts with the left tab highlighted. The listener is not called here, so a
        // listener set later only hears about clicks.
        setTvStrong(0);
        this.leftTab.setOnClickListener(this);
        this.rightTab.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Clicks on any other view fall to default and do nothing. A click on the tab that is
        // already selected still restyles it and calls the listener again.
        switch (view.getId()) {
            case R.id.rl_left_tab:
                setTvStrong(0);
                if (this.listener != null) {
                    this.listener.onTabSelected(0);
                    return;
                }
                return;
            default:
                return;
            case R.id.rl_right_tab:
                setTvStrong(1);
                if (this.listener != null) {
                    this.listener.onTabSelected(1);
                }
                return;
        }
    }

    public void setGoneBottomView(boolean gone) {
        if (gone) {
            this.bottomView.setVisibility(View.GONE);
        } else {
            this.bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing null stops notifications, but the tabs still change appearance on click.
     */
    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextTab1(String text) {
        this.leftText.setText(text);
    }

    public void setTextTab2(String text) {
        this.rightText.setText(text);
    }

    /**
     * Position 0 highlights the left tab and 1 the right. The chosen label is fake-bolded and
     * selected, and its indicator is shown and selected. The other label is unbolded and
     * unselected, and its indicator is hidden with GONE. Any other value leaves the views
     * unchanged. Calling this from code does not notify the listener.
     */
    public void setTvStrong(int position) {
        if (position == 0) {
            TaskDialogHelper.getInstance().setFakeBold(this.leftText, true);
            TaskDialogHelper.getInstance().setFakeBold(this.rightText, false);
            this.leftText.setSelected(true);
            this.rightText.setSelected(false);
            this.leftIndicator.setVisibility(View.VISIBLE);
            this.leftIndicator.setSelected(true);
            this.rightIndicator.setVisibility(View.GONE);
            return;
        }
        if (position == 1) {
            TaskDialogHelper.getInstance().setFakeBold(this.rightText, true);
            TaskDialogHelper.getInstance().setFakeBold(this.leftText, false);
            this.rightText.setSelected(true);
            this.leftText.setSelected(false);
            this.rightIndicator.setVisibility(VISIBLE);
            this.rightIndicator.setSelected(true);
            this.leftIndicator.setVisibility(View.GONE);
        }
    }
}
