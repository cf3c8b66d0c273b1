/*
 * Routes an ad click to one of three paths chosen by the ad's click jump type. Types 1, 3 and 4
 * open the click url directly through UrlJumper. Type 2 first resolves the url with
 * JumpUrlResolver and may then open the market page or the resolved target. Every other type opens
 * the url inside InteractiveAdHelper. Each path turns its own callbacks into ClickJumpListener
 * events that carry a ClickableBean.JumpResult, and the interactive path also relays its ad events
 * to an optional InteractiveAdListener2. The context and source url given at construction are
 * shared by every click one instance handles.
 */
package com.alrebex.click;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alrebex.click.bean.ClickableBean;
import com.alrebex.click.imp.JumpUrlResolver;
import com.alrebex.click.listener.ClickJumpListener;
import com.alrebex.click.listener.InteractiveAdListener2;
import com.alrebex.core.interactivead.InteractiveAdHelper;
import com.alrebex.tools.UrlJumper;

public class ClickJumpHandler {

    /**
     * Passed to InteractiveAdHelper.open as its source url in the default branch of dispatchClick;
     * no other path reads it.
     */
    private String sourceUrl;
    /**
     * Used only for the market-page attempt in jumpToTarget; every other jump uses the bean's
     * application context instead.
     */
    private Context context;

    public ClickJumpHandler(Context context, String sourceUrl) {
        this.context = context;
        this.sourceUrl = sourceUrl;
    }

    /**
     * Sends no InteractiveAdListener2, so on the interactive path only the load-success,
     * load-failure and start events reach the caller. needOpenTarget matters only for type 2
     * clicks, where false resolves the url without opening anything.
     */
    public void handleClick(ClickableBean clickBean, ClickJumpListener listener, boolean needOpenTarget) {
        dispatchClick(clickBean, listener, needOpenTarget, null);
    }

    /**
     * Differs from handleClickOnly only for type 2 clicks, the one path that reads the open flag.
     */
    public void handleClickAndOpen(ClickableBean clickBean, ClickJumpListener listener) {
        handleClick(clickBean, listener, true);
    }

    public void handleClickOnly(ClickableBean clickBean, ClickJumpListener listener) {
        handleClick(clickBean, listener, false);
    }

    /**
     * Reached only from the type 2 case of dispatchClick. The resolver works asynchronously, so
     * this returns before any callback; events arrive through the wrapping listener below, which
     * adds the open step after a successful resolution.
     */
    private void jumpToTarget(ClickableBean clickBean, ClickJumpListener listener, boolean needOpenTarget) {
        new JumpUrlResolver(clickBean, new ClickJumpListener() {
            @Override
            public void onClickJumpFailure(ClickableBean clickBean, ClickableBean.JumpResult result) {
                // Resolution failures are forwarded unchanged, and nothing is opened.
                if (listener != null) {
                    listener.onClickJumpFailure(clickBean, result);
                }
            }

            @Override
            public void onClickJumpSuccess(ClickableBean clickBean, ClickableBean.JumpResult result) {
                // The open step sits inside this null check, so with a null listener a successful
                // resolution opens nothing. The caller first learns that the url resolved, then
                // whether the target was opened.
                if (listener != null) {
                    listener.onClickJumpSuccess(clickBean, result);
                    if (needOpenTarget) {
                        // type 2: try the market page first, fall back to the resolved target url
                        if (clickBean.getAdInfo().getClickJumpType() == 2) {
                            if (!UrlJumper.tryJump(context, "market://details?id=" + clickBean.getAdInfo().getPackageName())) {
                                // The callbacks are empty, so the outcome of this jump is not
                                // passed on.
                                UrlJumper.jump(clickBean.getApplicationContext(), result.targetUrl, new UrlJumper.JumpCallback() {
                                    @Override
                                    public void onFailed(String errorInfo) {
                                    }

                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSucceed() {
                                    }
                                });
                            }
                        } else {
                            UrlJumper.jump(clickBean.getApplicationContext(), result.targetUrl, new UrlJumper.JumpCallback() {
                                @Override
                                public void onFailed(String errorInfo) {
                                }

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSucceed() {
                                }
                            });
                        }
                        // Sent as soon as a jump has been issued, without waiting for any
                        // UrlJumper callback.
                        listener.onJump2TargetSuccess(clickBean, result);
                    } else {
                        // When opening was not requested, the caller gets onJump2TargetFailure
                        // with this message right after onClickJumpSuccess, which tells a
                        // resolved-only click apart from an opened one.
                        result.errorMessage = "no need open target.. justjump...";
                        listener.onJump2TargetFailure(clickBean, result);
                    }
                }

            }

            // JumpUrlResolver and ResolverCallback never call these two; the wrapper emits the
            // target events to the outer listener itself.
            @Override
            public void onJump2TargetFailure(ClickableBean clickBean, ClickableBean.JumpResult result) {

            }

            @Override
            public void onJump2TargetSuccess(ClickableBean clickBean, ClickableBean.JumpResult result) {

            }

            // Relays the resolver's start, fired from fetchTarget before the request is made.
            @Override
            public void onStart(ClickableBean clickBean) {
                if (listener != null) {
                    listener.onStart(clickBean);
                }
            }
        }).start();
    }

