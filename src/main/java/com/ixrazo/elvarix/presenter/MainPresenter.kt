/*
 * Drives the main screen's server calls and hands the results to MainView. Each public method
 * returns early when checkNetWork() reports false (obtainReward skips this check), asks the
 * injected MainService for a call, and passes it to execute with a BaseSubscriber bound to mView
 * plus the lifecycle provider. Non-null responses are decoded with Gson into beans such as
 * WindowBaseBean, UserConfigBean, TimerInfoBean, ShareInfoBean or Principal, or only acknowledged
 * with a view callback. Most methods read userid and token from LoginUtils; apiMultiGet and both
 * getUserViewDo overloads take them as arguments. mService must be injected before any method
 * runs.
 */
package com.ixrazo.elvarix.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.BaseTogetherResp
import com.zj.provider.service.login.users.Principal
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.data.protocol.UserConfigBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.EncryPtorRules
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.PolymerizationJsonUtils
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import com.ixrazo.elvarix.data.protocol.WindowBaseBean
import com.ixrazo.elvarix.data.protocol.WindowType
import com.ixrazo.elvarix.presenter.view.MainView
import com.ixrazo.elvarix.service.MainService
import com.ixrazo.provider.data.protocol.ShareInfoBean

import javax.inject.Inject

class MainPresenter @Inject constructor() : BasePresenter<MainView>() {

    @Inject
    lateinit var mService: MainService

