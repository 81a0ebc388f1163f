/*
 * Shows two overlay windows through WindowManager: a small float view with a logo, a detail icon
 * and a one-time hint icon, and a larger menu view that lists the SuspensionEntity items from
 * setData in a RecyclerView. initLayoutParams must run before either show method, because both use
 * windowManager and the single layoutParams object shared by the two windows. The icon touch
 * listeners only record in clickAction which icon the finger landed on. The float view's drag
 * listener moves the window vertically. On a release with little horizontal travel, it either
 * reopens the app's current activity or replaces the float view with the menu, and the menu's
 * close icon switches back.
 */
package com.belnelin.huluz.suspension;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.jaltetix.comm_dealer.util.ImageLoader2;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.adapter.SuspensionAdapter;
import com.belnelin.huluz.entity.xuanfu.SuspensionEntity;
import com.belnelin.huluz.entity.xuanfu.XuanfuDataInfoEntity;

import java.util.List;

public class XuanfuFloatWindow implements View.OnClickListener {

    private static XuanfuFloatWindow instance;

    private Context context;

    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;

    private View floatView; // 记录窗口
    private View menuView;  // 详情窗口

    //控制显示悬浮窗口 防止重复添加
    private boolean menuAdded;
    /**
     * These flags gate addView and removeView, so each window is added at most once and removed
     * only while attached.
     */
    private boolean floatAdded;

    //点击 LOGO和详情 图标的结果
    private int clickAction;

    private ImageView logoImage; // 首页悬浮窗LOGO
    private ImageView detailImage; // 详情图标
    private ImageView hintImage; // 提示图标(第一次显示悬浮窗的时候才显示)
    private ImageView closeImage; //详情页关闭标志

    /**
     * Set true by either show method and false by removeViews, so it covers the float view as well
     * as the menu.
     */
    private boolean menuShowing; // 是否在显示浮窗

    private XuanfuDataInfoEntity xuanfuData;
    private List<SuspensionEntity> suspensionList; // 弹窗对象

    private SimpleDraweeView coverImage;
    private TextView titleText;
    private RecyclerView recyclerView;
    private SuspensionAdapter adapter; // 悬浮窗口广告

    private ObjectAnimator scaleXAnimator, scaleYAnimator; // 动画

    /**
     * 构造方法  私有化
     */
    private XuanfuFloatWindow(Context context) {
        this.context = context;
    }

    /**
     * 获取实例化对象.
     */
    public static XuanfuFloatWindow getInstance(Context context) {
        // The Context passed on the first call is kept and later arguments are ignored; it is cast
        // to Activity in showMenuView and the drag listener, so it must be an Activity.
        if (instance == null) {
            synchronized (XuanfuFloatWindow.class) {
                if (instance == null) {
                    instance = new XuanfuFloatWindow(context);
                }
            }
        }
        return instance;
    }

