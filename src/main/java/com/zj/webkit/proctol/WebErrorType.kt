package com.zj.webkit.proctol

/**
 * Why a page failed: the main frame could not be fetched, the server answered an error status, or
 * its certificate was refused.
 */
enum class WebErrorType {
    NET_ERROR, HTTP_ERROR, SSL_ERROR
}
