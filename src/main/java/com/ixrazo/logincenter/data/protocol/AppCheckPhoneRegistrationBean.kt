/*
 * Two read-only flags that say whether phone registration and a captcha are enabled.
 */
package com.ixrazo.logincenter.data.protocol

data class AppCheckPhoneRegistrationBean(
    val enablePhoneRegistration: Boolean,
    val enableCaptcha: Boolean
)
