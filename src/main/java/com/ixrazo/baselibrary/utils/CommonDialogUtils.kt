/*
 * Wraps several dialogs in one-call helpers that build each dialog from its arguments and show it
 * at once. Nothing is stored between calls, so each call makes a fresh dialog instance. Plain view
 * dialogs take a Context and are shown with show(). The income dialog is a DialogFragment, so it
 * needs a FragmentActivity for its supportFragmentManager. Callbacks are handed on to the dialog
 * classes, which decide when they run.
 */
package com.ixrazo.baselibrary.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ixrazo.baselibrary.widgets.dialog.CommonPerfectEmailDialogView
import com.ixrazo.baselibrary.widgets.dialog.ExchangeSucceededDialogView
import com.ixrazo.baselibrary.widgets.dialog.GoldCoinValueIncomeDialogFragment
import com.ixrazo.baselibrary.widgets.dialog.LackGoldCoinsDialogView
import com.ixrazo.baselibrary.widgets.dialog.LackUSCoinsDialogView
import com.ixrazo.baselibrary.widgets.dialog.VideoTakeOffConfirmationDialogView

object CommonDialogUtils {

    /**
     * 完善邮箱dialog
     * @param activity Context
     * @param title String
     * @param btnName String
     */
    fun showCommonPerfectEmailDialog(
        activity: Context,
        title: String,
        btnName: String
    ){
        // title and btnName (the view's hint) are handed to the view unchanged.
        val commonPerfectEmailDialog = CommonPerfectEmailDialogView(
            activity,
            title, btnName
        )
        commonPerfectEmailDialog.show()
    }

    /**
     * 兑换物品成功 dialog
     * @param context Context
     */
    fun showExchangeSucceededDialogView(context: Context){
        // A new instance is made on each call, and nothing here checks whether a similar dialog is
        // already on screen.
        val exchangeSucceededDialogView = ExchangeSucceededDialogView(context)
        exchangeSucceededDialogView.show()
    }

    /**
     * 显示收入对话框
     * @param activity FragmentActivity
     * @param type Int
     * @param clapIncome Int
     * @param popularityIncome Int
     * @param onUploadPopShow Function0<Unit>
     */
    fun showGoldCoinValueIncomeDialogFragment(
        activity: FragmentActivity,
        type: Int,
        clapIncome: Int,
        popularityIncome: Int,
        onUploadPopShow: () -> Unit
    ){
        val mUploadMethodSelectionDialog =
            GoldCoinValueIncomeDialogFragment()
        // The data and callback are set before show(). The lambda only forwards to
        // onUploadPopShow, so it runs whenever the fragment calls its own callback.
        mUploadMethodSelectionDialog.setData(
            type,
            clapIncome,
            popularityIncome
        ) {
            onUploadPopShow()
        }
        if (mUploadMethodSelectionDialog.isAdded) {
            activity.supportFragmentManager.beginTransaction().remove(
                mUploadMethodSelectionDialog
            ).commit()
        }
        // DialogFragment.show adds the fragment to the activity's supportFragmentManager under
        // this fixed tag and commits that transaction.
        mUploadMethodSelectionDialog.show(activity.supportFragmentManager, "mUploadMethodSelectionDialog")
    }

    /**
     * 金币不足 dialog
     */
    fun showLackGoldCoinsDialogView(context: Context){
        val lackGoldCoinsDialogView = LackGoldCoinsDialogView(context)
        lackGoldCoinsDialogView.show()
    }

    /**
     * 余额不足 dialog
     */
    fun showLackUSCoinsDialogView(context: Context,isPrepaid:Boolean = false){
        // isPrepaid is false unless the caller passes it, and it goes to the view unchanged.
        val lackUSCoinsDialogView = LackUSCoinsDialogView(context,isPrepaid)
        lackUSCoinsDialogView.show()
    }

    /**
     * 视频起飞 dialog
     * @param context Context
     * @param target_userid Int
     * @param status Int
     * @param listener OnVideoTakeOffConfirmationListener
     */
    fun showVideoTakeOffConfirmationDialog(
        context: Context,
        target_userid: Int,
        status: Int,
        listener: VideoTakeOffConfirmationDialogView.OnVideoTakeOffConfirmationListener
    ){
        // target_userid, status and listener reach the view as given, with no check on their
        // values here.
        val videoTakeOffConfirmationDialogView = VideoTakeOffConfirmationDialogView(
            context,
            target_userid,
            status,
            listener
        )
        videoTakeOffConfirmationDialogView.show()
    }

}