    /**
     * 聚合接口，一口气返回所有的配置
     */
    fun apiMultiGet(
        userid: Int,
        token: String,
        uri_list: String,
        android_param_list: String,
        wifi: Boolean
    ) {
        // With no network the method returns silently: neither onError nor onStartShowDialog is
        // called.
        if (!checkNetWork()) {
            return
        }
        val subscription = mService.apiMultiGet(
            userid,
            token,
            uri_list,
            android_param_list,
            wifi
        )
        execute(subscription, object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (t != null) {
                    // The combined response is split into a list of BaseTogetherResp, and a bean's
                    // position decides its meaning: index 0 becomes a COIN_UPGRADE_WINDOW, index 1
                    // a NOTICE_WINDOW, and any later index is dropped even when its code and data
                    // are valid.
                    val beans = PolymerizationJsonUtils.getTogetherJsonBean(t)
                    val windowBeans = ArrayList<WindowBaseBean>()
                    for (i in beans.indices) {
                        val bean: BaseTogetherResp = beans[i]
                        // Only code 1 with non-empty data is parsed; code 1 with null or empty
                        // data is skipped quietly, while any other code is reported through
                        // onError and the loop keeps going. Example: [code 1 with data, code 0]
                        // adds one upgrade window, calls onError once, then shows that single
                        // window.
                        if (bean.code == 1 && !bean.data.isNullOrEmpty()) {
                            // 解析内容
                            when (i) {
                                0 -> {
                                    // 弹出升级界面
                                    val base =
                                        Gson().fromJson(bean.data, WindowBaseBean::class.java)
                                    base.type = WindowType.COIN_UPGRADE_WINDOW
                                    windowBeans.add(base)
                                }
                                1 -> {
                                    // 弹出页面
                                    val base =
                                        Gson().fromJson(bean.data, WindowBaseBean::class.java)
                                    base.type = WindowType.NOTICE_WINDOW
                                    windowBeans.add(base)
                                }
                            }

                        } else {
                            if (bean.code != 1) {
                                mView.onError(bean.msg, bean.code)
                            }
                        }
                    }
                    // Called after the loop even when windowBeans is empty, with the windows in
                    // index order, upgrade before notice.
                    mView.onStartShowDialog(windowBeans)
                }
            }
        }, getLifecycleProvider())
    }

    /**
     * 开启网络请求配置
     */
    fun appConfig() {
        if (!checkNetWork()) return
        // Sends the credentials stored in LoginUtils rather than taking them as arguments.
        val subscribe = mService.appConfig(LoginUtils.userid, LoginUtils.token)
        execute(
            subscribe, object : BaseSubscriber<String>(mView) {
                override fun onNext(t: String?) {
                    if (t != null) {
                        // A null body sends nothing to the view; otherwise the raw JSON becomes a
                        // UserConfigBean.
                        mView.onGetConfig(Gson().fromJson(t, UserConfigBean::class.java))
                    }
                }
            }, getLifecycleProvider())
    }

    /**
     * android升级检测接口
     */
    fun appUpDate(wifi: Boolean, needCallingCode: Boolean) {
        if (!checkNetWork()) {
            return
        }
        val subscription = mService.appUpDate(wifi, needCallingCode)
        execute(subscription, object : BaseSubscriber<String>(mView) {
            // Overrides without calling super.onError, so for this request only onAppUpDateError
            // reaches the view.
            override fun onError(e: Throwable?) {
                mView.onAppUpDateError()
            }

            override fun onNext(t: String?) {
                if (t != null) {
                    mView.onAppUpDate(Gson().fromJson(t, WindowBaseBean::class.java))
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 用户点点，记录日志
     */
    fun getDevUserviewDo(
        eventType: String,
        sourceId: String,
        status: String,
        source: String,
        feedOrder: String,
        duration: String
    ) {
        if (!checkNetWork()) {
            return
        }
        val subscription =
            mService.getDevUserviewDo(eventType, sourceId, status, source, feedOrder, duration)
        // The response body is not read; any non-null value triggers onUserviewDoResult, the same
        // callback both getUserViewDo overloads use.
        execute(subscription, object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (t != null) {
                    mView.onUserviewDoResult()
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 用户奖励列表
     */
    fun getRewardList() {
        if (!checkNetWork(true)) return
        // The showCashOutGuide flag from LoginUtils is sent along with the stored credentials.
        val subscribe =
            mService.getRewardList(LoginUtils.userid, LoginUtils.token, LoginUtils.showCashOutGuide)
        execute(
            subscribe, object : BaseSubscriber<String>(mView) {
                override fun onNext(t: String?) {
                }
            }, getLifecycleProvider())
    }

    /**
     * 分享信息
     */
    fun getShareInfo() {
        if (!checkNetWork()) return
        val subscribe = mService.getShareInfo()
        execute(
            subscribe, object : BaseSubscriber<String>(mView) {
                override fun onNext(t: String?) {
                    // Unlike the other handlers here, this one runs the base onNext before its own
                    // handling.
                    super.onNext(t)
                    if (t != null) {
                        // The body is first decrypted with EncryPtorRules and then parsed; if
                        // either step throws, the catch parses the same string as plain JSON, so
                        // both encrypted and plain bodies yield a ShareInfoBean.
                        try {
                            val decrypt = Gson().fromJson(
                                EncryPtorRules.decrypt(t),
                                ShareInfoBean::class.java
                            )
                            mView.onShareInfo(
                                decrypt
                            )
                        } catch (e: Exception) {
                            // 解密失败时按明文解析
                            mView.onShareInfo(
                                Gson().fromJson(
                                    t,
                                    ShareInfoBean::class.java
                                )
                            )
                        }
                    }
                }
            }, getLifecycleProvider())
    }

    /**
     * 刷新阅读时长
     */
    fun getTimerRefreshReadingTime(day: String, articleTime: Int, videoTime: Int) {
        if (!checkNetWork()) {
            return
        }
        // Also returns without a request when LoginUtils.token equals the empty string, a check no
        // other method here makes.
        if (LoginUtils.token == "") {
            return
        }
        // day, articleTime and videoTime are forwarded unchanged after the stored credentials.
        val subscription = mService.getTimerRefreshReadingTime(
            LoginUtils.userid,
            LoginUtils.token,
            day,
            articleTime,
            videoTime
        )
        execute(subscription, object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (t != null) {
                    mView.onTimerRefreshReadingTime()
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 用户动作，记录日志
     */
    fun getUserViewDo(
        userid: Int,
        token: String,
        pid: Int,
        duration: Int,
        status: Int,
        source: Int,
        feedOrder: Int
    ) {
        if (!checkNetWork()) {
            return
        }
        // Credentials come from the caller here, not from LoginUtils.
        val subscription = mService.getUserviewDo(
            userid,
            token,
            pid,
            duration,
            status,
            source,
            feedOrder
        )
        // The service reports a Boolean here; only true reaches onUserviewDoResult, while false or
        // null ends silently.
        execute(subscription, object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean?) {
                if (t != null && t) {
                    mView.onUserviewDoResult()
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 通知点击
     */
    fun notificationClick(messageId: String) {
        if (!checkNetWork()) {
            return
        }
        // Only the user id and message id are sent, with no token, unlike notificationReceipt.
        val subscription = mService.notificationClick(
            LoginUtils.userid,
            messageId
        )
        execute(subscription, object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (t != null) {
                    mView.onNotificationClickResult()
                }
            }
        }, getLifecycleProvider())
    }

    /**
     * 通知回执
     */
    fun notificationReceipt(messageId: String) {
        if (!checkNetWork()) {
            return
        }
        // Sends the token as well as the user id, unlike notificationClick.
        val subscription = mService.notificationReceipt(
            LoginUtils.userid, LoginUtils.token,
            messageId
        )
        execute(subscription, object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (t != null) {
                    mView.onNotificationReceiptResult()
                }
            }
        }, getLifecycleProvider())
    }

    /**
     * 领取奖励
     */
    fun obtainReward(
        version: Int,
        day: String,
        videoTime: Int,
        articleTime: Int,
        rewardTime: Int,
        rewardType: String,
        activeDay: Int,
        specific: Boolean,
        startPointView: RewardControlsLayout,
        isCompleted: Boolean
    ) {
        // No checkNetWork call precedes this request, so it is issued whatever the connectivity.
        val subscription = mService.obtainReward(
            LoginUtils.userid, LoginUtils.token,version,day, videoTime,
            articleTime, rewardTime, rewardType,activeDay,specific
        )
        // startPointView, isCompleted and rewardType are captured and handed back unchanged in
        // both the success and error callbacks, so the view can update the same control that
        // started the claim.
        execute(subscription, object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean?) {
                // A false or null result calls neither onObtainReward nor onObtainRewardError.
                if (t != null && t) {
                    mView.onObtainReward(
                        startPointView,
                        isCompleted,
                        rewardType
                    )
                }
            }

            override fun onError(e: Throwable?) {
                // Runs the base error handling first, then tells the view the claim failed.
                super.onError(e)
                mView.onObtainRewardError(startPointView, isCompleted, rewardType)
            }
        }, lifecycleProvider)
    }

    /**
     * 获取计时器信息
     */
    fun readingTimer() {
        if (!checkNetWork()) {
            return
        }
        val subscribe = mService.readingTimer(LoginUtils.userid, LoginUtils.token)

        execute(
            subscribe,
            object : BaseSubscriber<String>(mView) {
                override fun onNext(t: String?) {
                    if (t != null) {
                        // The raw JSON is decoded into TimerInfoBean; a null body produces no
                        // callback.
                        mView.onTimerInfo(Gson().fromJson(t, TimerInfoBean::class.java))
                    }
                }

            },
            getLifecycleProvider()
        )
    }

    /**
     * 上传Fcm token
     */
    fun storeFcmToken(fcmToken: String) {
        if (!checkNetWork()) {
            return
        }
        // Uploads the given FCM token with the stored credentials; the body is only checked for
        // null before onStoreFcmTokenResult.
        val subscription = mService.storeFcmToken(
            LoginUtils.userid,
            LoginUtils.token,
            fcmToken
        )
        execute(subscription, object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (t != null) {
                    mView.onStoreFcmTokenResult()
                }
            }
        }, getLifecycleProvider())
    }

    /**
     * 用户领取专属奖励
     */
    fun userCollectFeatureReward(rewardId: Int) {
        if (!checkNetWork()) {
            return
        }
        val subscription = mService.userCollectFeatureReward(
            LoginUtils.userid, LoginUtils.token,
            rewardId
        )
        // The body is ignored apart from its null check; rewardId is sent as given.
        execute(subscription, object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (t != null) {
                    mView.onUserCollectFeatureRewardResult()
                }
            }
        }, getLifecycleProvider())
    }

    /**
     * 用户个人信息
     */
    fun userSelfInfo() {
        if (!checkNetWork()) {
            return
        }
        val subscription = mService.userSelfInfo(
            LoginUtils.userid, LoginUtils.token
        )
        execute(subscription, object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (t != null) {
                    // Decodes the body into Principal, a class from com.zj.provider rather than
                    // this app's protocol package.
                    mView.onUserSelfInfoResult(Gson().fromJson(t, Principal::class.java))
                }
            }
        }, getLifecycleProvider())
    }

    /**
     * 用户动作点点，记录日志
     */
    fun getUserViewDo(
        userid: Int,
        token: String,
        pid: Int,
        duration: Int,
        status: Int,
        source: Int,
        feedOrder: Int,
        push_type: String
    ) {
        if (!checkNetWork()) {
            return
        }
        // Same as the seven-argument overload except that push_type is forwarded as an extra
        // argument, which selects the matching MainService overload; both end in
        // onUserviewDoResult only on a true result.
        val subscription = mService.getUserviewDo(
            userid, token,
            pid,
            duration,
            status,
            source,
            feedOrder,
            push_type
        )
        execute(subscription, object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean?) {
                if (t != null && t) {
                    mView.onUserviewDoResult()
                }
            }
        }, lifecycleProvider)
    }
}
