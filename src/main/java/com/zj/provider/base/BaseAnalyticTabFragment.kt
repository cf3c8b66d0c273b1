/*
 * Reports a page start to analytics each time the tab fragment resumes, after the base class's
 * resume handling.
 */
package com.zj.provider.base

import com.zj.cf.fragments.BaseTabFragment
import com.zj.provider.analytic.CAUtl

abstract class BaseAnalyticTabFragment : BaseTabFragment() {

    //页面名称
    abstract val pageName: String

    override fun onResumed() {
        super.onResumed()
        CAUtl.startPage(pageName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
