/*
 * Abstract base fragment on BaseLinkageFragment whose view teardown only defers to the parent
 * class.
 */
package com.zj.provider.base

import com.zj.cf.fragments.BaseLinkageFragment

abstract class BaseNavFragment : BaseLinkageFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
