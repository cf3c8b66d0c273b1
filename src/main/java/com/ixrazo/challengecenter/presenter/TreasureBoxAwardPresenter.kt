/*
 * Wraps TreasureBoxAwardService calls for a TreasureBoxAwardView: each public method checks
 * connectivity with checkNetWork, some call showLoading, then the service observable runs through
 * execute with lifecycleProvider, and onNext parses a non-null JSON string with Gson into a bean
 * for a view callback. Some arguments never reach the server and are only handed back with the
 * result, such as avatar, nickname, flag, index, and the key, lotteryId and count of gameByKey and
 * gameUserLogin, so the view can match a result to its request. Most calls read user id and token
 * from LoginUtils; gameByKey, gameUserLogin and getUserSelfInfo use only what the caller passes.
 * Only gameUserLogin, getRewardList and rewardTreasureChestOpen override onError to give the view
 * a separate failure callback. mService is lateinit and must be injected first.
 */
package com.ixrazo.challengecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.Principal
import com.ixrazo.baselibrary.data.protocol.RewardListBean
import com.ixrazo.baselibrary.data.protocol.RewardTreasureChestBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.challengecenter.data.protocol.ActivitySpinHelpBean
import com.ixrazo.challengecenter.data.protocol.GameExChangeStoreSuccessBean
import com.ixrazo.challengecenter.data.protocol.GameUserLoginBean
import com.ixrazo.challengecenter.data.protocol.IntegralWallCoinsBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.data.protocol.ReceiveGiftBean
import com.zj.provider.service.home.treasure.bean.SpinInviteCheckBean
import com.ixrazo.challengecenter.presenter.view.TreasureBoxAwardView
import com.ixrazo.challengecenter.service.TreasureBoxAwardService

import javax.inject.Inject

class TreasureBoxAwardPresenter @Inject constructor() : BasePresenter<TreasureBoxAwardView>() {

    @Inject
    lateinit var mService: TreasureBoxAwardService

