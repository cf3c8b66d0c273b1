/*
 * Presenter for a prize screen that passes user actions to a UserTaskModel built as PrizeModelImpl
 * and turns the model's success and error callbacks into calls on the view. The view is held
 * weakly, so any callback that arrives after the view is gone changes nothing on screen. Loading
 * and refreshing both go through fetchPrizeLists and share lastRefreshTime, which limits
 * refreshRxpData to one real fetch per 60 seconds after a success. The claim flows show loading,
 * send the current user id and app context to the model, and on some error codes close dialogs and
 * reload lists or data.
 */
package com.alrebex.ow.mvp.presenter.impl

import android.text.TextUtils
import com.alrebex.AppLifecycleManager
import com.alrebex.open.R
import com.alrebex.ow.api.RXWallImpl
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.UserTaskModel
import com.alrebex.ow.mvp.model.entity.InAppPrizeBean
import com.alrebex.ow.mvp.model.entity.PhonePrize
import com.alrebex.ow.mvp.model.impl.PrizeModelImpl
import com.alrebex.ow.mvp.presenter.PhoneBeanPresenter
import com.alrebex.ow.mvp.view.PrizeView
import java.lang.ref.WeakReference

class PrizePresenter(
    view: PrizeView,
    private val config: OWConfig
) : PhoneBeanPresenter<PrizeView> {

    /**
     * Every view call below goes through get()?., so a collected view turns it into a no-op, while
     * model calls outside the apply blocks still run.
     */
    private val viewRef = WeakReference(view)
    private val model: UserTaskModel = PrizeModelImpl()
    /**
     * Starting at 0 means the first refreshRxpData is never throttled, because now minus 0 is far
     * above 60000. Only successful fetches update this value.
     */
    private var lastRefreshTime: Long = 0L

    override fun loadPrizeConfig() {
        model.loadInviteInfo(config)
    }

    override fun loadMyPrizeRecords() {
        viewRef.get()?.showLoading()
        model.signIn(config)
        val userId = RXWallImpl.instance.userId

        // Both branches open the record dialog; on error it opens with two empty lists instead of
        // not opening.
        model.loadPrizeList(
            userId,
            success = { dataList, phonePrizeRecordList ->
                viewRef.get()?.apply {
                    dismissLoading()
                    showMyPrizeRecordDialog(dataList, phonePrizeRecordList)
                    model.loadAgreement(config)
                }
            },
            error = {
                viewRef.get()?.apply {
                    dismissLoading()
                    showMyPrizeRecordDialog(ArrayList(), ArrayList())
                    model.loadAgreement(config)
                }
            }
        )
    }

    override fun refreshRxpData() {
        // Refreshes are throttled to once per minute
        if (System.currentTimeMillis() - lastRefreshTime < 60_000) {
            // -1 stands in for the size when the call is throttled or fails. Example: a success at
            // t=0 followed by a refresh at t=30s takes this branch, and one at t=61s fetches
            // again.
            viewRef.get()?.refreshRXPFinished(-1)
            viewRef.get()?.refreshRXPIdling()
            return
        }

        fetchPrizeLists(
            success = { size, _, _ ->
                lastRefreshTime = System.currentTimeMillis()
                viewRef.get()?.refreshRXPFinished(size)
            },
            error = { viewRef.get()?.refreshRXPFinished(-1) }
        )
    }

    override fun loadPrizeLists() {
        viewRef.get()?.showLoading()
        fetchPrizeLists(
            success = { totalSize, dataList, phoneList ->
                lastRefreshTime = System.currentTimeMillis()
                viewRef.get()?.apply {
                    dismissLoading()
                    refreshRXPFinished(totalSize)

                    if (dataList.isEmpty()) goneInAppList() else setInAppDataList(dataList)

                    // Only the first phone prize is checked for the prefix; if it has none, the
                    // whole list is treated as empty.
                    if (phoneList.isNotEmpty() && phoneList[0].hasPhonePrefix()) {
                        setPhonePrizeDataList(phoneList)
                    } else {
                        phonePrizeEmpty()
                    }
                }
            },
            error = {
                viewRef.get()?.apply {
                    dismissLoading()
                    goneInAppList()
                    phonePrizeEmpty()
                }
            }
        )
    }

    override fun pausePrizeUpdates() = model.loadTaskList(config)

    override fun resumePrizeUpdates() = model.reportTaskClick(config)

    override fun startPrizeUpdates() = model.loadBalance(config)

    override fun resetPrizeState() {
        model.loadSignInState(config)
        model.loadWithdrawRecords(config)
    }

    override fun releaseResources() = model.queryBindStatus(config)

    override fun submitInAppPrize(bean: InAppPrizeBean) {
        viewRef.get()?.showLoading()
        model.loadBanners(config)
        val userId = RXWallImpl.instance.userId
        val context = AppLifecycleManager.getInstance().context

        // cCode and prizeId come from the bean; size in the success callback is passed on as the
        // new total to refreshRXPFinished.
        model.claimPrize(
            context = context,
            userId = userId,
            prizeId = bean.id,
            cCode = bean.cCode,
            success = { size, orderId ->
                RXWallImpl.instance.offerWallPrizeRewardListener?.onReward(bean.id)
                model.updateOrderStatus(userId, orderId, 2)
                viewRef.get()?.apply {
                    dismissLoading()
                    closeInAppPrizeExchangeDialog()
                    showInAppPrizeSubmittedDialog(bean)
                    model.queryUserInfo(config)
                    refreshRXPFinished(size)
                    // Only type-two prizes reload the full lists after a claim.
                    if (bean.isTypeTwo()) loadPrizeLists()
                }
            },
            error = { errorCode, msg ->
                viewRef.get()?.apply {
                    dismissLoading()
                    toastExchangeFailed(msg)
                }
                when (errorCode) {
                    2003, 2005 -> {
                        viewRef.get()?.closeInAppPrizeExchangeDialog()
                        loadPrizeLists()
                    }
                    2004 -> {
                        viewRef.get()?.closeInAppPrizeExchangeDialog()
                        refreshRxpData()
                    }
                }
            }
        )
    }

    override fun exchangeInAppPrize(bean: InAppPrizeBean) = model.redeemPrize(config, bean.id)

    override fun submitPhonePrize(bean: PhonePrize) {
        viewRef.get()?.showLoading()
        val userId = RXWallImpl.instance.userId
        val context = AppLifecycleManager.getInstance().context

        // The phone sent is bean.note, which submitPhoneNumber fills with the number the user
        // entered.
        model.sendPhoneCode(
            context = context,
            userId = userId,
            callId = bean.id,
            phone = bean.note,
            cCode = bean.cCode,
            success = { size, _ ->
                viewRef.get()?.apply {
                    dismissLoading()
                    closeOpenDialogs()
                    showPhonePrizeSubmittedDialog(bean)
                    refreshRXPFinished(size)
                }
            },
            error = { errorCode, msg ->
                viewRef.get()?.apply {
                    dismissLoading()
                    showPhonePrizeVerifyError(msg)
                }
                // Some error codes also close the dialogs and reload the data
                when (errorCode) {
                    // 2007 closes only the second confirm dialog, while the other listed codes
                    // close both confirm dialogs.
                    9000, 2005, 2006 -> closeOpenDialogs()
                    2003 -> { closeOpenDialogs(); loadPrizeLists() }
                    2004 -> { closeOpenDialogs(); refreshRxpData() }
                    2007 -> viewRef.get()?.closePhonePrizeNumberSecConfirmDialog()
                }
            }
        )
    }

    override fun redeemPhonePrize(bean: PhonePrize) {
        model.refreshToken(config)
        viewRef.get()?.apply {
            val context = AppLifecycleManager.getInstance().context
            // isExchanged is tested before isLimited, so a bean that is both shows the redeemed
            // message.
            when {
                bean.isExchanged() -> showPhonePrizeVerifyError(context.getString(R.string.roulax_prize_redeemed_7days))
                bean.isLimited() -> showPhonePrizeVerifyError(context.getString(R.string.roulax_prize_insufficient_capital))
                else -> showPhonePrizeExchangeDialog(bean)
            }
        }
    }

    override fun showPhonePrizeConfirm(bean: PhonePrize) {
        viewRef.get()?.apply {
            showPhonePrizeNumberConfirmDialog(bean)
            model.logout(config)
        }
    }

    override fun requestPhoneCode(bean: PhonePrize) = model.reportExposure(config)

    override fun submitPhoneNumber(bean: PhonePrize, phoneNumber: String) {
        // TextUtils.isEmpty is true for null or "", so a number made only of spaces still passes
        // this check.
        if (TextUtils.isEmpty(phoneNumber)) {
            val context = AppLifecycleManager.getInstance().context
            viewRef.get()?.showPhonePrizeVerifyError(context.getString(R.string.roulax_prize_phone_num_error))
            return
        }
        model.bindPhoneNumber(config, phoneNumber)
        // The bean is changed in place, so the same object carries the number into the second
        // confirm dialog and later into submitPhonePrize.
        bean.note = phoneNumber
        viewRef.get()?.showPhonePrizeNumberSecConfirmDialog(bean)
    }

    /**
     * Reads the user id at call time and hands both callbacks unchanged to loadRewardHistory.
     */
    private fun fetchPrizeLists(
        success: (Int, List<InAppPrizeBean>, List<PhonePrize>) -> Unit,
        error: () -> Unit
    ) {
        val userId = RXWallImpl.instance.userId
        model.loadRewardHistory(userId, success, error)
    }

    /**
     * Closes both phone-number confirm dialogs.
     */
    private fun closeOpenDialogs() {
        viewRef.get()?.apply {
            closePhonePrizeNumberSecConfirmDialog()
            closePhonePrizeNumberConfirmDialog()
        }
    }

}
