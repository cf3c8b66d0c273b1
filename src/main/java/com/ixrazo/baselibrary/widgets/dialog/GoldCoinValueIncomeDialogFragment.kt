/*
 * Shows a bottom-sheet dialog that reports gold-coin income for a video and adapts its layout to
 * one of five dialog types. The caller first passes the type, the two income amounts and an upload
 * callback to setData. When the view is created, onViewCreated looks up the child views, then
 * shows or hides sections and fills texts for that type, and only then attaches click handling.
 * Question icons reveal one explanation tip at a time, and a tap on the content area hides both.
 * The main button either runs the upload callback or closes the sheet, depending on the type.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.BaseBottomSheetDialog
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils

class GoldCoinValueIncomeDialogFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Dialog type codes that setData receives and that both setGoldCoinValueIncomeDialogType and
     * onClick compare against type.
     */
    companion object {
        val TYPE_FEED_VIDEO = 1 // 上传后首个feed流视频奖励弹框
        val TYPE_NO_REVENUE_VIDEO = 2 // 不算收益视频 弹框
        val TYPE_REVENUE_VIDEO = 3 // 算收益视频 弹框
        val TYPE_UPPER_LIMIT_VIDEO = 4 // 算收益达到上限视频 弹框
        val TYPE_OFFLINE_REVENUE_VIDEO = 5 // 离线收益 弹框
    }

    /**
     * Read during onViewCreated and again on every main-button click. It can be assigned directly
     * or through setData; any value outside 1..5 matches no layout branch.
     */
    var type: Int = 0
    private var clapIncome: Int = 0
    private var popularityIncome: Int = 0

    /**
     * Runs only when the main button is tapped and the type is TYPE_FEED_VIDEO. It stays null
     * until setData is called, and in that case the tap does nothing beyond logging.
     */
    private var onUploadMethodL: (() -> Unit)? = null

    private var mGoldCoinValueIncomeClapIncomeQuestion: AppCompatImageView? = null
    private var mGoldCoinValueIncomePopularityIncomeQuestion: AppCompatImageView? = null
    private var mGoldCoinValueIncomeGotIt: AppCompatTextView? = null
    private var mGoldCoinValueIncomeClapIncome: AppCompatTextView? = null
    private var mGoldCoinValueIncomePopularityIncome: AppCompatTextView? = null
    private var mGoldCoinValueIncomeTipsText: AppCompatTextView? = null
    private var mGoldCoinValueIncomeContentLayout: LinearLayout? = null
    private var mGoldCoinValueIncomeClapIncomeTips: AppCompatTextView? = null
    private var mGoldCoinValueIncomePopularityIncomeTips: AppCompatTextView? = null
    private var mGoldCoinValueIncomeTipsAndBtnLayout: LinearLayout? = null
    private var mGoldCoinValueIncomeSupperLimitTip: LinearLayout? = null
    private var mGoldCoinValueIncomeNoRevenueTip: LinearLayout? = null
    private var mGoldCoinValueIncomeView: View? = null
    private var mGoldCoinValueIncomeTotalIncome: AppCompatTextView? = null
    private var mGoldCoinValueIncomeTotalIncomeLayout: LinearLayout? = null
    private var mGoldCoinValueIncomeSupperLimitQuestion: AppCompatTextView? = null
    private var mGoldCoinValueIncomeClapIncomeTitle: AppCompatTextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet's window comes from BaseBottomSheetDialog, built on the host activity rather
        // than the fragment context, so the fragment must be attached when this runs.
        return BaseBottomSheetDialog(requireActivity())
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment adds the returned view to the dialog
        // itself.
        return inflater.inflate(
            R.layout.common_gold_coin_value_income_dialog_fragment,
            container,
            false
        )
    }

    /**
     * The order matters: views must be looked up before the type layout can toggle them, and
     * listeners are set last, on views that already exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view = view)
        setGoldCoinValueIncomeDialogType()
        setListener()
    }

    /**
     * Every field is filled with findViewById and may be null if the layout lacks an id, so every
     * later use goes through a safe call.
     */
    private fun initView(view: View) {
        mGoldCoinValueIncomeClapIncomeQuestion =
            view.findViewById(R.id.GoldCoinValueIncomeClapIncomeQuestion)
        mGoldCoinValueIncomeSupperLimitQuestion =
            view.findViewById(R.id.GoldCoinValueIncomeSupperLimitQuestion)
        mGoldCoinValueIncomeNoRevenueTip =
            view.findViewById(R.id.GoldCoinValueIncomeNoRevenueTip)
        mGoldCoinValueIncomeTotalIncomeLayout =
            view.findViewById(R.id.GoldCoinValueIncomeTotalIncomeLayout)
        mGoldCoinValueIncomePopularityIncomeQuestion =
            view.findViewById(R.id.GoldCoinValueIncomePopularityIncomeQuestion)
        mGoldCoinValueIncomeGotIt = view.findViewById(R.id.GoldCoinValueIncomeGotIt)
        mGoldCoinValueIncomeClapIncome = view.findViewById(R.id.GoldCoinValueIncomeClapIncome)
        mGoldCoinValueIncomePopularityIncome =
            view.findViewById(R.id.GoldCoinValueIncomePopularityIncome)
        mGoldCoinValueIncomeTipsText = view.findViewById(R.id.GoldCoinValueIncomeTipsText)
        mGoldCoinValueIncomeContentLayout =
            view.findViewById(R.id.GoldCoinValueIncomeContentLayout)
        mGoldCoinValueIncomeClapIncomeTips =
            view.findViewById(R.id.GoldCoinValueIncomeClapIncomeTips)
        mGoldCoinValueIncomePopularityIncomeTips =
            view.findViewById(R.id.GoldCoinValueIncomePopularityIncomeTips)
        mGoldCoinValueIncomeTipsAndBtnLayout =
            view.findViewById(R.id.GoldCoinValueIncomeTipsAndBtnLayout)
        mGoldCoinValueIncomeSupperLimitTip =
            view.findViewById(R.id.GoldCoinValueIncomeSupperLimitTip)
        mGoldCoinValueIncomeView = view.findViewById(R.id.GoldCoinValueIncomeView)
        mGoldCoinValueIncomeTotalIncome =
            view.findViewById(R.id.GoldCoinValueIncomeTotalIncome)
        mGoldCoinValueIncomeClapIncomeTitle =
            view.findViewById(R.id.GoldCoinValueIncomeClapIncomeTitle)
    }

    /**
     * Stores the values only in fields, not in fragment arguments, so it must be called on this
     * instance before its view is created for the layout to use them.
     */
    fun setData(
        type: Int,
        clapIncome: Int,
        popularityIncome: Int,
        onUploadMethodL: () -> Unit
    ) {
        this.type = type
        this.clapIncome = clapIncome
        this.popularityIncome = popularityIncome
        this.onUploadMethodL = onUploadMethodL
    }

    @SuppressLint("SetTextI18n")
    fun setGoldCoinValueIncomeDialogType() {
        when (type) {
            TYPE_FEED_VIDEO -> {// 上传后首个feed流视频奖励弹框
                mGoldCoinValueIncomeTipsAndBtnLayout?.setNotGone(true)
                mGoldCoinValueIncomeSupperLimitTip?.setNotGone(false)
                mGoldCoinValueIncomeNoRevenueTip?.setNotGone(false)
                mGoldCoinValueIncomeTotalIncomeLayout?.setNotGone(false)
                mGoldCoinValueIncomeView?.setNotGone(false)
                // Only the feed and offline types rewrite the tips text and button label, because
                // only they show the tips-and-button section.
                mGoldCoinValueIncomeTipsText?.text = requireActivity().getString(
                    R.string.Upload_your_video_to_compete_with_others
                )
                mGoldCoinValueIncomeGotIt?.text =
                    requireActivity().getString(R.string.Upload_video)
            }

            TYPE_NO_REVENUE_VIDEO -> {// 不算收益视频 弹框
                mGoldCoinValueIncomeTipsAndBtnLayout?.setNotGone(false)
                mGoldCoinValueIncomeTotalIncomeLayout?.setNotGone(false)
                mGoldCoinValueIncomeView?.setNotGone(false)
                mGoldCoinValueIncomeSupperLimitTip?.setNotGone(false)
                mGoldCoinValueIncomeNoRevenueTip?.setNotGone(true)
            }

            TYPE_REVENUE_VIDEO -> {// 算收益视频 弹框
                mGoldCoinValueIncomeSupperLimitTip?.setNotGone(false)
                mGoldCoinValueIncomeNoRevenueTip?.setNotGone(false)
                mGoldCoinValueIncomeTotalIncomeLayout?.setNotGone(false)
                mGoldCoinValueIncomeTipsAndBtnLayout?.setNotGone(false)
                mGoldCoinValueIncomeView?.setNotGone(true)
            }

            TYPE_UPPER_LIMIT_VIDEO -> {// 算收益达到上限视频 弹框
                mGoldCoinValueIncomeView?.setNotGone(false)
                mGoldCoinValueIncomeTotalIncomeLayout?.setNotGone(false)
                mGoldCoinValueIncomeTipsAndBtnLayout?.setNotGone(false)
                mGoldCoinValueIncomeNoRevenueTip?.setNotGone(false)
                mGoldCoinValueIncomeSupperLimitTip?.setNotGone(true)
            }

            TYPE_OFFLINE_REVENUE_VIDEO -> {// 离线收益 弹框
                mGoldCoinValueIncomeSupperLimitTip?.setNotGone(false)
                mGoldCoinValueIncomeNoRevenueTip?.setNotGone(false)
                mGoldCoinValueIncomeView?.setNotGone(false)
                mGoldCoinValueIncomeTotalIncomeLayout?.setNotGone(true)
                mGoldCoinValueIncomeTipsAndBtnLayout?.setNotGone(true)
                mGoldCoinValueIncomeTipsText?.text = requireActivity().getString(
                    R.string.Your_Clapcoin_income_of_the_day_will_be_transferred_to_your_wallet_at_12_PM
                )
                mGoldCoinValueIncomeGotIt?.text =
                    requireActivity().getString(R.string.Got_it)
                // The total is the plain sum, so clapIncome 30 and popularityIncome 20 display as
                // "+ 50". Only the offline type shows this total.
                mGoldCoinValueIncomeTotalIncome?.text = "+ ${clapIncome + popularityIncome}"
            }
        }
        // Set for every type after the branch, so the per-source amounts always reflect the values
        // from setData, for example "+ 30" and "+ 20".
        mGoldCoinValueIncomeClapIncome?.text = "+ $clapIncome"
        mGoldCoinValueIncomePopularityIncome?.text = "+ $popularityIncome"
        // The offline type labels the clap income as offline income, and all other types use the
        // uploader-revenue label.
        if (type == TYPE_OFFLINE_REVENUE_VIDEO) {
            mGoldCoinValueIncomeClapIncomeTitle?.text =
                requireActivity().getString(R.string.OFFLINE_INCOME)
        } else {
            mGoldCoinValueIncomeClapIncomeTitle?.text =
                requireActivity().getString(R.string.UPLOADER_S_REVENUE)
        }
    }


    /**
     * All five views share this fragment as their listener, and onClick tells them apart by view
     * id.
     */
    private fun setListener() {
        mGoldCoinValueIncomeClapIncomeQuestion?.setOnClickListener(this)
        mGoldCoinValueIncomePopularityIncomeQuestion?.setOnClickListener(this)
        mGoldCoinValueIncomeGotIt?.setOnClickListener(this)
        mGoldCoinValueIncomeContentLayout?.setOnClickListener(this)
        mGoldCoinValueIncomeSupperLimitQuestion?.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.GoldCoinValueIncomeClapIncomeQuestion -> {
                setShowQuestionTips(true)
            }

            R.id.GoldCoinValueIncomeSupperLimitQuestion -> {
                // Acts only when no email is stored, opening the shared dialog that asks the user
                // to add one. With an email present, the tap does nothing.
                if (LoginUtils.getEmail().isNullOrEmpty()) {
                    CommonDialogUtils.showCommonPerfectEmailDialog(
                        activity = requireActivity(),
                        title = requireActivity().getString(R.string.Add_your_email_address_to_receive_the_verification_code),
                        btnName = requireActivity().getString(R.string.Edit_email)
                    )
                }
            }

            R.id.GoldCoinValueIncomePopularityIncomeQuestion -> {
                setShowQuestionTips(false)
            }

            R.id.GoldCoinValueIncomeGotIt -> {
                // The click event is logged under the same name for every type before the branch
                // decides between the callback and dismissal.
                SensorUtils.addElementClickEvent("upload_video_coin_pop")
                // For the feed type the sheet is not dismissed here, so closing it after the
                // upload action is left to the callback.
                if (type == TYPE_FEED_VIDEO)
                    onUploadMethodL?.invoke()
                else
                    dismiss()
            }

            R.id.GoldCoinValueIncomeContentLayout -> {
                hintShowQuestionTips()
            }
        }
    }

    /**
     * A tap anywhere on the content layout hides both explanation tips, which undoes whichever
     * question icon was tapped last.
     */
    private fun hintShowQuestionTips() {
        mGoldCoinValueIncomeClapIncomeTips?.setNotGone(false)
        mGoldCoinValueIncomePopularityIncomeTips?.setNotGone(false)
    }

    /**
     * Passing one flag and its negation keeps exactly one tip visible: true shows the clap-income
     * tip and hides the popularity tip, and false does the reverse.
     */
    private fun setShowQuestionTips(isClapIncome: Boolean) {
        mGoldCoinValueIncomeClapIncomeTips?.setNotGone(isClapIncome)
        mGoldCoinValueIncomePopularityIncomeTips?.setNotGone(!isClapIncome)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
