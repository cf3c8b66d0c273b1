/*
 * Callbacks for reading the address as a UserAddressBean and for saving it, which returns a
 * String.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.UserAddressBean

/**
 * Description 获取用户地址信息
 */
interface UserAddressView : BaseView {
  fun onGetUserAddressResult(result: UserAddressBean)

  fun onSetUserAddressResult(result: String)
}
