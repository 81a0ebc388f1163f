package com.belnelin.huluz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.huluz.entity.fina.PrizeEntity;

import java.util.List;

/**
 * Nine-cell lottery board: the eight prizes (with their images) around a centre start cell. A tap
 * on the centre starts a draw (the centre prize's listener asks the server); rollTo(index) then runs
 * the highlight around the ring, slowing down, and stops on the drawn cell, after which the listener
 * hears of the win and the board accepts the next tap.
 */
public class LotteryView extends View {

    /** The outer cells in clockwise order, by grid index (row by row, 4 is the centre). */
    private static final int[] RING = {0, 1, 2, 5, 8, 7, 6, 3};
    private static final int LOOPS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect cell = new Rect();
    private List<PrizeEntity> prizes;
    private boolean startFlags;
    private int highlight = -1;
    private OnTransferWinningListener winningListener;

    public LotteryView(Context context) {
        super(context);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    /** @param prizes the nine cells in grid order, the centre (start) cell at index 4 */
    public void setPrizes(List<PrizeEntity> prizes) {
        this.prizes = prizes;
    }

    public void refreshPrizes() {
        invalidate();
    }

    /** true while a draw is running; taps on the centre are ignored until it is set back to false. */
    public void setStartFlags(boolean startFlags) {
        this.startFlags = startFlags;
    }

    public void setOnTransferWinningListener(OnTransferWinningListener listener) {
        winningListener = listener;
    }

    /** Runs the highlight around the ring and stops on the cell at grid index prizeIndex. */
    public void rollTo(int prizeIndex) {
        int stop = 0;
        for (int i = 0; i < RING.length; i++) {
            if (RING[i] == prizeIndex) {
                stop = i;
            }
        }
        final int totalSteps = LOOPS * RING.length + stop;
        post(new Runnable() {
            int step = 0;

            @Override
            public void run() {
                highlight = RING[step % RING.length];
                invalidate();
                if (step < totalSteps) {
                    step++;
                    // Slows down over the last ring.
                    postDelayed(this, 50 + Math.max(0, step - totalSteps + RING.length) * 40);
                } else {
                    startFlags = false;
                    if (winningListener != null) {
                        winningListener.onTransfer(highlight);
                    }
                }
            }
        });
    }

    private void cellRect(int index) {
        int size = getWidth() / 3;
        int left = index % 3 * size;
        int top = index / 3 * size;
        cell.set(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (prizes == null) {
            return;
        }
        int inset = getWidth() / 60;
        for (int i = 0; i < prizes.size() && i < 9; i++) {
            PrizeEntity prize = prizes.get(i);
            cellRect(i);
            prize.setRect(new Rect(cell));
            cell.inset(inset, inset);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == 4 ? Color.parseColor("#FF5A3C") : i == highlight ? Color.parseColor("#FFD54F") : Color.WHITE);
            canvas.drawRect(cell, paint);
            if (prize.bitmap != null && !prize.bitmap.isRecycled()) {
                canvas.drawBitmap(prize.bitmap, null, cell, paint);
                if (i == highlight) {
                    paint.setColor(Color.parseColor("#66FFD54F"));
                    canvas.drawRect(cell, paint);
                }
            }
            if (i == 4) {
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(cell.height() / 4f);
                canvas.drawText("抽奖", cell.exactCenterX(), cell.exactCenterY() + paint.getTextSize() / 3, paint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !startFlags && prizes != null && prizes.size() > 4) {
            PrizeEntity center = prizes.get(4);
            if (center.isClick(new Point((int) event.getX(), (int) event.getY()), getWidth())) {
                startFlags = true;
                highlight = -1;
                center.click();
            }
        }
        return true;
    }

    public interface OnTransferWinningListener {
        void onTransfer(int number);
    }
}
