/*
 * Helpers that queue a player bean for a delayed exposure check.
 */
package com.ixrazo.baselibrary.ext

import android.view.View

import com.ixrazo.baselibrary.data.protocol.PlayerInfoBean

fun View.addPostDelayed(bean: PlayerInfoBean,run: VideoExposureRunnable){
    run.addList(bean)
    // Each call schedules its own run 3000 ms later, so each queued bean gets its own pass.
    this.postDelayed(run,3000)
}

fun removeViewData(bean: PlayerInfoBean,run: VideoExposureRunnable){
    run.removeList(bean)
}
