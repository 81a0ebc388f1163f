package com.belnelin.huluz.activity.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Endless attention animations on one view: a shake (a short wobble, then a pause) or a steady
 * rotation. reset() and cancelRotate() stop them and put the view back.
 */
public class ViewAnimHelper {

    private final Activity activity;
    private final View view;
    private ObjectAnimator shake;
    private ObjectAnimator rotate;

    public ViewAnimHelper(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void startShake() {
        if (shake == null) {
            // The wobble takes the first fifth of each 1.5 s cycle; the rest is still.
            shake = ObjectAnimator.ofFloat(view, "rotation", 0, -12, 12, -12, 12, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
            shake.setDuration(1500);
            shake.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (!activity.isFinishing() && !shake.isRunning()) {
            shake.start();
        }
    }

    public void reset() {
        if (shake != null) {
            shake.cancel();
            shake = null;
        }
        cancelRotate();
        view.setRotation(0);
    }

    public void startRotate() {
        if (rotate == null) {
            rotate = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
            rotate.setDuration(3000);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (!activity.isFinishing() && !rotate.isRunning()) {
            rotate.start();
        }
    }

    public void cancelRotate() {
        if (rotate != null) {
            rotate.cancel();
            rotate = null;
            view.setRotation(0);
        }
    }
}
