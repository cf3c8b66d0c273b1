/*
 * Only supplies the welfare_fragment_teach3 layout; initView is empty, so nothing is bound or
 * wired.
 */
package com.ixrazo.welfarecenter.ui.fragment

import com.ixrazo.baselibrary.ui.fragment.BaseFragment
import com.ixrazo.welfarecenter.R

class WelfareTeach3Fragment : BaseFragment(){


    override fun getLayoutId(): Int = R.layout.welfare_fragment_teach3


    override fun initView() {
    }
}
