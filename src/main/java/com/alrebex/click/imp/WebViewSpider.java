/*
 * Follows a url or a block of html in an off-screen WebView until a listener accepts the url
 * reached, an error occurs or a timer expires. Every page start and every navigation is offered to
 * the OverrideUrlListener; a true answer sets redirected, stops both timers and destroys the view.
 * A 15 s hard timer restarts on each page start. A 3 s soft timer starts when a page reaches full
 * progress without navigating away, giving script-driven redirects time to fire. WebView work runs
 * on the main looper, and the state changes that end a run are guarded by one shared lock.
 */
package com.alrebex.click.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alrebex.Const;
import com.alrebex.rcommonlib.tools.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class WebViewSpider {


    interface OverrideUrlListener {
        boolean shouldOverrideStartedUrlLoading(String url);

        boolean shouldOverrideUrlLoading(String url);

        boolean shouldOverrideFinishedUrlLoading(String url);

        void onTimeout(String lastUrl, boolean isLongTimeout, String htmlInfo);

        void onError(int errorCode, String targetUrl, String message, String htmlInfo);

    }

    /**
     * Values of timeoutState; only STATE_LONG_TIMEOUT makes onTimeout report a long timeout.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_SHORT_TIMEOUT = 1;
    private static final int STATE_LONG_TIMEOUT = 2;

    /**
     * Also the lock for notifyTimeout and the WebView callbacks; as an interned literal, it is
     * shared by every spider instance in the process.
     */
    private static final String SPIDER_TAG = "RWVSpider_";
    private WebView webView;
    private Context context;
    private String originUrl;
    private String currentUrl;
    private String lastHtml;
    private Handler handler;
    private int timeoutState;
    /**
     * Timer lengths in milliseconds: 15000 for the hard timer and 3000 for the soft one.
     */
    private int hardTimeoutMs = 15 * 1000;
    private int softTimeoutMs = 3000;

    private OverrideUrlListener listener;

    /**
     * urlOverridden is set on each navigation and cleared on each page start; hasRedirect becomes
     * true from the second page start on.
     */
    boolean urlOverridden;
    boolean hasRedirect;
    /**
     * Set once the run has ended through a listener decision or an error; any later page start or
     * navigation is then turned into onTimeout.
     */
    private boolean redirected;

    private boolean timedOut = false;

    private String htmlData;
    private String userAgent;

    /**
     * Both timeout tasks set timedOut to true. Only timeoutState tells them apart, so onTimeout
     * receives true as isLongTimeout for the hard timeout alone.
     */
    private final Runnable hardTimeoutTask = new Runnable() {
        public void run() {
            timedOut = true;
            timeoutState = STATE_LONG_TIMEOUT;
            notifyTimeout();
        }
    };
    private final Runnable softTimeoutTask = new Runnable() {
        public void run() {
            timedOut = true;
            timeoutState = STATE_SHORT_TIMEOUT;
            notifyTimeout();
        }
    };

    /**
     * Both timers are cancelled first so the other task cannot report a second time. The listener
     * receives the last url the view started or navigated to.
     */
    private void notifyTimeout() {
        synchronized (SPIDER_TAG) {
            try {
                cancelTimeouts();
                webView.destroy();
                if (listener != null) {
                    listener.onTimeout(currentUrl, timeoutState == STATE_LONG_TIMEOUT, lastHtml);
                }
            } catch (Throwable error) {
            }
        }
    }

    private void rescheduleSoftTimeout() {
        cancelSoftTimeout();
        startSoftTimeout();
    }

    private void rescheduleHardTimeout() {
        cancelHardTimeout();
        startHardTimeout();
    }

    private void cancelSoftTimeout() {
        handler.removeCallbacks(softTimeoutTask);
    }

    private void cancelHardTimeout() {
        handler.removeCallbacks(hardTimeoutTask);
    }

    private void startSoftTimeout() {
        handler.postDelayed(softTimeoutTask, softTimeoutMs);
    }

    private void startHardTimeout() {
        handler.postDelayed(hardTimeoutTask, hardTimeoutMs);
    }


    public WebViewSpider(Context context) {
        // All timer tasks and posted loads run on this main-thread handler.
        handler = new Handler(Looper.getMainLooper());

        // A WebView must be built on the main thread, so off that thread its construction is
        // posted. loadContent later replaces this view with one built by initWebView.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            webView = new WebView(context);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView = new WebView(context);
                }
            });
        }
    }

    public void startLoading(Context context, String url, String htmlData, OverrideUrlListener listener, String ua) {
        Objects.requireNonNull(listener, "OverrideUrlLoadingListener can not be null");
        // A null context keeps the one stored by an earlier call.
        if (context != null) {
            this.context = context;
        }
        this.currentUrl = url;
        this.originUrl = url;
        this.htmlData = htmlData;
        this.userAgent = ua;
        this.listener = listener;
        // originUrl stays fixed, while currentUrl follows each start and navigation.
        loadPage(this.context, ua);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(final Context context, final String ua) {
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        // Script runs so page redirects fire. With no cache and no automatic images, every load
        // goes to the network without fetching pictures.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(false);
        // Page script sees the bridge as rskdlocal_obj; the injection in onPageFinished calls its
        // parseHTMLl.
        webView.addJavascriptInterface(new JsBridge(), "rskdlocal_obj");
        if (!TextUtils.isEmpty(ua)) {
            webView.getSettings().setUserAgentString(ua);
        }

        webView.setWebViewClient(new WebViewClient() {

            boolean hasNavigated() {
                return hasRedirect || urlOverridden;
            }

            // The error destroys the view and is reported as onError alone, with the url the view
            // had before it was destroyed.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                String targetUrl = view.getUrl();
                synchronized (SPIDER_TAG) {
                    redirected = true;
                    cancelTimeouts();
                    webView.destroy();
                }

                if (listener != null) {
                    listener.onError(errorCode, targetUrl, description, lastHtml);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Only a finished page whose url matches originUrl case-insensitively
                    // schedules the injection.
                    if (TextUtils.isEmpty(url) == false && url.equalsIgnoreCase(originUrl)) {
                        ThreadUtils.executeDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Rechecked after 8000 ms against currentUrl, so nothing is
                                    // injected if the view moved on in the meantime. The body html
                                    // is wrapped in head tags and sent along with originUrl.
                                    if (originUrl != null && originUrl.equalsIgnoreCase(currentUrl)) {
                                        view.loadUrl("javascript:window.rskdlocal_obj.parseHTMLl('<head>'+" +
                                                "document.getElementsByTagName('body')[0].innerHTML+'</head>','" + originUrl + "');");
                                    }
                                } catch (Exception e) {
                                    if (Const.DebugFlags.debug) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, 8000L);
                    }
                    super.onPageFinished(view, url);
                } catch (Exception e) {
                    if (Const.DebugFlags.debug) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // After the run has ended, a new page start is reported as onTimeout with
                // isLongTimeout false instead of being offered to the listener.
                if (redirected) {
                    timeoutState = STATE_NORMAL;
                    notifyTimeout();
                    return;
                }
                urlOverridden = false;
                // The tag marks the view as having started once; every later start on the same
                // view counts as a redirect.
                if (view.getTag() == null) {
                    view.setTag("has_first_started");
                } else {
                    hasRedirect = true;
                }
                synchronized (SPIDER_TAG) {
                    boolean stopLoading = hasNavigated();
                    currentUrl = url;
                    // A true answer from the listener ends resolution: the timers stop and the
                    // view is destroyed. Otherwise the 15 s hard timer starts over.
                    if (listener != null && listener.shouldOverrideStartedUrlLoading(url)) {
                        redirected = true;
                        cancelTimeouts();
                        webView.destroy();
                    } else {
                        rescheduleHardTimeout();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                synchronized (SPIDER_TAG) {
                    // A navigation means the page did not settle, so the soft timer is cancelled
                    // while the hard timer keeps running.
                    urlOverridden = true;
                    cancelSoftTimeout();
                    if (redirected) {
                        cancelHardTimeout();
                        notifyTimeout();
                        return true;
                    }
                    currentUrl = url;
                    if (listener != null) {
                        boolean isJumpable = listener.shouldOverrideUrlLoading(url);
                        if (isJumpable) {
                            redirected = true;
                            cancelTimeouts();
                            webView.destroy();
                            return true;
                        }
                    }
                }
                // The spider takes over the load, sending the current page as Referer. Returning
                // true stops WebView from loading the url a second time.
                Map<String, String> headers = new HashMap<String, String>();
                if (webView.getUrl() != null) {
                    headers.put("Referer", webView.getUrl());
                }
                webView.loadUrl(url, headers);
                return true;
            }


        });
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The soft timer starts only when nothing has navigated since the last page start.
                // If no redirect follows within 3 s, onTimeout reports the current url with
                // isLongTimeout false.
                if (newProgress == 100) {
                    if (!redirected && !urlOverridden) {
                        rescheduleSoftTimeout();
                    }
                    if (listener != null) {
                        listener.shouldOverrideFinishedUrlLoading(view.getUrl());
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return true;
            }
        };

        webView.setWebChromeClient(wvcc);
    }

    final class JsBridge {
        @JavascriptInterface
        public void parseHTMLl(String html, String url) {
        }
    }

    private void loadPage(final Context context, final String ua) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // loadContent must run on the main thread because it builds and drives the WebView.
            loadContent(context, currentUrl, ua);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadContent(context, currentUrl, ua);
                }
            });
        }
    }

    private void loadContent(Context ctx, String url, String ua) {
        try {
            initWebView(ctx, ua);
            // When html is given, it is loaded with url as both base and history url, so relative
            // links resolve against that url.
            if (!TextUtils.isEmpty(htmlData)) {
                webView.getSettings().setDefaultTextEncodingName("utf-8");
                webView.loadDataWithBaseURL(url, htmlData, "*/*", "utf-8", url);
            } else {
                webView.loadUrl(url);
            }
        } catch (Throwable error) {
            try {
                if (listener != null) {
                    // A failure while creating or loading the view is reported as onError with
                    // code 0.
                    listener.onError(STATE_NORMAL, currentUrl, error.getMessage(), lastHtml);
                }
            } catch (Exception e) { }
        }
    }


    /**
     * Called before each destroy so neither timer fires against a destroyed view.
     */
    private void cancelTimeouts() {
        cancelSoftTimeout();
        cancelHardTimeout();
    }

}
