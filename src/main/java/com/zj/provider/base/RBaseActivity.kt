package com.zj.provider.base

import android.os.Bundle

/**
 * The base of the app's screens: it sets the layout of [getContentId], then runs initView,
 * initData and initListener in that order; preInitContent runs before the layout is set.
 */
abstract class RBaseActivity : BaseResultAbleActivity() {

    abstract fun getContentId(): Int

    open fun preInitContent() {}

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preInitContent()
        setContentView(getContentId())
        initView()
        initData()
        initListener()
    }
}
