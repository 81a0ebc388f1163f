/*
 * Builds a title bar by inflating the widget_title layout into this LinearLayout and keeping
 * references to its back area, title, right-side text, icon and image, and close area. The
 * right-side views and the close area start hidden, and a titleStyle attribute of "dark" applies a
 * dark theme at construction. Screens then call the theme setters. Most of them set an opaque
 * background, pick white or black text and matching icons from the isStatusBarDarkFont flag,
 * toggle the bottom line, and finish with setViewBackgroundAlpha so the alpha lands on the
 * background they just set. Back clicks go through the OnBackClickListener in clickListener, while
 * right-side clicks go to one View.OnClickListener shared by rightLayout and rightImage.
 */
package com.jaltetix.comm_dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;
import com.jaltetix.comm_dealer.util.ScreenUtil;

public class TitleView   extends LinearLayout {
    private LinearLayout rootLayout;
    private RelativeLayout backLayout,closeLayout;
    private TextView titleText;
    private RelativeLayout rightLayout;
    private TextView rightText;
    private ImageView rightIcon;

    private ImageView rightImage;
    private ImageView backIcon;
    /**
     * Kept so the setters can resolve color resources and the status bar height after
     * construction.
     */
    private Context context;
    /**
     * Null until setListener is called; the back area's click handler reads it at click time.
     */
    private OnBackClickListener clickListener;
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this as the root attaches the inflated layout to this LinearLayout; rootView is
        // that layout, so its lookups skip this view's own id (a screen may give it tv_title).
        LayoutInflater.from(context).inflate(R.layout.widget_title, this);
        View rootView = getChildAt(0);
        rootLayout = (LinearLayout)rootView. findViewById(R.id.ll_root);
        backLayout = (RelativeLayout)findViewById(R.id.v_back);
        // Because the handler reads clickListener only when clicked, setListener may be called at
        // any point after construction, and a click with no listener set does nothing.
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onBackClick();
                }
            }
        });
        titleText = (TextView)rootView.findViewById(R.id.tv_title);
        rightLayout = (RelativeLayout)rootView.findViewById(R.id.v_right);
        rightText = (TextView)rootView.findViewById(R.id.tv_right);
        rightIcon = (ImageView)rootView.findViewById(R.id.iv_right);
        rightImage=(ImageView)rootView.findViewById(R.id.img_right);
        // All right-side views begin hidden; setRight, setRightText or setRightVisibility must
        // make them visible again.
        rightLayout.setVisibility(GONE);
        rightText.setVisibility(GONE);
        rightIcon.setVisibility(GONE);
        rightImage.setVisibility(GONE);
        backIcon = (ImageView)rootView.findViewById(R.id.iv_back);
        closeLayout = (RelativeLayout)rootView.findViewById(R.id.v_cha);
        // The close area stays hidden until setCha is called.
        closeLayout.setVisibility(GONE);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTitleView);
        String titleStyle = typedArray. getString(R.styleable.MyTitleView_titleStyle);
        // getString has already returned its value, so recycling here does not affect titleStyle
        // below.
        typedArray.recycle();
        // Only the exact value "dark" applies the dark theme; null, empty or any other value keeps
        // the layout's own colors, and the isEmpty check keeps a null value away from equals.
        if(!TextUtils.isEmpty(titleStyle)&&titleStyle.equals("dark")){
            titleText.setTextColor(this.context.getResources().getColor(R.color.white));
            rootLayout.setBackgroundColor(Color.parseColor("#282828"));
            backIcon.setImageResource(R.mipmap.back_dark);
        }

    }


    /***
     * 显示导航栏底部的线
     */
    public void showLine() {
            // ic_line is looked up on every call rather than cached in a field.
            findViewById(R.id.ic_line).setVisibility(VISIBLE);
    }

    /***
     * 隐藏导航栏底部的线
     */
    public void hideLine() {
        findViewById(R.id.ic_line).setVisibility(GONE);
    }
    /**
     * 右侧图标转向
     */
    public void rotateArrow(boolean bool) {
        Animation animation ;
        // With true, rightImage turns from 0 to 45 degrees about its center; with false, it turns
        // back from 45 to 0.
        if(bool){
            animation =new RotateAnimation(0.0f, 45.0f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }else{
            animation =new RotateAnimation(45.0f, 0.0f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(0);
        // fillAfter keeps the end angle, so after rotateArrow(true) the image stays at 45 degrees
        // until rotateArrow(false) turns it back; each turn runs once, linearly, over 100 ms.
        animation.setFillAfter(true);
        rightImage.setAnimation(animation);
        rightImage.startAnimation(animation);
    }

    /**
     * 右侧图标
     */
    public View getRightView() {
        return rightImage;
    }

    public void setBounty(int alpha,boolean isStatusBarDarkFont) {

        // The opaque background is set first because setBackgroundColor replaces the background
        // drawable, which would discard any alpha set earlier; the last line then fades it, e.g.
        // alpha 0 gives a fully transparent bar and 255 an opaque white one.
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        // A true flag gives white title text, the back_dark and kefu_white icons and no bottom
        // line; false gives black text, the back_ight and kefu_hui icons and shows the line.
        if (isStatusBarDarkFont) {
            titleText.setTextColor(this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            rightImage.setImageResource(R.mipmap.ic_task_kefu_white);
            hideLine();
        } else {
            titleText.setTextColor(this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            rightImage.setImageResource(R.mipmap.ic_task_kefu_hui);
            showLine();
        }
        setViewBackgroundAlpha(rootLayout, alpha);
    }
    /***
     * 设置右侧叉号的 监听
     */
    public void setCha(OnClickListener onClickListener) {
        // Every call shows the close area; passing null still shows it but clears its click
        // handler.
        closeLayout.setVisibility(VISIBLE);
        closeLayout.setOnClickListener(onClickListener);
    }


    public void setDrak() {
        // Uses the same fixed color as the constructor's dark style.
        setDrak(Color.parseColor("#282828"));
    }
    public void setDrak1(int color) {
        // Takes its text color from R.color.bg and uses the back_ight icon; it leaves the line and
        // right-side views as they were and applies no alpha.
        titleText.setTextColor(this.context.getResources().getColor(R.color.bg));
        rootLayout.setBackgroundColor(color);
        backIcon.setImageResource(R.mipmap.back_ight);
    }

    public void setDrak2(int alpha,boolean isStatusBarDarkFont) {
        // Follows the same steps as setBounty, but with the xiala icons on rightImage.
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if(isStatusBarDarkFont){
            titleText.setTextColor(this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            rightImage.setImageResource(R.mipmap.ic_task_xiala_white);
            hideLine();
        }else{
            titleText.setTextColor(this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            rightImage.setImageResource(R.mipmap.ic_task_xiala_hui);
            showLine();
        }
        setViewBackgroundAlpha(rootLayout,alpha);
    }

    public void setDrak3(int alpha,boolean isStatusBarDarkFont) {
        // Hides rightImage on every call; setRightVisibility(true), setDrakCpl or setDrakToday
        // make it visible again.
        rightImage.setVisibility(GONE);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if(isStatusBarDarkFont){
            titleText.setTextColor(this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            hideLine();
        }else{
            titleText.setTextColor(this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            showLine();
        }
        setViewBackgroundAlpha(rootLayout,alpha);
    }

    public void setDrakChenjinshiRight(int alpha,boolean isStatusBarDarkFont,int id) {
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        // setRightVisibility(true) shows rightImage and hides rightLayout; id must be a drawable
        // resource id for setImageResource.
        setRightVisibility(true);
        if (isStatusBarDarkFont) {
            titleText.setTextColor(this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            rightImage.setImageResource(id);
            hideLine();
        } else {
            titleText.setTextColor(this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            rightImage.setImageResource(id);
            showLine();
        }
        setViewBackgroundAlpha(rootLayout, alpha);
    }

    public void setDrakCpl(int alpha,boolean isStatusBarDarkFont) {
        // Forces rightImage visible, then follows the same steps as setBounty.
        rightImage.setVisibility(VISIBLE);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if (isStatusBarDarkFont) {
            titleText.setTextColor(this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            rightImage.setImageResource(R.mipmap.ic_task_kefu_white);
            hideLine();
        } else {
            titleText.setTextColor(this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            rightImage.setImageResource(R.mipmap.ic_task_kefu_hui);
            showLine();
        }
        setViewBackgroundAlpha(rootLayout, alpha);
    }

    public void setDrakNanfengChuanguang(int alpha,boolean isStatusBarDarkFont) {
        rightImage.setVisibility(GONE);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if (isStatusBarDarkFont) {
            // rightText is recolored along with the title, so it follows the same white or black
            // choice.
            rightText.setTextColor(getResources().getColor(R.color.white));
            titleText.setTextColor(getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            hideLine();
        } else {
            rightText.setTextColor(getResources().getColor(R.color.black));
            titleText.setTextColor(getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            showLine();
        }
        setViewBackgroundAlpha(rootLayout, alpha);
    }

    public void setDrakNoRight(int alpha,boolean isStatusBarDarkFont) {
        // Leaves every right-side view as it was; setSignDay runs the same steps.
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if (isStatusBarDarkFont) {
            titleText.setTextColor(this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            hideLine();
        } else {
            titleText.setTextColor(this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            showLine();
        }
        setViewBackgroundAlpha(rootLayout, alpha);
    }


    public void setDrakToday(int alpha,boolean isStatusBarDarkFont) {
        rightImage.setVisibility(VISIBLE);
        // Follows the same steps as setDrakCpl, but on a fixed non-white background color, which
        // is still faded by alpha at the end.
        rootLayout.setBackgroundColor(Color.parseColor("#6351DF"));
        if (isStatusBarDarkFont) {
            titleText.setTextColor(this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            rightImage.setImageResource(R.mipmap.ic_task_kefu_white);
            hideLine();
        } else {
            titleText.setTextColor(this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            rightImage.setImageResource(R.mipmap.ic_task_kefu_hui);
            showLine();
        }
        setViewBackgroundAlpha(rootLayout, alpha);
    }


    public void setGonglueNoRight(int alpha,boolean isStatusBarDarkFont) {
        // Ignores isStatusBarDarkFont: the text is always white, the back icon is always back_dark
        // and the line is always hidden.
        rootLayout.setBackgroundColor(Color.parseColor("#3C64C9"));
        titleText.setTextColor(this.context.getResources().getColor(R.color.white));
        backIcon.setImageResource(R.mipmap.back_dark);
        hideLine();
        setViewBackgroundAlpha(rootLayout, alpha);
    }


    /**
     * 控制标题栏左侧返回按钮。
     *
     * @param visible 为true时清空标题并隐藏返回按钮，为false时标题居左并显示返回按钮
     */
    public void setLeftIcon(boolean visible) {
        // A true value clears any title already set, so setTitle has to be called afterwards to
        // show text; only the false branch changes the title gravity.
        if (visible) {
            titleText.setText("");
            backLayout.setVisibility(GONE);
        } else {
            setTitleLeft();
            backLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 标题栏左侧返回按钮的监听
     *
     * @param clickListener TitleView.OnBackClickListener
     */
    public void setListener(OnBackClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 返回按钮的回调。
     */
    public interface OnBackClickListener {
        void onBackClick();
    }

    /**
     * 设置标题栏右侧Text文字内容和点击事件。
     *
     * @param rightTextString 右侧Text文字内容
     * @param onClickListener 按钮的点击事件
     */
    public void setRight(String rightTextString, OnClickListener onClickListener) {
        // Shows the text first, then attaches the listener to both right-side click targets.
        setRightText(rightTextString);
        setRightListener(onClickListener);
    }

    /**
     * 设置标题栏右侧区域是否可用。
     *
     * @param visible 右侧区域是否可用
     */
    public void setRightEnable(boolean visible) {
        // Only rightLayout's enabled state changes; rightImage keeps its own listener and still
        // responds to clicks.
        rightLayout.setEnabled(visible);
    }

    /**
     * 标题栏右侧点击事件的监听
     *
     * @param clickListener View.OnClickListener
     */
    public void setRightListener(OnClickListener clickListener) {
        // The same listener goes on both views because setRightVisibility shows either rightLayout
        // or rightImage, so the handler fires whichever one is visible.
        rightLayout.setOnClickListener(clickListener);
        rightImage.setOnClickListener(clickListener);
    }

    /**
     * 标题栏右侧文本
     *
     * @param rightTextString 右侧文字
     */
    public void setRightText(String rightTextString) {
        // rightIcon's visibility is left as it was, so text and icon both show if setRight(int,
        // ...) was also called.
        rightLayout.setVisibility(VISIBLE);
        rightText.setVisibility(VISIBLE);
        rightText.setText(rightTextString);
    }

    /**
     * 设置标题栏右侧文字颜色。
     *
     * @param color 字体颜色
     */
    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    /**
     * 切换右侧显示内容
     *
     * @param visible 为true时只显示右侧图片，为false时显示右侧布局和图标
     */
    public void setRightVisibility(boolean visible) {
        // Neither branch changes rightText's visibility; the true branch also leaves rightIcon as
        // it was.
        if (visible) {
            rightImage.setVisibility(VISIBLE);
            rightLayout.setVisibility(GONE);
        } else {
            rightLayout.setVisibility(VISIBLE);
            rightIcon.setVisibility(VISIBLE);
            rightImage.setVisibility(GONE);
        }
    }


    public void setSignDay(int alpha,boolean isStatusBarDarkFont) {
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if (isStatusBarDarkFont) {
            titleText.setTextColor(this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            hideLine();
        } else {
            titleText.setTextColor(this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            showLine();
        }
        setViewBackgroundAlpha(rootLayout, alpha);
    }


    /**
     * 标题栏中间标题内容。
     *
     * @param title 中间标题内容
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 设置标题居中
     */
    public void setTitleCenter() {
        titleText.setGravity(Gravity.CENTER);
    }
    public void setTitleLeft() {
        // Nothing resets the gravity to center except setTitleCenter, including after
        // setLeftIcon(false).
        titleText.setGravity(Gravity.LEFT);
    }
    /**
     * 透明状态栏模式
     */
    public void setTransStyle() {
        // The top padding is set, not added, so repeated calls do not stack; the left, right and
        // bottom padding become 0.
        rootLayout.setPadding(0, ScreenUtil.getStatusBarHeight(context), 0, 0);
    }


    public void setViewBackgroundAlpha(View mView, int bgAlpha) {

        // Does nothing when the view is null or has no background.
        if (mView == null) return;

        Drawable background = mView.getBackground();

        if (background != null) {

            // bgAlpha takes Drawable alpha values from 0 to 255; mutate gives the drawable its own
            // state, so other views sharing that drawable are not faded with it.
            background.mutate().setAlpha(bgAlpha);

        }

    }


    public void setWebViewDark(int alpha,boolean isStatusBarDarkFont,String color) {
        // color must be a string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB", or it
        // throws IllegalArgumentException; the bottom line is left as it was.
        rootLayout.setBackgroundColor(Color.parseColor(color));
        if(isStatusBarDarkFont){
            titleText.setTextColor(this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
        }else{
            titleText.setTextColor(this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
        }
        setViewBackgroundAlpha(rootLayout,alpha);
    }





    /**
     * 设置页面主题风格
     */
    public void setDrak(int color) {
        // Applies no alpha and leaves the bottom line and right-side views unchanged.
        titleText.setTextColor(this.context.getResources().getColor(R.color.white));
        rootLayout.setBackgroundColor(color);
        backIcon.setImageResource(R.mipmap.back_dark);
    }


    /**
     * 设置标题栏右侧图标和点击事件
     *
     * @param iconID   右侧图标资源id
     *
     * @param  rightIconListener 右侧图标按钮的点击事件监听
     **/
    public void setRight( int iconID,OnClickListener rightIconListener) {
        // Makes the icon visible without changing rightText, so text set earlier stays visible.
        rightLayout.setVisibility(VISIBLE);
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageResource(iconID);
        setRightListener(rightIconListener);
    }







    public void setRight(OnClickListener rightIconListener) {
        // Changes no visibility, so the right area has to be shown by another setter for the
        // listener to be reachable.
        setRightListener(rightIconListener);
    }
}
