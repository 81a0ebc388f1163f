/*
 * Runs a one-shot gift-rain game on a transparent TextureView added to a caller's RelativeLayout.
 * startGame uses the running flag to refuse a second game, reports onStarted, then startRainView
 * builds the view and a GiftRainRenderer, registers the renderer as the surface-texture listener
 * and starts it. The renderer's onReady and onFinished callbacks are posted to the UI thread to
 * show the view and later remove it. Removal clears textureView, renderer and running, which lets
 * a new game start. Touches go through handleTouch, which asks the renderer which box was hit and
 * may award that box before marking it tapped.
 */
package com.belnelin.huluz.newyearactivity.giftrain;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.huluz.YdApplication;
import com.belnelin.huluz.newyearactivity.entity.BoxInfo;
import com.belnelin.huluz.newyearactivity.entity.BoxPrizeBean;

import java.util.List;

public class GiftRainController {
    /**
     * onStarted fires synchronously inside startGame. onShown and onRemoved run from runOnUiThread
     * posts. onAwarded fires from the touch handler.
     */
    public interface GiftRainCallback{
        void onStarted();
        void onShown();
        void onRemoved();
        void onAwarded(BoxPrizeBean prizeBean);
    }

    private Activity activity;

    private TextureView textureView;
    private GiftRainRenderer renderer;

    private GiftRainCallback callback;

    /**
     * Set in startGame and cleared only when the view is removed after the renderer finishes, so
     * startGame returns false for the whole life of a game.
     */
    private boolean running;

    public GiftRainController(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void startRainView(@NonNull final RelativeLayout container, @NonNull final List<BoxInfo> boxInfos) {

        Log.i("xyz", "gift rain create textureView");
        textureView = new TextureView(activity);
        // The lambda captures boxInfos so handleTouch can index the list with the renderer's hit
        // index. The renderer is built with boxInfos.size() as its count, so the indices line up.
        textureView.setOnTouchListener((v, event) -> handleTouch(boxInfos, v, event));
        textureView.setOpaque(false);
        container.addView(textureView);
        renderer = new GiftRainRenderer(activity.getResources(), boxInfos.size());
        renderer.setListener(new GiftRainRenderer.GiftRainRenderListener() {

            @Override
            public void onFinished() {
                if (activity != null && !activity.isFinishing()) {
                    // View changes must happen on the UI thread, so removal is posted through
                    // runOnUiThread. Nothing is posted once the activity is finishing.
                    activity.runOnUiThread(() -> removeTextureView(container));
                }
            }

            private void removeTextureView(RelativeLayout container) {
                // onRemoved fires even when textureView is already null. Nulling the fields and
                // clearing running is what lets startGame accept a new game.
                callback.onRemoved();
                if (textureView != null) {
                    textureView.setVisibility(View.GONE);
                    textureView.setSurfaceTextureListener(null);
                    container.removeView(textureView);
                    textureView = null;
                    renderer = null;
                    running = false;
                    Log.i("xyz", "gift rain remove textureView");
                }
            }

            @Override
            public void onReady() {
                if (textureView != null && activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> showTextureView());
                }
            }

            private void showTextureView() {
                textureView.setVisibility(View.VISIBLE);
                callback.onShown();
            }

        });
        // The renderer is attached as the surface-texture listener before start() is called.
        textureView.setSurfaceTextureListener(renderer);
        renderer.start();
    }

    private boolean handleTouch(List<BoxInfo> boxInfos, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // hitIndex maps raw screen coordinates to a box index. A negative result means no box
            // was hit, and ACTION_DOWN then returns false.
            int pos = renderer.hitIndex((int) event.getRawX(), (int) event.getRawY());
            Logger.error("打印随机数pos===",pos+"");
            if (pos >= 0) {

                // When this stored flag is true, no award roll happens, but the hit box is still
                // marked tapped.
                boolean hasCli = YdApplication.getInstance().getBoolean("sp_new_year_no_hongbao_click",false);
                if (hasCli == false){
                    double random =  Math.random();
                    Logger.error("打印随机数===",random+"");
                    // The box's getAwardId value acts as a probability threshold against
                    // Math.random in [0,1). For a value of 0.3, a roll of 0.25 awards and a roll
                    // of 0.31 does not.
                    if (random<= boxInfos.get(pos).getAwardId()){
                        //中奖内容
                        awardBox(pos, null);
                    }
                }
                tapBox(pos);
                return true;
            }
            return false;
        }
        // Events other than ACTION_DOWN are reported as handled.
        return true;
    }

    private void tapBox(int index) {
        if (renderer == null) {
            return;
        }
        renderer.markTapped(index);
    }

    private void awardBox(int index,BoxPrizeBean boxPrizeBean) {
        // Returns silently once the game has ended (fields nulled) or the activity is finishing,
        // so late taps never reach a removed view.
        if (textureView == null || renderer == null || activity == null || activity.isFinishing()) {
            return;
        }
        renderer.showAward(index,boxPrizeBean);
        callback.onAwarded(boxPrizeBean);
    }

    /**
     * Returns false with no side effects when a game is running or the list is empty. Otherwise
     * the callback is stored before startRainView, because the renderer listener calls it.
     */
    public boolean startGame(@NonNull RelativeLayout container, @NonNull List<BoxInfo> boxInfos, GiftRainCallback callback) {
        if (running || boxInfos.isEmpty()) {
            return false;
        }
        running = true;
        this.callback = callback;
        callback.onStarted();
        startRainView(container, boxInfos);
        return true;
    }

}
