/*
 * Runs an endless, linear alpha pulse on a view and returns no handle to stop it.
 */
package cn.jzvd;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class PlayerLabelAnimationUtils {

    private static long ALPHA_ANIMATION_TIME = 2000;

    public static void tipAlphaAnimator(View view) {
        // Five keyframes over 2000 ms give 500 ms steps: fade to 0.6, back to 1 by 1 s, then hold
        // full opacity.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.6f, 1f, 1f, 1f);

        animator.setDuration(ALPHA_ANIMATION_TIME);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());

        animator.start();
    }
}