    // 开始缩放动画
    private void startScaleAnimation(final View targetView) {
        // Each axis runs 1 → 1.1 → 0.9 over the set's 1000 ms, then reverses and repeats forever,
        // so the view pulses between 90% and 110% of its size until cancelScaleAnimation.
        scaleXAnimator = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 1.1f, 0.9f);
        scaleXAnimator.setRepeatMode(ObjectAnimator.REVERSE); // 反转
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);  // 重复次数

        scaleYAnimator = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 1.1f, 0.9f);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(1000); // 设置动画时长
        animatorSet.start(); // 启动
    }

    // 结束动画
    private void cancelScaleAnimation() {
        // Nulling each animator after cancel makes repeated calls do nothing.
        if (scaleXAnimator != null) {
            scaleXAnimator.cancel();
            scaleXAnimator = null;
        }
        if (scaleYAnimator != null) {
            scaleYAnimator.cancel();
            scaleYAnimator = null;
        }
    }

    /**
     * 移除浮窗视图
     */
    public void removeViews() {
        menuShowing = false;
        try {
            if (windowManager != null && floatView != null && floatAdded) {
                // The flag is cleared before removeView, so if removal throws, the window still
                // counts as gone and the next showFloatView adds a new one.
                floatAdded = false;
                windowManager.removeView(floatView);
                floatView = null;
            }

            if (windowManager != null && menuView != null && menuAdded) {
                menuAdded = false;
                windowManager.removeView(menuView);
                menuView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化LayoutParams
     */
    public void initLayoutParams(int[] gravity) {

        windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        layoutParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY; // 兼容android 8.0以上
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) { // 兼容android 7.1.1
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {  //4.4以下
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // A null or empty array, or more than three entries, selects the default; otherwise the
        // entries are OR-ed, e.g. {Gravity.TOP, Gravity.RIGHT} gives TOP|RIGHT. Both show methods
        // later overwrite gravity with CENTER_VERTICAL|LEFT.
        int numOfGravity = gravity == null ? 0 : gravity.length;

        layoutParams.format = PixelFormat.RGBA_8888;
        switch (numOfGravity) {
            case 1:
                layoutParams.gravity = gravity[0];
                break;
            case 2:
                layoutParams.gravity = gravity[0] | gravity[1];
                break;
            case 3:
                layoutParams.gravity = gravity[0] | gravity[1] | gravity[2];
                break;
            default:
                layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
        }

        // 不可聚焦  不阻塞事件传递到后面的窗口
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon tears down every window, then builds and adds a fresh float window.
            case R.id.iv_close:
                cancelScaleAnimation();
                removeViews(); // 移除全部广告
                showFloatView();
                break;
        }
    }

    // 设置浮窗数据
    public void setData(final XuanfuDataInfoEntity xuanfuData) {
        this.xuanfuData = xuanfuData;
        // Dereferences the argument, so a null entity throws; the list is stored as given and
        // later handed to the adapter.
        suspensionList = xuanfuData.list;
    }

    /**
     * RecyclerView悬浮广告
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showFloatView() {
        menuShowing = true;
        // 居左垂直居中
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        // 记录广告
        floatView = LayoutInflater.from(context).inflate(R.layout.dialog_xuanfu_view, null);
        logoImage = floatView.findViewById(R.id.iv_floatwindow);
        detailImage = floatView.findViewById(R.id.iv_detail);
        hintImage = floatView.findViewById(R.id.iv_hint);
        // Listeners, icon visibility and the hint animation are set up only on the branch that
        // actually adds the window.
        if (!floatAdded) {
            floatAdded = true;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Unless initLayoutParams runs again, layoutParams.y keeps the last drag offset, so
            // the float window reappears at that height.
            windowManager.addView(floatView, layoutParams);
            // 记录广告触摸监听器
            floatView.setOnTouchListener(new DragTouchListener());

            // LOGO触摸监听器
            logoImage.setOnTouchListener(new LogoTouchListener());

            // With no items there is nothing for the menu to show, so the detail icon is hidden
            // and gets no listener.
            if (suspensionList != null && suspensionList.size() > 0) {
                detailImage.setVisibility(View.VISIBLE);
                detailImage.setOnTouchListener(new DetailTouchListener());
            } else {
                detailImage.setVisibility(View.GONE);
            }

            // The key is saved as true before the hint is shown, so once it reads back true, the
            // hint and its pulse are skipped.
            if (!YdApplication.getInstance().getBoolean("sp_key_xuanfu_anim", false)) {
                YdApplication.getInstance().saveBoolean("sp_key_xuanfu_anim", true);
                hintImage.setVisibility(View.VISIBLE);
                // 提示图标触摸监听器
                hintImage.setOnTouchListener(new HintTouchListener());

                startScaleAnimation(hintImage);
            } else {
                hintImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * RecyclerView悬浮广告的详情
     */
    public void showMenuView() {
        menuShowing = true;
        // 居左垂直居中
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        menuView = LayoutInflater.from(context).inflate(R.layout.dialog_xuanfu_detail, null);
        closeImage = menuView.findViewById(R.id.iv_close);
        closeImage.setOnClickListener(this);
        recyclerView = menuView.findViewById(R.id.rv_suspension);

        titleText = menuView.findViewById(R.id.tv_title);
        coverImage = menuView.findViewById(R.id.iv_cover);

        //设置悬浮窗口广告详情页面
        adapter = new SuspensionAdapter((Activity) context);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The list is filled by the drag listener's replaceAll call after this method returns, and
        // the same code also sets titleText and coverImage.
        recyclerView.setAdapter(adapter);

        if (!menuAdded) {
            menuAdded = true;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowManager.addView(menuView, layoutParams);
        }
    }

    /**
     * Records 3 for the hint icon and returns false, so the event goes on to the float view's
     * DragTouchListener, which reads clickAction on ACTION_UP.
     */
    private class HintTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            clickAction = 3;
            return false;
        }
    }

    /**
     * Records 2 for the detail icon; on release it is handled the same way as the hint.
     */
    private class DetailTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            clickAction = 2;
            return false;
        }
    }

    /**
     * Records 1 for the logo; on release this reopens the app's current activity.
     */
    private class LogoTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            clickAction = 1;
            return false;
        }
    }

    /**
     * 记录广告触摸监听器
     */
    private class DragTouchListener implements View.OnTouchListener {

        int lastX, lastY;
        /**
         * downX holds the press position; on release it is compared with the current x to tell a
         * tap from a drag.
         */
        int downX;
        //返回给View是否已经处理该点击事件,默认返回false不处理，下一层处理
        boolean consumed = false;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the window itself moves during the
                    // drag, which would shift view-local coordinates.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    downX = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int currentX = (int) event.getRawX();
                    int currentY = (int) event.getRawY();
                    // Only vertical movement is applied; horizontal motion matters only for tap
                    // detection.
                    int dxY = currentY - lastY;
                    lastX = currentX;
                    lastY = currentY;
                    // A move that would leave the open range of ScreenUtil.dpToPx(context, 200) on
                    // either side of zero is dropped whole, not clamped: if that returns 600 and y
                    // is 590, a step of +15 gives 605, which fails, so y stays 590.
                    if (-ScreenUtil.dpToPx((Activity) context, 200) < layoutParams.y + dxY && layoutParams.y + dxY < ScreenUtil.dpToPx((Activity) context, 200)) {
                        layoutParams.y += dxY;
                        windowManager.updateViewLayout(v, layoutParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap is judged on horizontal travel alone, under 10 px. A press that drifts
                    // 3 px sideways and 80 px down still counts, after the window has followed the
                    // drag.
                    if (Math.abs(event.getRawX() - downX) < 10) {
                        if (clickAction == 1) { // 点击logo 直接打开应用
                            // The float window is removed before the launch, so it is gone when
                            // the activity comes to the front.
                            removeViews();
                            consumed = true;
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                Logger.error("打印当前要返回的路径", YdApplication.getInstance().getCurrentActivityName());
                                // This relaunches the activity recorded as current, in package
                                // com.belnelin.huluz. REORDER_TO_FRONT brings an existing instance
                                // forward instead of stacking a new one.
                                ComponentName test = new ComponentName("com.belnelin.huluz",
                                        YdApplication.getInstance().getCurrentActivityName());
                                intent.setComponent(test);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (clickAction == 2 || clickAction == 3) { // 点击提示或详情图标  弹出广告框
                            // With no items the windows stay as they are, yet the event is still
                            // reported as consumed.
                            if (suspensionList != null && suspensionList.size() > 0) {
                                cancelScaleAnimation(); // 取消动画
                                // Order matters: removeViews clears menuShowing and the added
                                // flags, then showMenuView sets menuShowing again and adds the
                                // menu. The title and cover can only be filled afterwards, because
                                // showMenuView assigns titleText and coverImage.
                                removeViews();
                                showMenuView();
                                if (xuanfuData != null) {
                                    titleText.setText(StringUtil.urlDecodeHtml(xuanfuData.title));
                                    ImageLoader2.load(coverImage, Uri.parse(xuanfuData.imgUrl)); // 设置图片
                                }
                                adapter.replaceAll(suspensionList);
                            }
                            consumed = true;
                        }
                    }
                    break;
                default:
                    break;
            }
            // A new DragTouchListener is created each time the float window is added, so consumed
            // starts false for each window; within one window it stays true after the first tap
            // action.
            return consumed;
        }
    }
}
