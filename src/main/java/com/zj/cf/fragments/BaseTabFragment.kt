/*
 * A tab fragment base class whose fId returns BaseFragment's own value.
 */
package com.zj.cf.fragments

abstract class BaseTabFragment : BaseFragment() {

    override val fId: String
        get() = super.fId
}
