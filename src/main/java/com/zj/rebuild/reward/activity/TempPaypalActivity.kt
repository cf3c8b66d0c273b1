/*
 * Opens a withdrawal popup 300 ms after creation, using the cash type, amount in cents and cid
 * from the intent. When the user confirms, a balance withdrawal is requested. On success a toast
 * appears, the web side is notified with the returned cid, and the activity finishes. onDestroy
 * cancels a show that is still pending and dismisses any open popup, so neither outlives the
 * activity.
 */
package com.zj.rebuild.reward.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.browse.view.UserWithdrawalsPop
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.contentView
import com.zj.provider.service.common.CommonApi
import com.zj.rebuild.R
import com.zj.webkit.nimbus.client.ClientService

class TempPaypalActivity : RBaseActivity() {

    /**
     * The popup now on screen; showPop replaces it and onDestroy releases it.
     */
    private var withDrawalPop: UserWithdrawalsPop? = null

    /**
     * Kept so onDestroy can remove the delayed callback if the activity closes within the 300 ms.
     */
    private var showPopTask: Runnable? = null

    override fun getContentId(): Int = R.layout.temp_payapl_lay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payType = intent.getStringExtra(JumpFieldConstant.WEB_CASH_TYPE)
        // A missing amount extra reads as 0 cents; a missing type or cid becomes an empty string
        // in the task below.
        val price = intent.getIntExtra(JumpFieldConstant.WEB_CASH_CENTS, 0)
        val cid = intent.getStringExtra(JumpFieldConstant.WEB_CASH_CID)
        val task = Runnable {
            showPop(payType?:"",price,cid?:"")
        }
        showPopTask = task
        window.decorView.postDelayed(task,300)

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        showPopTask?.let { window.decorView.removeCallbacks(it) }
        showPopTask = null
        withDrawalPop?.dismiss()
        withDrawalPop = null
        super.onDestroy()
    }

    /**
     * With show true, the window's layout-parameter flags are ORed with the immersive fullscreen
     * UI flags and translucent bars are added. With false, the flags are ANDed with that mask and
     * translucent bars are cleared.
     */
    private fun changeSystemWindowVisibility(show: Boolean) {
        val flags = window.attributes.flags
        if (show) {
            window.decorView.systemUiVisibility = flags or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else {
            window.decorView.systemUiVisibility = flags and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    private fun showPop(payType:String, price: Int, cid:String) {
        // Dismissing the previous popup first keeps at most one on screen if showPop runs again.
        withDrawalPop?.dismiss()
        withDrawalPop = UserWithdrawalsPop(
            this,
            contentView,
            price,
            0,
            payType,
            cid
        )
        withDrawalPop?.show { money, serviceConfigId, cidFun ->
            CommonApi.userWithdrawByBalance(serviceConfigId, money, cidFun){ cid ->
                ToastUtils.showAccountToast(this@TempPaypalActivity, getString(com.zj.browse.R.string.Withdraw_successful))
                // This cid is the success callback's own value, which shadows the cid parameter of
                // showPop.
                ClientService.postToWebService(cid, 0, 1463430, null)
                finish()
            }
        }
    }
}
