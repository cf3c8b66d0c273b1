package com.zj.cf.fragments

import android.view.View

abstract class BaseLinkageFragment : BaseFragment() {

    override fun getFId(): String {
        return super.getFId()
    }

    /**
     * Starts null, so callers must check before using it.
     */
    var linkageView: View? = null
}
