/*
 * Extends the base fragment with a Dagger-built component that subclasses use to inject a
 * presenter. It implements the view callbacks by showing or dismissing a loading dialog and
 * toasting errors. onCreate builds the component from the application's app component, the host
 * activity and this fragment as lifecycle provider, then calls injectComponent. mPresenter is
 * therefore usable only after onCreate.
 */
package com.ixrazo.baselibrary.ui.fragment

import android.os.Bundle
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.injection.component.ActivityComponent
import com.ixrazo.baselibrary.injection.component.DaggerActivityComponent
import com.ixrazo.baselibrary.injection.module.ActivityModule
import com.ixrazo.baselibrary.injection.module.LifecycleProviderModule
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.provider.common.widget.downloader.Downloader
import java.lang.ref.SoftReference
import javax.inject.Inject

abstract class BaseMvpFragment<T : BasePresenter<*>> : BaseFragment(), BaseView {
    @Inject
    lateinit var mPresenter: T
    lateinit var activityComponent: ActivityComponent

    private fun initActivityInjection() {
        activityComponent = DaggerActivityComponent.builder()
                .appComponent((requireActivity().application as BaseApplication).appComponent)
                .activityModule(ActivityModule(requireActivity()))
                .lifecycleProviderModule(LifecycleProviderModule(this))
                .build()
    }

    abstract fun injectComponent()

    override fun hideLoading() = ViewLoading.dismiss(activity)
    override fun showLoading() = ViewLoading.show(activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivityInjection()
        // injectComponent must come after initActivityInjection, since activityComponent is
        // lateinit and reading it earlier throws.
        injectComponent()
    }

    override fun onError(text: String, code: Int) {
        // Codes 106, 5004, 5005 and 901, and any empty message, show no toast; any other code with
        // text does.
        if (code != 106 &&
                code != 5004 &&
                code != 5005 &&
                code != 901 &&
                text.isNotEmpty()) {
            ToastUtils.showAccountToast(requireActivity(), text)
        }
    }


    /**
     * Unlike onError, every game error is toasted whatever its code or text.
     */
    override fun onGameError(text: String, code: String) {
        ToastUtils.showAccountToast(requireActivity(), text)
    }

    /** The older screens' download of a video's watermarked copy, as BaseMvpActivity's. */
    private val downloader by lazy { Downloader(SoftReference(requireContext())) }

    /**
     * Both download calls share one lazily built Downloader that holds the context through a
     * SoftReference. resendJudgment passes no url and a source id, while startDownloading passes a
     * url and an empty source id.
     */
    protected fun resendJudgment(sourceId: String, pic: String) = downloader.fetchDownload(null, sourceId, pic)

    protected fun startDownloading(url: String?, pic: String) = downloader.fetchDownload(url, "", pic)

    override fun onUgcDownUrlErr(text: String, code: Int) {
        ToastUtils.showAccountToast(requireActivity(), text)
    }
}
