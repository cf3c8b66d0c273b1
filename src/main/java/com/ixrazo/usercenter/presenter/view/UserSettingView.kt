/*
 * A single callback signalling that the game account logout has finished.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView

interface UserSettingView : BaseView {
  fun onGameLogoutResult()
}
