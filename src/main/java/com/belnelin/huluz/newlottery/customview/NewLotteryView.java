/*
 * Draws a square grid of prize cells on a SurfaceView and animates a highlight that steps
 * clockwise around the outer ring until it lands on the target cell. The host calls setSize before
 * layout and setPrizes before spinning, because the loop reads the prize list and plays sounds
 * through the pool that setPrizes creates. startLottery submits a DrawLoop to a background thread;
 * each pass redraws the background, the highlight and the prizes, then calls advance to sleep,
 * beep and decide whether to stop. The volatile started flag is shared by the UI thread and that
 * loop, and at the stop the listener is posted back to the UI thread.
 */
package com.belnelin.huluz.newlottery.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.entity.fina.PrizeEntity;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class NewLotteryView extends SurfaceView implements SurfaceHolder.Callback {

    //当前选中的位置
    private int currentIndex = 2;
    //将要停下的位置
    private int targetIndex = 6;

    /**
     * Grows by one per step and sets the sleep length, so the spin starts fast and slows down. It
     * goes back to 0 when the spin stops.
     */
    private int spinDelay = 0;
    private int slowStepCount;

    private int slowThreshold = 40;
    private int cellPadding = 6;

    private int sizeWidth;
    private int sizeHeight;
    private SurfaceHolder holder;
    /**
     * Both the UI thread and the draw thread write this flag; volatile lets DrawLoop see each
     * change at its next check.
     */
    private volatile boolean started;
    private Future<?> drawTask;

    private List<PrizeEntity> prizes;
    private Bitmap cellBitmap;
    private Bitmap highlightBitmap;
    private Bitmap centerBitmap;
    private TransferWinningListener transferListener;

    private Paint paint; //画笔
    private SoundPool soundPool;
    private int soundId;

    public NewLotteryView(Context context) {
        this(context, null);
    }

    public NewLotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.lottery_cell);

        highlightBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.lottery_highlight);
        centerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.lottery_center);
        holder = getHolder();
        holder.addCallback(this);
    }

    //进一步判断每一个Cell状态时要实现的方法
    private void advance() { //延时
        // Steps with spinDelay 0 to 40 sleep 0 to 80 ms. From the 42nd step (spinDelay 41) each
        // sleep is 205 ms or more, and only these slow steps count toward stopping.
        if (spinDelay > slowThreshold) { //40
            slowStepCount++;
            SystemClock.sleep(spinDelay * 5);
        } else {
            SystemClock.sleep(spinDelay * 2);
        }
        soundPool.play(soundId, 0.01f, 0.01f, 0, 0, 1f);
        spinDelay++; //在一开始的时候为0 所以刷新是非常快的
        // The earliest stop is the 44th step, when spinDelay is 43 and slowStepCount reaches 3.
        // After that the spin keeps stepping until the highlight, already moved this frame,
        // reaches targetIndex.
        if (slowStepCount > 2 && targetIndex == currentIndex) {
            // Resetting both counters lets the next spin start fast, and clearing started ends
            // DrawLoop after this iteration.
            spinDelay = slowStepCount = 0;
            setStartFlags(false); //抽奖结束

            if (transferListener != null) {//如果有中奖回调就post一个Runnable执行监听接口
                // The listener is posted so it runs on the UI thread rather than the draw thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        transferListener.onWinning(currentIndex);
                    }
                });
            }
        }
    }

    //绘制背景
    private void drawBackground(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawColor(Color.parseColor("#46487D"));

        if (prizes == null) return;

        // Cells are always a third of the width, while the cell count is the floored square root
        // of the prize count, so 9 or 10 prizes both give a 3x3 grid.
        int size = getMeasuredWidth() / 3; //通过设定View的尺寸来设定Cell的尺寸
        int cellCount = (int) Math.sqrt(prizes.size());
        for (int index = 0; index < cellCount * cellCount; index++) { //依次绘制每个cell
            // The column is index % cellCount and the row is index / cellCount, so index 5 of a
            // 3x3 grid is column 2, row 1.
            int left = getPaddingLeft() + Math.abs(index) % cellCount * size;
            int top = getPaddingTop() + index / cellCount * size;
            Rect dst = new Rect(left + cellPadding, top + cellPadding, left + size - cellPadding, top + size - cellPadding);
            if (index == (cellCount * cellCount) / 2) {
                canvas.drawBitmap(centerBitmap, null, dst, null);
            } else {
                canvas.drawBitmap(cellBitmap, null, dst, null);
            }
        }
    }

    /**
     * Unlike drawBackground there is no null check here, so prizes must be set first. Prize i is
     * drawn in grid cell i, inset by a sixth of the cell on each side.
     */
    private void drawPrizes(Canvas canvas) {

        int size = getMeasuredWidth() / 3;
        int cellCount = (int) Math.sqrt(prizes.size());

        for (int index = 0; index < cellCount * cellCount; index++) {
            if (index != (cellCount * cellCount) / 2) {
                PrizeEntity prize = prizes.get(index);
                int left = getPaddingLeft() + Math.abs(index) % cellCount * size;
                int top = getPaddingTop() + index / cellCount * size;
                Rect dst = new Rect(left + size / 6, top + size / 6, left + size - size / 6, top + size - size / 6); //控制Item的绘制尺寸
                prize.setRect(dst);
                if (paint == null) {
                    paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setFilterBitmap(true);
                }
                canvas.drawBitmap(prize.bitmap, null, dst, paint);
            }
        }
    }

    //计算出下一个位置
    public int nextPosition(int current, int cellCount) {

        // Walks the outer ring clockwise, which in a 3x3 grid is 0,1,2,5,8,7,6,3 and back to 0:
        // right along the top, down the right, left along the bottom, up the left.
        int next = current + 1;

        if (next < cellCount) {
            return next;
        }

        // In the right column the highlight moves down a row (2→5, 5→8). At the bottom-right
        // hasMoreCells is false, so 8 falls through to the bottom-row case.
        boolean rightCol = next % cellCount == 0; //边界
        boolean hasMoreCells = current < cellCount * cellCount - 1;

        if (rightCol & hasMoreCells) {
            return current + cellCount;
        }

        if (current % cellCount == 0) {
            return current - cellCount;
        }

        if (current < cellCount * cellCount) {
            return current - 1;
        }

        return current;
    }

    /**
     * Each call is one animation step, and it runs before drawPrizes so the prize bitmap sits on
     * top of the highlight.
     */
    private void drawHighlight(Canvas canvas) {

        if (prizes == null) return;

        int size = getMeasuredWidth() / 3; //每个Cell的尺寸
        int count = (int) Math.sqrt(prizes.size()); //每行Cell的数量
        currentIndex = nextPosition(currentIndex, count);
        int left = getPaddingLeft() + Math.abs(currentIndex) % count * size;
        int top = getPaddingTop() + currentIndex / count * size;
        Rect dst = new Rect(left + cellPadding, top + cellPadding, left + size - cellPadding, top + size - cellPadding);
        canvas.drawBitmap(highlightBitmap, null, dst, null);
    }

    public void drawFrame() {//绘制背景和奖品
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            drawBackground(canvas);
            drawPrizes(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null)
                holder.unlockCanvasAndPost(canvas);
        }
    }

    public void handleTouch(MotionEvent event) {
        Point pt = new Point((int) event.getX() - getLeft(), (int) event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN && prizes != null && prizes.size() > 0) {
            // Only the centre prize acts as the start button: size/2 is index 4 for nine prizes.
            PrizeEntity prize = prizes.get(Math.round(prizes.size()) / 2);
            if (prize.isClick(pt, getMeasuredWidth()) && !started) {
                setStartFlags(true); //是否开始
                prize.click();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This uses the values from setSize, so the view measures 0x0 until setSize is called, and
        // every cell size derives from this width.
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return super.onTouchEvent(event);
    }

    public void setLottery(int index) {
        // Integer division makes this throw only when there are fewer than two prizes; the index
        // itself is not range-checked.
        if (prizes != null && Math.round(prizes.size() / 2) == 0)
            throw new RuntimeException("开始抽奖按钮不能设置为中奖位置！");
        targetIndex = index;
    }

    //将身为抽奖方法的核心方法：
    public void startLottery(int targetIndex) { //终点位置
        setLottery(targetIndex);
        // Each call makes a new cached pool. DrawLoop runs only while started is true, so started
        // must already be set (handleTouch does this) or the task ends at once.
        drawTask = Executors.newCachedThreadPool().submit(new DrawLoop());//线程池反复调度绘制每个Cell
    }

    public void setOnTransferWinningListener(TransferWinningListener listener) {
        this.transferListener = listener;
    }

    public void setPrizes(List<PrizeEntity> prizes) { //得到奖品数据集合
        this.prizes = prizes;
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);//Surfaceview背景透明
        setZOrderMediaOverlay(true);
        // The old pool is released before a new 10-stream pool replaces it. If loading beep.ogg
        // fails, the error is ignored and soundId keeps its old value.
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        try {
            soundId = soundPool.load(getContext().getAssets().openFd("beep.ogg"), 1);
        } catch (IOException ignored) {
        }
    }

    public void setSize(int width, int height) {
        sizeWidth = width;
        sizeHeight = height;
    }

    //设置是否开始的标志
    public void setStartFlags(boolean flags) {
        started = flags;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) { //接口实现方法
        Canvas canvas = null;
        try {
            canvas = this.holder.lockCanvas();
            drawBackground(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null)
                this.holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clears started, then blocks until DrawLoop exits, so no frame targets the destroyed
        // surface before the sound pool is released.
        setStartFlags(false);
        if (drawTask != null) {
            try {
                drawTask.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (soundPool != null) {
            soundPool.pause(soundId);
            soundPool.release();
        }
    }

    //将抽奖方式抽取成一个内部类 Runnable
    private class DrawLoop implements Runnable { //重复画（重画的方法在这里面

        @Override
        public void run() {
            // advance sleeps before the finally block posts the canvas, so each pause comes before
            // its frame is shown. An exception skips advance for that step.
            while (started) {
                Canvas canvas = null;
                try {
                    canvas = holder.lockCanvas(); //带Cell背景
                    drawBackground(canvas);
                    drawHighlight(canvas); //绘制的目标
                    drawPrizes(canvas); //绘制奖品
                    advance(); //绘制的方式 延时
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null)
                        holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    public interface TransferWinningListener { //对应的胜利监听者接口(回调
        void onWinning(int index);
    }
}
