/*
 * Declares one setter for each profile field and each linked account. Every setter takes no
 * arguments and returns nothing, so each value it shows must come from the implementer itself.
 */
package com.ixrazo.usercenter.presenter.view

/**
 * Unlike the other view contracts in this package, it does not extend BaseView, so it has no
 * loading or error callbacks.
 */
interface PersonalInfoInterfaceView {

    /**
     * 设置用户头像
     */
    fun setUserHeadPic()

    /**
     * 设置昵称
     */
    fun setNickName()

    /**
     * 设置性别
     */
    fun setGender()

    /**
     * 设置生日
     */
    fun setBirthday()

    /**
     * 设置邮箱
     */
    fun setEmail()

    /**
     * 设置电话
     */
    fun setPhone()

    /**
     * 设置个性签名
     */
    fun setSignature()

    /**
     * 设置交易地址
     */
    fun setAddress()

    /**
     * 设置第三方平台FaceBook
     */
    fun setFaceBook()

    /**
     * 设置第三方平台Google
     */
    fun setGoogle()

    /**
     * 设置第三方平台PayPalEmail
     */
    fun setPaypalEmail()
}
