package com.zj.cf.unitive

import androidx.fragment.app.FragmentTransaction
import com.zj.cf.fragments.BaseFragment

/**
 * Callbacks around showing fragments of type F. beginTransaction receives the open transaction
 * before it is committed, so anything added there lands in the same commit.
 */
interface FragmentOperator<F : BaseFragment> {

    /**
     * before commitAllowingStateLoss()
     */
    fun beginTransaction(isHidden: Boolean, transaction: FragmentTransaction, frgCls: Class<F>)

    fun syncSelectState(selectId: String)

    /**
     * show a fragment which current not construct
     * will add then show
     * @param formUser is this a behavior by user
     * @param shownId id of the fragment to show
     * @param lastId id of the fragment shown before
     * @return true if consume this action
     */
    fun whenShowNotSameFragment(formUser: Boolean, shownId: String, lastId: String): Boolean

    /**
     * show the fragment which current shown
     * call when format call showFragment
     * @param formUser is this a behavior by user
     * @param shownId id of the shown fragment
     */
    fun whenShowSameFragment(formUser: Boolean, shownId: String)

}
