package com.ixrazo.baselibrary.widgets.dialog.base;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads the dialogs' open and close animations; an animation resource with a set at its root
 * comes back as an AnimationSet.
 */
public final class OptAnimationLoader {

    private OptAnimationLoader() {
    }

    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
