package com.belnelin.huluz.newyearactivity.giftrain;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.belnelin.huluz.newyearactivity.entity.BoxPrizeBean;

import java.util.Random;

/**
 * Draws one gift-rain round on a TextureView's surface from its own thread: count gift boxes fall
 * from the top, one after another at random columns. A tapped box opens (it is drawn as opened and
 * can not be hit again), an awarded one shows a gold mark. The listener hears when the first frame
 * is up (onReady) and when the last box has left the screen (onFinished). Hit tests take screen
 * coordinates: the rain view covers the screen from its top-left corner.
 */
public class GiftRainRenderer implements TextureView.SurfaceTextureListener {

    private static final long FRAME_MS = 16;
    private static final long FALL_MS = 3000;
    private static final long INTERVAL_MS = 350;

    private final int count;
    private final float boxSize;
    private final float[] columns;
    private final boolean[] tapped;
    private final boolean[] awarded;
    private final RectF[] rects;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GiftRainRenderListener listener;
    private volatile boolean started;
    private volatile boolean running;
    private Thread thread;

    public GiftRainRenderer(Resources resources, int count) {
        this.count = count;
        boxSize = 64 * resources.getDisplayMetrics().density;
        columns = new float[count];
        tapped = new boolean[count];
        awarded = new boolean[count];
        rects = new RectF[count];
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            columns[i] = random.nextFloat();
            rects[i] = new RectF();
        }
    }

    public void setListener(GiftRainRenderListener listener) {
        this.listener = listener;
    }

    /** Starts the round as soon as the surface is there. */
    public void start() {
        started = true;
    }

    /** @return the index of the box under the point, or -1 */
    public synchronized int hitIndex(int x, int y) {
        for (int i = 0; i < count; i++) {
            if (!tapped[i] && rects[i].contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    public synchronized void markTapped(int index) {
        tapped[index] = true;
    }

    public synchronized void showAward(int index, BoxPrizeBean prize) {
        awarded[index] = true;
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture texture, final int width, final int height) {
        if (!started || running) {
            return;
        }
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                render(new Surface(texture), width, height);
            }
        }, "gift-rain");
        thread.start();
    }

    private void render(Surface surface, int width, int height) {
        long begin = System.currentTimeMillis();
        boolean first = true;
        long end = (count - 1) * INTERVAL_MS + FALL_MS;
        while (running) {
            long elapsed = System.currentTimeMillis() - begin;
            Canvas canvas;
            try {
                canvas = surface.lockCanvas(null);
            } catch (RuntimeException e) {
                break;
            }
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            synchronized (this) {
                for (int i = 0; i < count; i++) {
                    float progress = (elapsed - i * INTERVAL_MS) / (float) FALL_MS;
                    float left = columns[i] * (width - boxSize);
                    float top = -boxSize + progress * (height + boxSize);
                    rects[i].set(left, top, left + boxSize, top + boxSize);
                    if (progress > 0 && progress < 1) {
                        drawBox(canvas, i);
                    }
                }
            }
            surface.unlockCanvasAndPost(canvas);
            if (first) {
                first = false;
                if (listener != null) {
                    listener.onReady();
                }
            }
            if (elapsed > end) {
                break;
            }
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
        running = false;
        surface.release();
        if (listener != null) {
            listener.onFinished();
        }
    }

    private void drawBox(Canvas canvas, int i) {
        RectF r = rects[i];
        paint.setColor(tapped[i] ? Color.parseColor("#80E53935") : Color.parseColor("#E53935"));
        canvas.drawRoundRect(r, boxSize / 8, boxSize / 8, paint);
        paint.setColor(Color.parseColor("#FFD54F"));
        canvas.drawRect(r.centerX() - boxSize / 12, r.top, r.centerX() + boxSize / 12, r.bottom, paint);
        if (awarded[i]) {
            canvas.drawCircle(r.centerX(), r.centerY(), boxSize / 3, paint);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        running = false;
        if (thread != null) {
            try {
                thread.join(500);
            } catch (InterruptedException ignored) {
            }
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    public interface GiftRainRenderListener {
        void onFinished();

        void onReady();
    }
}
