/*
 * Resolves an ad's click url by requesting it with the bean's user agent and reporting the outcome
 * to a ClickJumpListener. start checks the bean, takes its application context and runs
 * fetchTarget through ThreadUtils.execute. fetchTarget fires onStart and then hands the request to
 * HttpFetcher with responseListener as its callback. One JumpResult is filled in by every
 * callback, both here and in ResolverCallback through the package-visible fields, and the same
 * object is passed to the listener each time, so values left by an earlier callback can remain.
 */
package com.alrebex.click.imp;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alrebex.click.bean.ClickableBean;
import com.alrebex.click.listener.ClickJumpListener;
import com.alrebex.rcommonlib.nohttp.rest.OnResponseListener;
import com.alrebex.rcommonlib.nohttp.rest.Response;
import com.alrebex.rcommonlib.tools.ThreadUtils;
import com.alrebex.tools.UrlJumper;

public class JumpUrlResolver {
    ClickableBean clickBean;
    ClickJumpListener listener;
    Context context;
    /**
     * Created with code -9999 and reused; a failing callback changes only the fields it has new
     * values for.
     */
    ClickableBean.JumpResult result;

    public JumpUrlResolver(ClickableBean clickBean, ClickJumpListener listener) {
        this.clickBean = clickBean;
        this.listener = listener;

        this.result = new ClickableBean.JumpResult("", -9999, "", false);
    }

    private boolean isSchemeUrl(String url) {
        return UrlJumper.isAppScheme(url);
    }

    private boolean isRelativePath(String url) {
        return url.startsWith("/");
    }


    final boolean isJumpableUrl(String url) {
        if (isSpecialScheme(url)) {
            return true;
        }

        if (isApkUrl(url)) {
            return true;
        }

        if (isSchemeUrl(url)) {
            return true;
        }

        return false;
    }

    public void start() {
        if (clickBean == null) {
            if (listener != null) {
                result.errorMessage = "ClickableBean  is null";
                listener.onClickJumpFailure(clickBean, result);
            }
            return;
        }
        // Taken before the work is handed off, so fetchTarget reads a context that is already set.
        context = clickBean.getApplicationContext();
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                fetchTarget();
            }
        });
    }

    private void fetchTarget() {
        if (listener != null) {
            listener.onStart(clickBean);
        }

        new HttpFetcher().fetch(context, clickBean.getAdInfo().getClickJumpUrl(), clickBean.getUa(), responseListener);
    }


    private boolean isNotHttpUrl(String url) {
        return !URLUtil.isNetworkUrl(url);
    }

    private boolean isSpecialScheme(String url) {
        return UrlJumper.isIntentScheme(url);
    }


    private boolean isApkUrl(String url) {
        return !TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".apk");
    }

    private boolean isHttpOk(int code) {
        return code == 200;
    }

    private boolean isRedirectCode(int code) {
        return code == 301 || code == 302 || code == 307;
    }

    private boolean isErrorCode(int code) {
        return code >= 400;
    }


    final OnResponseListener responseListener = new OnResponseListener() {
        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response response) {
            result.jump302TimesTimeout = false;
            // The response body is stored as html and targetUrl is cleared, so from this path a
            // listener gets page content rather than a final url.
            result.htmlContent = (String) response.get();
            result.targetUrl = "";
            result.lastHttpCode = 200;
            if (listener != null) {
                listener.onClickJumpSuccess(clickBean, result);
            }
        }

        @Override
        public void onFailed(int what, Response response) {
            // An empty message or body keeps whatever the result already held. The code is taken
            // from the response headers, for example 404.
            if (!TextUtils.isEmpty(response.getException().getMessage())) {
                result.errorMessage = response.getException().getMessage();
            }
            if (!TextUtils.isEmpty((String) response.get())) {
                result.htmlContent = (String) response.get();
            }
            result.jump302TimesTimeout = false;
            result.lastHttpCode = response.getHeaders().getResponseCode();
            if (listener != null) {
                listener.onClickJumpFailure(clickBean, result);
            }
        }

        @Override
        public void onFinish(int what) {

        }
    };


}
