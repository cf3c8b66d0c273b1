package com.zj.cf.fragments

abstract class BaseTabFragment : BaseFragment() {

    /**
     * Delegates unchanged to BaseFragment, so the id is the same.
     */
    override fun getFId(): String {
        return super.getFId()
    }
}
