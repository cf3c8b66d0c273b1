/*
 * Holds a queue of player beans and reports them to a callback one at a time.
 */
package com.ixrazo.baselibrary.ext

import com.ixrazo.baselibrary.data.protocol.PlayerInfoBean

/**
 * 秒针埋点视频曝光检测
 */
class VideoExposureRunnable (method:(position:PlayerInfoBean?)-> Unit): Runnable {

    private val method = method
    private var mList: MutableList<PlayerInfoBean>? = ArrayList<PlayerInfoBean>()

    fun addList(bean: PlayerInfoBean){
        mList?.add(bean)
    }

    fun removeList(bean: PlayerInfoBean){
        mList?.remove(bean)
    }

    /**
     * A run reports only the first bean in the queue and then drops it. Beans removed before their
     * run are skipped, and an empty queue does nothing.
     */
    override fun run() {
        if(!mList.isNullOrEmpty()){//列表不为空
            method(mList?.first())
            mList?.removeAt(0)
        }

    }

}
