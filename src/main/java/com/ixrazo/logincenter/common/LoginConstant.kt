/*
 * Companion values here are plain vals, not compile-time constants: three string keys for
 * phone-login options and one jump type.
 */
package com.ixrazo.logincenter.common

class LoginConstant{
    companion object{

        //启用手机号注册
        val TYPE_ENABLE_PHONE_REGISTRATION = "enable_phone_registration"

        //手机号注册是否启用验证码
        val TYPE_ENABLE_CAPTCHA = "enableCaptcha"

        //登录协议说明
        val TYPE_PHONE_LOGIN_NOTICE = "type_phone_login_notice"

        //从个人信息界面跳转,type
        val JUMP_FORM_PERSONAL_INFO_TYPE = 1

    }

}
