/*
 * Adapts WebViewSpider events to JumpUrlResolver's listener, writing into the resolver's shared
 * JumpResult before each call. A url counts as final when isJumpableUrl accepts it, and the true
 * answer tells the spider to stop. Timeouts are reported as success with the last url reached, and
 * errors as failure. resolver must be assigned before the spider calls in, since this class never
 * sets it.
 */
package com.alrebex.click.imp;

import android.text.TextUtils;

class ResolverCallback implements WebViewSpider.OverrideUrlListener {
    JumpUrlResolver resolver;

    @Override
    public boolean shouldOverrideStartedUrlLoading(String url) {
        // Same rule as shouldOverrideUrlLoading: a jumpable url is reported as success with code
        // 200 and becomes the target, and returning true makes the spider destroy its view.
        boolean jumpable = resolver.isJumpableUrl(url);
        if (jumpable) {
            resolver.result.jump302TimesTimeout = false;
            resolver.result.htmlContent = "";
            resolver.result.targetUrl = url;
            resolver.result.lastHttpCode = 200;
            if (resolver.listener != null) {
                resolver.listener.onClickJumpSuccess(resolver.clickBean, resolver.result);
            }
        }
        return jumpable;
    }

    /**
     * When this returns true, the spider stops its timers and destroys its view; no onTimeout
     * follows.
     */
    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        boolean jumpable = resolver.isJumpableUrl(url);
        if (jumpable) {
            resolver.result.jump302TimesTimeout = false;
            resolver.result.htmlContent = "";
            resolver.result.targetUrl = url;
            resolver.result.lastHttpCode = 200;
            if (resolver.listener != null) {
                resolver.listener.onClickJumpSuccess(resolver.clickBean, resolver.result);
            }
        }
        return jumpable;
    }

    @Override
    public boolean shouldOverrideFinishedUrlLoading(String url) {
        // The spider ignores this return value, so it has no effect on loading.
        return false;
    }

    @Override
    public void onTimeout(String lastUrl, boolean isLongTimeout, String htmlInfo) {
        resolver.isJumpableUrl(lastUrl);
        // Success is reported even when lastUrl is not jumpable. jump302TimesTimeout is true only
        // after the 15 s hard timeout and false after the 3 s soft one.
        resolver.result.jump302TimesTimeout = isLongTimeout;
        resolver.result.htmlContent = htmlInfo;
        resolver.result.targetUrl = lastUrl;
        resolver.result.lastHttpCode = 200;

        if (resolver.listener != null) {
            resolver.listener.onClickJumpSuccess(resolver.clickBean, resolver.result);
        }

    }

    @Override
    public void onError(int errorCode, String targetUrl, String message, String htmlInfo) {

        if (!TextUtils.isEmpty(message)) {
            resolver.result.errorMessage = message;
        }
        if (!TextUtils.isEmpty(htmlInfo)) {
            resolver.result.htmlContent = htmlInfo;
        }
        resolver.result.jump302TimesTimeout = false;
        resolver.result.targetUrl = targetUrl;
        // errorCode becomes lastHttpCode; it is 0 when the spider failed to start loading.
        resolver.result.lastHttpCode = errorCode;

        resolver.isJumpableUrl(targetUrl);
        if (resolver.listener != null) {
            resolver.listener.onClickJumpFailure(resolver.clickBean, resolver.result);
        }
    }
}
