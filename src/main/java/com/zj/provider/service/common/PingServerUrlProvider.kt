/*
 * Supplies a fixed base URL through the UrlProvider contract.
 */
package com.zj.provider.service.common

import com.zj.api.interceptor.UrlProvider

class PingServerUrlProvider : UrlProvider() {
    override fun url(): String = "https://api.example"
}
