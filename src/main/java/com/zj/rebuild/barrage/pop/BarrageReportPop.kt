/*
 * Builds and shows a bottom-anchored popup where the user picks one report category for a barrage
 * item and submits it. The factory creates the CusPop in init and records categories to hide.
 * Inside the show callback it inflates one selectable text view for each remaining category into a
 * flex container. Picking a category clears any earlier pick, and the commit button is visible
 * only while a pick exists. Committing logs a tracking event, sends the report, shows a toast and
 * dismisses, which drops the popup and clears both category lists.
 */
package com.zj.rebuild.barrage.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.service.barrage.api.BarrageApi
import com.zj.rebuild.R
import com.zj.rebuild.barrage.info.BarrageInfo
import com.zj.views.pop.CusPop
import com.zj.views.ut.DPUtils
import java.util.Locale

@SuppressLint("InflateParams", "ResourceType")
class BarrageReportPop private constructor(v: View, val info: BarrageInfo, focusAble: Boolean, private var onDismissListener: PopupWindow.OnDismissListener) {
    companion object {
        /**
         * A null focusAble is treated as true. Disabled categories are added before show runs, so
         * the category filter inside show can see them.
         */
        fun show(
            isFullMaxScreen: Boolean,
            v: View,
            info: BarrageInfo,
            focusAble: Boolean? = true,
            onDismissListener: PopupWindow.OnDismissListener,
            vararg disableCategories: Category
        ): BarrageReportPop {
            val instance = BarrageReportPop(v, info, focusAble ?: true, onDismissListener)
            instance.disableCategories.addAll(disableCategories)
            return instance.show(isFullMaxScreen)
        }
    }

    private var disableCategories: MutableList<Category> = mutableListOf()
    /**
     * Holds at most one category, because the click handler removes any earlier pick before adding
     * a new one.
     */
    private var selectedCategories: MutableList<Category> = mutableListOf()
    /**
     * Set to null by dismiss. After that, show, dismiss and showing reach it only through safe
     * calls, so they do nothing or report false.
     */
    private var cusPop: CusPop? = null

    /**
     * Both views are assigned only inside the show callback. Reading either one before that
     * callback runs throws UninitializedPropertyAccessException.
     */
    private lateinit var btnCommit: TextView
    private lateinit var reportTypeContainer: FlexboxLayout

    init {
        cusPop = CusPop.create(v).contentId(R.layout.pop_barrage_report)
            .focusAble(focusAble)
            .overrideContentGravity(Gravity.BOTTOM)
            .dimMode(CusPop.DimMode.FULL_SCREEN)
            .outsideTouchAble(true)
            .outsideTouchDismiss(true)
            .dimColor("#66000000")
            .animStyleRes(R.anim.share_dialog_slid_up, R.anim.share_dialog_slid_down)
            .instance()
        disableCategories.addAll(disableCategories)
    }

    private fun show(isFullMaxScreen: Boolean): BarrageReportPop {
        cusPop?.show { view, _ ->
            btnCommit = view.findViewById(R.id.barrage_report_commit)
            reportTypeContainer = view.findViewById(R.id.barrage_report_box)
            view.findViewById<FrameLayout>(R.id.barrage_report_bg).apply {
                isClickable = true
                // A full-screen popup gets 55dp side padding, and any other popup gets 13dp. The
                // vertical padding is always 20dp.
                val horizontalPadding = if (isFullMaxScreen) DPUtils.dp2px(55f) else DPUtils.dp2px(13f)
                val verticalPadding = DPUtils.dp2px(20f)
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            }
            val categorys = Category.values()
                .filter { !disableCategories.contains(it) }
            for (category in categorys) {
                // The view is inflated without a parent, so its layout params come from the flex
                // container when addView runs.
                val textView = LayoutInflater.from(view.context).inflate(R.layout.common_report_item_layout, null, false) as AppCompatTextView
                textView.setBackgroundResource(R.drawable.bg_report_item)
                val horizontalPadding = if (isFullMaxScreen) DPUtils.dp2px(35f) else DPUtils.dp2px(12f)
                val verticalPadding = DPUtils.dp2px(5f)
                textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                textView.text = category.localeString(view.context)
                // The enum tag lets the click handler find the view that was picked earlier, using
                // findViewWithTag.
                textView.tag = category
                textView.setTextColor(ContextCompat.getColorStateList(view.context, R.drawable.selector_barrage_report_text_color))
                textView.setOnClickListener {
                    // Example: GAMBLING is selected and the user taps SPAMMING. The GAMBLING view
                    // is deselected and removed from the list, SPAMMING is added, and then the
                    // tapped view is toggled to selected.
                    if (it.isSelected) {
                        selectedCategories.remove(category)
                    } else {
                        if (selectedCategories.isNotEmpty()) {
                            val temp = selectedCategories.first()
                            view.findViewWithTag<AppCompatTextView>(temp)!!.isSelected = false
                            selectedCategories.remove(temp)
                        }
                        selectedCategories.add(category)
                    }
                    // The view is toggled after the list changes, so its selected state matches
                    // the list contents.
                    it.isSelected = !it.isSelected
                    btnCommit.visibility = if (selectedCategories.isEmpty()) View.GONE else View.VISIBLE
                }
                reportTypeContainer.addView(textView)
            }
            btnCommit.setOnClickListener {
                // If data or videoInfo is null, the handler returns before dismiss, so the popup
                // stays open.
                val data = info.data ?: return@setOnClickListener
                val videoInfo = info.videoInfo ?: return@setOnClickListener
                // 提交屏幕弹幕举报
                if (selectedCategories.isNotEmpty()) {
                    // Only the single selected category is sent. For example, GAMBLING_FRAUD
                    // becomes "gamblingfraud".
                    val netString = selectedCategories.first().netString()
                    SensorUtils.addNullableEvent(
                        "float_complaint_success", "detail", videoInfo.group?.groupName, videoInfo.authorIdOrUserOpenId,
                        videoInfo.typeName, videoInfo.sourceId, netString, videoInfo.classification, "float_user_id" to data.userId.toString()
                    )
                    BarrageApi.reportBarrage(data.userId, videoInfo.sourceId, data.id, netString)
                    ToastUtils.showToast(it.context, it.context.getString(R.string.report_success), Gravity.BOTTOM)
                }
                dismiss()
            }
        }
        cusPop?.setOnDismissListener(onDismissListener)
        return this
    }

    /**
     * Besides closing the popup, this clears the lists, so a later dismiss call has nothing left
     * to act on.
     */
    fun dismiss() {
        cusPop?.dismiss()
        cusPop = null
        disableCategories.clear()
        selectedCategories.clear()
    }

    val showing: Boolean
        get() = cusPop?.isShowing ?: false

    enum class Category {
        ILLEGAL,
        PRONOGRAPHY,
        SPAMMING,
        GAMBLING_FRAUD,
        VERBAL_ABUSE,
        PRIVACY_VIOLATION,
        SOLICITATION,
        IRRELEVANT,
        DANGER_TO_MINORS;

        @StringRes
        fun getStringId(context: Context) = context.resources.getIdentifier(name.lowercase(Locale.ENGLISH), "string", context.packageName)

        fun localeString(context: Context) = context.getString(getStringId(context))

        /**
         * Strips the underscores and lowercases the name, for example DANGER_TO_MINORS gives
         * "dangertominors".
         */
        fun netString() = name.replace("_", "").lowercase(Locale.ENGLISH)
    }
}
