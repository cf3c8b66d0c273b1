package com.zj.rebuild.partition.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zj.provider.service.partition.beans.ComponentInfo

/**
 * One block of a partition, channel or discover page, shown as a row of [com.zj.rebuild.partition.widget.NestRecyclerAdapter].
 * It inflates [getLayoutId], shows its skeleton, then loads in [initData] and shows what
 * [setComponentData] hands to [onSetData]. [cInfo] is the block the server described.
 */
@SuppressLint("ViewConstructor")
abstract class BaseComponent<T>(context: Context) : FrameLayout(context) {

    var cInfo: ComponentInfo? = null
    var pageTitle: String = ""

    /** Called once after construction, so that subclasses' fields are set before their views are found. */
    fun inflate(): BaseComponent<T> {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        initView()
        showSkeleton()
        return this
    }

    abstract fun getLayoutId(): Int

    abstract fun getType(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun showSkeleton()

    abstract fun onSetData(data: T?, pl: Any?)

    fun setComponentData(data: T?) {
        onSetData(data, null)
    }

    /** [soft] when the row is only recycled; a hard destroy ends the page. */
    open fun onDestroy(soft: Boolean) {}

    @Suppress("UNCHECKED_CAST")
    fun <V> Int.findView(): V = findViewById<View>(this) as V

    fun <E> List<E?>.noNullList(): List<E> = filterNotNull()
}
