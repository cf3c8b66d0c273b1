package com.zj.cf.managers

import androidx.fragment.app.FragmentTransaction
import com.zj.cf.fragments.BaseFragment
import com.zj.cf.unitive.FragmentOperator

/**
 * What the fragment managers share: an id of their own, the fragments they hold, and the
 * [FragmentOperator] hooks with their defaults (a switch to another fragment is not consumed).
 */
abstract class FragmentHelper<F : BaseFragment> : FragmentOperator<F> {

    val managerId: String = "${javaClass.name}@${System.identityHashCode(this)}"

    abstract val fragments: List<F>?

    fun getFragmentById(id: String?): F? = fragments?.firstOrNull { it.fId == id }

    override fun beginTransaction(isHidden: Boolean, transaction: FragmentTransaction, frgCls: Class<F>) {}

    override fun syncSelectState(selectId: String) {}

    override fun whenShowNotSameFragment(formUser: Boolean, shownId: String, lastId: String): Boolean = false

    override fun whenShowSameFragment(formUser: Boolean, shownId: String) {}
}
