/*
 * Lets an image view be dragged with one finger and keeps it where it is dropped. A press records
 * the raw touch point and the finger's offset within the view. Every move lays the view out at the
 * finger minus that offset, kept inside the width from setScreen, at least 100 px from the top and
 * 200 px above the bottom. A release more than 2 px away from the press stores the position in
 * margins, tells the listener and is consumed; setScreen has to run before any drag.
 */
package com.belnelin.huluz.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MoveImageView extends AppCompatImageView {
    private int screenWidth;
    private int screenHeight;
    private OnImagePositionChangedListener listener;
    int posX;
    int posY;
    int downX;
    int downY;
    int[] touchOffset = {0, 0};

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveImageView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isClick = false;
        //获取相对于手机屏幕位置x坐标
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = x;
                this.downY = y;
                //触点相对于控件自身左上角的x坐标
                touchOffset[0] = x - this.getLeft();
                // Both offsets are raw coordinates minus the view's left and top. MOVE subtracts
                // both from raw coordinates.
                touchOffset[1] = y - this.getTop();
                break;
            case MotionEvent.ACTION_MOVE:
                posX = x - touchOffset[0];
                posY = y - touchOffset[1];
                // 如果左边超出屏幕
                if (posX < 0) {
                    posX = 0;
                }
                // 如果右边超出屏幕
                if (posX > screenWidth - this.getWidth()) {
                    // Example: with a screen width of 1080 and a view width of 300, the left edge
                    // stays between 0 and 780.
                    posX = screenWidth - this.getWidth();
                }
                // 如果上边超出屏幕
                if (posY < 100) {
                    posY = 100;
                }
                //如果下边超出屏幕
                if (posY > screenHeight - this.getHeight() - 200) {
                    // Example: with a screen height of 1920 and a view height of 200, the top
                    // stays between 100 and 1520.
                    posY = screenHeight - this.getHeight() - 200;
                }
                //不断的改变子面板的位置参数
                this.layout(posX, posY, posX + this.getWidth(), posY + this.getHeight());
                break;
            case MotionEvent.ACTION_UP:
                //move的允许偏差范围
                int deviation = 2;
                // If the finger stayed within 2 px on both axes, this counts as a tap, and the
                // release reaches the superclass, so a click may still fire.
                if (Math.abs(x - downX) > deviation || Math.abs(y - downY) > deviation) {
                    // A copy of the event turned into ACTION_CANCEL lets the superclass drop its
                    // pressed state without clicking. The copy is recycled after use.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    // The next layout pass places the view from its layout params, so the position
                    // from layout() is copied into the margins to keep it. This cast needs a
                    // RelativeLayout parent.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
                    params.setMargins(posX, posY, 0, 0);
                    this.setLayoutParams(params);
                    listener.onPositionChanged(posX, posY);
                    isClick = true;
                }

        }
        //如果控件的Layout发生了改变，则返回true通知父面板，如果false，则不通知
        return isClick ? true : super.onTouchEvent(event);	//注意！消耗了事件要return true!!!!!!!!!!!!
    }

    /**
     * @param width
     * @param height
     * @param listener
     * @function 设置屏幕宽高
     */
    public void setScreen(int width, int height, OnImagePositionChangedListener listener) {
        this.screenWidth = width;
        this.screenHeight = height;
        this.listener = listener;
    }

    public interface OnImagePositionChangedListener {
        void onPositionChanged(int left, int top);
    }

}
