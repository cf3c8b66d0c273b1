/*
 * A fragment base class that holds an optional linkage view, with fId unchanged from BaseFragment.
 */
package com.zj.cf.fragments

import android.view.View

abstract class BaseLinkageFragment : BaseFragment() {

    override val fId: String
        get() = super.fId

    var linkageView: View? = null
}
