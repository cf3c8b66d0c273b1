/*
 * Base for MVP screens that get their presenter from Dagger. In the initComponent step of
 * BaseActivity's onCreate sequence, it builds an ActivityComponent from the application's
 * appComponent, then calls injectComponent so the subclass can inject mPresenter before initView
 * and the later hooks run. It also implements BaseView: loading is shown through ViewLoading and
 * errors through toasts. Download requests are passed to a lazily created Downloader.
 */
package com.ixrazo.baselibrary.ui.activity

import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.baselibrary.injection.component.DaggerActivityComponent
import com.ixrazo.baselibrary.injection.module.ActivityModule
import com.ixrazo.baselibrary.injection.module.LifecycleProviderModule
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.baselibrary.R
import com.zj.provider.common.widget.downloader.Downloader
import java.lang.ref.SoftReference

import javax.inject.Inject

/**
 * 基类
 */
@Deprecated("张三版，已废弃", ReplaceWith("com.zj.provider.base.RBaseActivity"))
abstract class BaseMvpActivity<T : BasePresenter<*>> : BaseActivity(), BaseView {
    /**
     * Only set once the subclass's injectComponent has injected it; any use before initComponent
     * throws an uninitialized-property error.
     */
    @Inject
    lateinit var mPresenter: T
    lateinit var activityComponent: ActivityComponent

    override fun initComponent() {
        super.initComponent()
        initActivityInjection()
        injectComponent()
    }

    private fun initActivityInjection() {
        // The cast requires the application class to be a BaseApplication; the activity is also
        // given to the lifecycle module.
        activityComponent = DaggerActivityComponent.builder()
            .appComponent((application as BaseApplication).appComponent)
            .activityModule(ActivityModule(this))
            .lifecycleProviderModule(LifecycleProviderModule(this))
            .build()
    }

    override fun onDestroy() {
        // The loading view is removed before BaseActivity's teardown runs.
        ViewLoading.dismiss(this)
        super.onDestroy()
    }

    /**
     * Inject the DI Component(have to use activityComponent)
     */
    protected abstract fun injectComponent()

    /**
     * The older screens' download of a video's watermarked copy, through the app's Downloader:
     * without an address it asks the back end again by the source id, a few times.
     */
    private val downloader by lazy { Downloader(SoftReference(this)) }

    /**
     * With a null address the downloader works from sourceId; startDownloading does the opposite,
     * passing an address with an empty source id.
     */
    protected fun resendJudgment(sourceId: String, pic: String) = downloader.fetchDownload(null, sourceId, pic)

    protected fun startDownloading(url: String?, pic: String) = downloader.fetchDownload(url, "", pic)

    protected fun fileDownload(url: String, pid: Int, pic: String) = downloader.fetchDownload(url, "", pic)

    protected fun fileDownloadResultError() = ToastUtils.showAccountToast(this, getString(R.string.Network_failed))

    override fun onGameError(text: String, code: String) {
        ToastUtils.showAccountToast(this, text)
    }

    override fun onError(text: String, code: Int) {
        when (code) {
            // These codes show no toast; any other code shows the text only when it is non-empty.
            107, 106, 5004, 5005, 901 -> {
            }
            else -> {
                if (text.isNotEmpty()) {
                    ToastUtils.showAccountToast(this, text)
                }
            }
        }
    }

    override fun showLoading() {
        ViewLoading.show(this)
    }

    override fun hideLoading() {
        ViewLoading.dismiss(this)
    }
    override fun onUgcDownUrlErr(text: String, code: Int) {
        ToastUtils.showAccountToast(this, text)
    }
}