    /**
     * justDoJump is passed on as needOpenTarget for type 2 clicks and ignored by every other type.
     * interactListener may be null; it receives only the interactive ad events from the default
     * branch.
     */
    public void dispatchClick(ClickableBean clickBean, ClickJumpListener listener, boolean justDoJump, InteractiveAdListener2 interactListener) {

        // Placeholder code -9999. Only the null-bean failure below uses this object; every
        // callback builds its own result.
        ClickableBean.JumpResult result = new ClickableBean.JumpResult("", -9999, "", false);
        // A null bean is reported as a failure whose bean argument is null, so listeners must
        // accept null there.
        if (clickBean == null) {
            if (listener != null) {
                result.errorMessage = "ClickableBeaninfo is null ...";
                listener.onClickJumpFailure(clickBean, result);
            }

            return;
        }
        // The default label sits before case 2, but switch matching does not depend on label
        // order. Type 2 still reaches jumpToTarget, and only types outside 1 to 4 take the
        // interactive path.
        switch (clickBean.getAdInfo().getClickJumpType()) {
            case 1:
            case 3:
            case 4:
                // The click url is opened as it stands, without resolution. Failures carry code
                // -999 and the UrlJumper error text; success reports 200 with the click url as
                // target.
                UrlJumper.jump(clickBean.getApplicationContext(), clickBean.getAdInfo().getClickJumpUrl(), new UrlJumper.JumpCallback() {
                    @Override
                    public void onFailed(String errorInfo) {
                        if (listener != null) {
                            ClickableBean.JumpResult finalResult = new ClickableBean.JumpResult(clickBean.getAdInfo().getClickJumpUrl(), -999, errorInfo, false);
                            finalResult.errorMessage = errorInfo;
                            listener.onClickJumpFailure(clickBean, finalResult);
                        }
                    }

                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart(clickBean);
                        }
                    }

                    @Override
                    public void onSucceed() {
                        if (listener != null) {
                            ClickableBean.JumpResult finalResult = new ClickableBean.JumpResult(clickBean.getAdInfo().getClickJumpUrl(), 200, "", false);
                            listener.onClickJumpSuccess(clickBean, finalResult);
                        }
                    }


                });
                return;
            default:
                // Opens the click url inside InteractiveAdHelper together with the handler's
                // source url. Page-load outcomes become JumpResults for listener, onWebViewStart
                // maps to listener.onStart, and the other events go to interactListener untouched.
                InteractiveAdHelper.open(clickBean.getApplicationContext(), sourceUrl,  clickBean.getAdInfo().getClickJumpUrl(), new com.alrebex.core.interactivead.listener.InteractiveAdListener2() {
                    @Override
                    public void onWebViewLoadedFailure(String htmlUrl, int httpCode, String errorMessage) {
                        if (listener != null) {
                            // The web view's own http code is kept, so a failure can carry, for
                            // example, 404 instead of the -999 used on the direct path.
                            ClickableBean.JumpResult finalResult = new ClickableBean.JumpResult(htmlUrl, httpCode, errorMessage, false);
                            finalResult.errorMessage = errorMessage;
                            listener.onClickJumpFailure(clickBean, finalResult);
                        }
                    }

                    @Override
                    public void onWebViewLoadedSuccess(String htmlUrl) {
                        if (listener != null) {
                            ClickableBean.JumpResult finalResult = new ClickableBean.JumpResult(htmlUrl, 200, "", false);
                            listener.onClickJumpSuccess(clickBean, finalResult);
                        }
                    }

                    @Override
                    public void onInteractiveShowSuccess() {
                        if (interactListener != null) {
                            interactListener.onInteractiveShowSuccess();
                        }
                    }

                    @Override
                    public void onInteractiveShowFailed(String errorMessage) {
                        if (interactListener != null) {
                            interactListener.onInteractiveShowFailed(errorMessage);
                        }
                    }

                    @Override
                    public void onClickInteractive() {
                        if (interactListener != null) {
                            interactListener.onClickInteractive();
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        if (interactListener != null) {
                            interactListener.onProgress(progress);
                        }
                    }

                    @Override
                    public void onPlayMaxTimes(@NonNull String packageName, int progress) {
                        if (interactListener != null) {
                            interactListener.onPlayMaxTimes(packageName, progress);
                        }
                    }

                    @Override
                    public void onRewarded() {
                        if (interactListener != null) {
                            interactListener.onRewarded();
                        }
                    }

                    @Override
                    public void onAdSelectShowSuccess(int loadCost) {
                        if (interactListener != null) {
                            interactListener.onAdSelectShowSuccess(loadCost);
                        }
                    }

                    @Override
                    public void onH5PageLoadStart() {
                        if (interactListener != null) {
                            interactListener.onH5PageLoadStart();
                        }
                    }

                    @Override
                    public void onH5PageLoadSuccess() {
                        if (interactListener != null) {
                            interactListener.onH5PageLoadSuccess();
                        }
                    }

                    @Override
                    public void onH5PageLoadFailed(String errorMessage) {
                        if (interactListener != null) {
                            interactListener.onH5PageLoadFailed(errorMessage);
                        }
                    }

                    @Override
                    public void onJump2OutSideBrowser(String url, String title, String adId, int reqType) {
                        if (interactListener != null) {
                            interactListener.onJump2OutSideBrowser(url, title, adId, reqType);
                        }
                    }

                    @Override
                    public void onAdSelected(String item, String pn, String copt, int action, String reason, String newTk, String permissionJson) {
                        if (interactListener != null) {
                            interactListener.onAdSelected(item, pn, copt, action, reason, newTk, permissionJson);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (interactListener != null) {
                            interactListener.onAdClosed();
                        }
                    }

                    // Mapped to ClickJumpListener.onStart so all three paths report a start to the
                    // same listener.
                    @Override
                    public void onWebViewStart() {
                        if (listener != null) {
                            listener.onStart(clickBean);
                        }
                    }
                });
                return;
            case 2:
                // Unlike the other branches, completion arrives later, asynchronously through
                // JumpUrlResolver.start.
                jumpToTarget(clickBean, listener, justDoJump);
                break;

        }
    }
}
