/*
 * Keeps the spark and diamond counts as LiveData filled from LoginUtils. After init, asset-change
 * deltas that arrive through an IMHelper route observer are written back to LoginUtils, and both
 * counts are posted again.
 */
package com.zj.provider.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.bean.AssetsChanged

/**
 * 资源变化工具类
 */
object AssetsChangedUtils {
    //资产变化广播routeCallId
    const val ROUTE_CALL_ID_ASSETS_CHANGED = "assets_changed"

    /**
     * Both holders start without a value, so the getters return 0 until refreshFromSp's posts are
     * delivered.
     */
    private val sparksNum = MediatorLiveData<Int>()
    private val diamondsNum = MutableLiveData<Int>()

    // 添加钻石观察
    fun addDiamondObserver(lo: LifecycleOwner, observer: Observer<Int?>) {
        diamondsNum.observe(lo, observer)
    }

    // 添加火花观察
    fun addSparkObserver(lo: LifecycleOwner, observer: Observer<Int?>) {
        sparksNum.observe(lo, observer)
    }

    // 获取当前钻石数
    fun getCurDiamonds(): Int {
        return diamondsNum.value ?:0
    }

    // 获取当前火花数
    fun getCurSparks(): Int  {
        return sparksNum.value ?:0
    }

    fun init() {
        refreshFromSp()
        // A change that a screen routes under ROUTE_CALL_ID_ASSETS_CHANGED is added to the stored counts.
        IMHelper.addRouteInfoObserver(AssetsChanged::class.java, ROUTE_CALL_ID_ASSETS_CHANGED, null)
            .filterIn { _, callId -> callId == ROUTE_CALL_ID_ASSETS_CHANGED }
            .listen { r, _, _ ->
                val changed = r?.data ?: return@listen
                // Deltas are added: for example, 100 stored diamonds and a change of 30 give 130,
                // and then both counts are posted again.
                LoginUtils.diamond += changed.diamonds
                LoginUtils.spark += changed.sparks
                refreshFromSp()
            }
    }

    // 根据sp刷新火花和钻石数量
    fun refreshFromSp() {
        // postValue delivers on the main thread later, so a getter called right after this may
        // still return the old count.
        sparksNum.postValue(LoginUtils.getSpark())
        diamondsNum.postValue(LoginUtils.getDiamond())
    }

    // 移除观察
    fun removeObserver(observer: Observer<Int?>) {
        // One observer is removed from both holders, since it may have been added to either.
        sparksNum.removeObserver(observer)
        diamondsNum.removeObserver(observer)
    }
}