    fun activitySpinHelp(targetUserId: Int, avatar: String, nickname: String) {
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        execute(mService.activitySpinHelp(LoginUtils.getUserid(), LoginUtils.getToken(), targetUserId), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (null != t) {
                    // avatar and nickname are not sent; they are forwarded with the parsed
                    // ActivitySpinHelpBean.
                    mView.onActivitySpinHelpResult(Gson().fromJson(t, ActivitySpinHelpBean::class.java), avatar, nickname)
                }
            }
        }, lifecycleProvider)
    }

    fun activitySpinInviteCheck(userId: Int) {
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        execute(mService.activitySpinInviteCheck(LoginUtils.getUserid(), LoginUtils.getToken(), userId), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (null != t) {
                    // userId goes into the request and is also handed back with the parsed bean.
                    mView.onActivitySpinInviteCheckResult(Gson().fromJson(t, SpinInviteCheckBean::class.java), userId)
                }
            }
        }, lifecycleProvider)
    }

    fun activitySpinReceiveGift(flag: Boolean) {
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        execute(mService.activitySpinReceiveGift(LoginUtils.getUserid(), LoginUtils.getToken()), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (null != t) {
                    mView.onActivitySpinReceiveGiftResult(Gson().fromJson(t, ReceiveGiftBean::class.java), flag)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 饼干转金币
     */
    fun bountyExchangeClapCoins() {
        if (!checkNetWork()) {
            return
        }
        execute(mService.bountyExchangeClapCoins(LoginUtils.getUserid(), LoginUtils.getToken()), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                // Besides a null value, the literal text null is skipped, because Gson parses it
                // to a null bean that would otherwise reach onBountyExchangeCoinsResult.
                if (null != t && "null" != t) {
                    mView.onBountyExchangeCoinsResult(Gson().fromJson(t, IntegralWallCoinsBean::class.java))
                }
            }
        }, lifecycleProvider)
    }

    fun gameByKey(key: String, lotteryId: String, count: Int, type: Int) {
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        // Only the key is sent, with no LoginUtils credentials; lotteryId, count and type return
        // unchanged with the parsed LuckTimeListBean.
        execute(mService.gameByKey(key), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (null != t) {
                    mView.onGameByKeyResult(Gson().fromJson(t, LuckTimeListBean::class.java), lotteryId, count, type)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * 兑换商城中的的物品时进行操作
     */
    fun storePayout(itemType: String, itemQuantity: Int, itemId: Int, costType: String, costQuantity: Int, productId: Int, index: Int) {
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        // This overload sends itemId and the one below omits it; both report through
        // onGameStorePayoutResult with the caller's index so the view knows which entry the result
        // belongs to.
        execute(mService.storePayout(LoginUtils.getUserid(), LoginUtils.getToken(), itemType, itemQuantity, itemId, costType, costQuantity, productId), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (null != t) {
                    mView.onGameStorePayoutResult(Gson().fromJson(t, GameExChangeStoreSuccessBean::class.java), index)
                }
            }
        }, lifecycleProvider)
    }

    fun storePayout(itemType: String, itemQuantity: Int, costType: String, costQuantity: Int, productId: Int, index: Int) {
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        execute(mService.storePayout(LoginUtils.getUserid(), LoginUtils.getToken(), itemType, itemQuantity, costType, costQuantity, productId), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (null != t) {
                    mView.onGameStorePayoutResult(Gson().fromJson(t, GameExChangeStoreSuccessBean::class.java), index)
                }
            }
        }, lifecycleProvider)
    }

    fun gameUserLogin(ccUserId: String, ccToken: String, key: String,
                      lotteryId: String, count: Int, index: Int) {
        if (!checkNetWork(true)) {
            return
        }
        // Logs in with the ccUserId and ccToken given by the caller rather than LoginUtils, and
        // does not call showLoading.
        execute(mService.gameUserLogin(ccUserId, ccToken), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (null != t) {
                    mView.onGameUserLoginResult(Gson().fromJson(t, GameUserLoginBean::class.java), key, lotteryId, count, index)
                }
            }

            // Replaces the base error handling without calling super, so only
            // onGameUserLoginErrorResult runs.
            override fun onError(e: Throwable?) {
                mView.onGameUserLoginErrorResult()
            }
        }, lifecycleProvider)
    }


    fun getRewardList() {
        if (!checkNetWork(true)) {
            // The only method here that tells the view when the network check fails; it passes
            // true in the same slot that onError fills from getErrorSocketTimeoutType.
            mView.onRewardListErrorResult(true)
            return
        }
        // LoginUtils.showCashOutGuide is sent along with the user id and token.
        execute(mService.getRewardList(LoginUtils.getUserid(), LoginUtils.getToken(), LoginUtils.showCashOutGuide),
                object : BaseSubscriber<String>(mView) {
                    override fun onNext(t: String?) {
                        if (null != t) {
                            mView.onRewardListResult(Gson().fromJson(t, RewardListBean::class.java))
                        }
                    }

                    override fun onError(e: Throwable?) {
                        // super.onError runs first, then the view gets the boolean from
                        // getErrorSocketTimeoutType for this exception.
                        super.onError(e)
                        mView.onRewardListErrorResult(getErrorSocketTimeoutType(e))
                    }
                }, lifecycleProvider)
    }

    fun getUserSelfInfo(userid: Int, token: String) {
        if (!checkNetWork()) {
            return
        }

        // Uses the userid and token passed in, unlike most methods here, which read LoginUtils.
        execute(mService.getUserSelfInfo(userid, token), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (null != t) {
                    mView.onUserSelfInfo(Gson().fromJson(t, Principal::class.java))
                }
            }
        }, lifecycleProvider)
    }

    fun rewardTreasureChestOpen(type: String, flag: Boolean) {
        if (!checkNetWork(true)) {
            return
        }
        mView.showLoading()
        // type goes into the request and, together with flag, back to onRewardTreasureChestResult.
        execute(mService.rewardTreasureChestOpen(LoginUtils.getUserid(), LoginUtils.getToken(), type), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                if (null != t) {
                    mView.onRewardTreasureChestResult(Gson().fromJson(t, RewardTreasureChestBean::class.java), type, flag)
                }
            }

            override fun onError(e: Throwable?) {
                // Base handling runs first; onRewardTreasureChestError then receives no details
                // about the failure.
                super.onError(e)
                mView.onRewardTreasureChestError()
            }
        }, lifecycleProvider)
    }
}
