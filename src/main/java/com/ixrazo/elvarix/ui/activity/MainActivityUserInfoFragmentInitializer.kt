/*
 * Function object that returns a new UserInfoFragment each time it is invoked.
 */
package com.ixrazo.elvarix.ui.activity

import com.ixrazo.usercenter.ui.fragment.UserInfoFragment

internal object MainActivityUserInfoFragmentInitializer : (()-> UserInfoFragment) {
    override fun invoke(): UserInfoFragment {
        return UserInfoFragment()
    }
}
