/*
 * Builds the HTTP header maps and base-URL providers that the API clients use. getCcHeader checks
 * the stored login token and userId first; if either is missing it logs the user out and throws
 * instead of returning headers. baseHeader delegates to getCcHeader, and oldHeader repeats the
 * same check but uses a different set of header keys. cdnFileHeader and gameHeader never check
 * login state. Every headers() call builds a new map, and every url() call reads its address
 * property at that moment, so the values always reflect the current login and config state.
 */
package com.zj.provider.api.base

import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.provider.base.AppConstantsManager

/**
 * The login check runs before anything is built. An empty token or a userId of 0 calls loginOut
 * first and then throws, so the logout still happens even though no map is returned. Otherwise a
 * new HashMap is returned on each call, so a caller may change it without affecting later
 * requests.
 */
fun getCcHeader(): HashMap<String, String> {
    val token = LoginUtils.token
    val userId = LoginUtils.userId

    if (token.isEmpty() || userId == 0) {
        AppConstantsManager.loginOut()
        throw NullPointerException("the header params [userId , token] was null or empty , returened by service creating!")
    }

    return hashMapOf<String, String>().also {
        it["Content-Type"] = "application/json"
        it["token"] = token
        it["charset"] = "UTF-8"
        // Every header value is a String, so the numeric userId is converted here. For example, 42
        // becomes "42".
        it["userId"] = userId.toString()
        it["ostype"] = "android"
        it["lang"] = RequestHeaderInfoUtils.getAppSystemLocale()
        it["sysver"] = RequestHeaderInfoUtils.getSystemVersion()
        it["apiver"] = RequestHeaderInfoUtils.getVersionCode()
        it["appver"] = RequestHeaderInfoUtils.getVersionName()
        it["timezone"] = RequestHeaderInfoUtils.getTimezone()
        it["uuid"] = BaseApplication.ccDeviceToken
    }
}


/**
 * Calls getCcHeader on every request, so a logged-out state surfaces here as the same
 * NullPointerException.
 */
val baseHeader = object : HeaderProvider {
    override fun headers(): Map<String, String> {
        return getCcHeader()
    }
}

/**
 * Uses the same login guard and logout side effect as getCcHeader. The version data goes under
 * different keys: external-version, device and version instead of appver, sysver and apiver. It
 * also adds fixed fields and an app-id.
 */
val oldHeader = object : HeaderProvider {
    override fun headers(): Map<String, String> {
        val token = LoginUtils.token
        val userId = LoginUtils.userId

        if (token.isEmpty() || userId == 0) {
            AppConstantsManager.loginOut()
            throw NullPointerException("the header params [userId , token] was null or empty , returened by service creating!")
        }

        return hashMapOf<String, String>().also {
            it["Content-Type"] = "application/json"
            it["token"] = token
            it["charset"] = "UTF-8"
            it["userId"] = userId.toString()
            it["ostype"] = "android"
            // These are fixed literals. They do not depend on the device or the user.
            it["device-type"] = "2"
            it["api-version"] = "2"
            it["external-version"] = RequestHeaderInfoUtils.getVersionName()
            it["device"] = RequestHeaderInfoUtils.getSystemVersion()
            it["version"] = RequestHeaderInfoUtils.getVersionCode()
            it["timezone"] = RequestHeaderInfoUtils.getTimezone()
            it["lang"] = RequestHeaderInfoUtils.getAppSystemLocale()
            it["uuid"] = BaseApplication.ccDeviceToken
            // The channel is prefixed with "ElvaRix_", so channel "x" gives "ElvaRix_x".
            it["app-id"] = "ElvaRix_" + RequestHeaderInfoUtils.getChannel()
        }
    }
}

/**
 * Sends no token, userId or Content-Type and skips the login check, so this provider works while
 * logged out.
 */
val cdnFileHeader = object : HeaderProvider {
    override fun headers(): Map<String, String> {
        return hashMapOf<String, String>().also {
            it["charset"] = "UTF-8"
            it["device-type"] = "2"
            it["api-version"] = "2"
            it["external-version"] = RequestHeaderInfoUtils.getVersionName()
            it["device"] = RequestHeaderInfoUtils.getSystemVersion()
            it["version"] = RequestHeaderInfoUtils.getVersionCode()
            it["timezone"] = RequestHeaderInfoUtils.getTimezone()
            it["lang"] = RequestHeaderInfoUtils.getAppSystemLocale()
            it["uuid"] = BaseApplication.ccDeviceToken
        }
    }
}

/**
 * Has no login guard. A userId of 0 is sent as "0", and the token comes from getMCCGameToken
 * rather than LoginUtils.token.
 */
val gameHeader = object : HeaderProvider {
    override fun headers(): Map<String, String> {
        return hashMapOf<String, String>().also {
            it["Content-Type"] = "application/json"
            it["token"] = LoginUtils.getMCCGameToken()
            it["charset"] = "UTF-8"
            it["userId"] = LoginUtils.userId.toString()
            it["ostype"] = "android"
            it["lang"] = RequestHeaderInfoUtils.getAppSystemLocale()
            it["sysver"] = RequestHeaderInfoUtils.getSystemVersion()
            it["apiver"] = RequestHeaderInfoUtils.getVersionCode()
            it["appver"] = RequestHeaderInfoUtils.getVersionName()
            it["timezone"] = RequestHeaderInfoUtils.getTimezone()
            it["uuid"] = BaseApplication.ccDeviceToken
        }
    }
}


/**
 * Returns the property's current value on each url() call, so a change to that property affects
 * later calls without rebuilding this object.
 */
val cpvUrl = object : UrlProvider() {
    override fun url(): String {
        return ElvaRixConstant.getCpvDownUrlAddress
    }
}

val ugcUrl = object : UrlProvider() {
    override fun url(): String {
        return ElvaRixConstant.getUgcDownUrlAddress
    }
}

val coreUrl = object : UrlProvider() {
    override fun url(): String {
        return ElvaRixConstant.getCoreUrlAddress
    }
}


val gameUrl = object : UrlProvider() {
    override fun url(): String {
        return ElvaRixConstant.getGameAddress
    }
}



/**
 * Like the other URL providers, it is re-read on every call rather than captured once.
 */
val ccUrl = object : UrlProvider() {
    override fun url(): String {
        return ElvaRixConstant.getServerAddress
    }
}

val feedUrl = object : UrlProvider() {
    override fun url(): String {
        return ElvaRixConstant.getNewFeedAddress
    }
}

val imUrl = object : UrlProvider() {
    override fun url(): String {
        return ElvaRixConstant.getIMAddress
    }
}

val liveUrl = object : UrlProvider() {
    override fun url(): String {
        return ElvaRixConstant.getLiveAddress
    }
}
