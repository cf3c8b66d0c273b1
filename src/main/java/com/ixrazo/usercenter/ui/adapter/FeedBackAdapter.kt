/*
 * Binds each feedback section to a row whose header toggles an expandable panel, and fills that
 * panel with one inflated row per question in the section. Tapping the header collapses or expands
 * the panel and plays matching animators on the indicator icon and divider line. Tapping a
 * question opens the registration route with that question's title and id.
 */
package com.ixrazo.usercenter.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.ItemX
import com.ixrazo.usercenter.data.protocol.SectionX
import com.ixrazo.usercenter.utils.SignAnimationUtils
import net.cachapa.expandablelayout.ExpandableLayout

class FeedBackAdapter : BaseQuickAdapter<SectionX, BaseViewHolder>(
    R.layout.user_item_feed_back_expandable_item, ArrayList()
) {

    /**
     * Called on every bind, including rebinds of recycled holders, so all listeners and child rows
     * are rebuilt here from the current item.
     */
    override fun convert(helper: BaseViewHolder, item: SectionX) {
        val linearLayout = helper.getView<LinearLayout>(R.id.mFeedBackItemLinearLayout)
        val expandableLayout = helper.getView<ExpandableLayout>(R.id.mFeedBackItemContentLayout)
        val relativeLayout = helper.getView<RelativeLayout>(R.id.mFeedBackItemLayout)
        val lineView = helper.getView<View>(R.id.mFeedBackItemLine)
        val titleView = helper.getView<TextView>(R.id.mFeedBackItemTitle)
        val indicatorLogo = helper.getView<AppCompatImageView>(R.id.mFeedBackItemIndicatorLogo)


        // 目前所有语言均显示英文标题
        val local = RequestHeaderInfoUtils.getSystemLocale(mContext)
        when (local) {
            "zh" -> titleView.text = item.title.en
            "en" -> titleView.text = item.title.en
            else -> titleView.text = item.title.en
        }


        // Setting the listener replaces the one from a previous bind. The expanded state is read
        // from the view at click time, not stored on the item.
        relativeLayout.setOnClickListener {
            val expanded = expandableLayout.isExpanded
            if (expanded) {
                expandableLayout.collapse()
                SignAnimationUtils.expandableLogoRotateAnimator(indicatorLogo)
                SignAnimationUtils.expandableLogoAlphaAnimator(lineView)
            } else if (!expanded) {
                expandableLayout.expand()
                SignAnimationUtils.expandableExpandRotateAnimator(indicatorLogo)
                SignAnimationUtils.expandableExpandAlphaAnimator(lineView)
            }
        }

        // Holders are reused, so the rows added for an earlier section must be cleared first, or
        // questions would pile up across binds.
        linearLayout.removeAllViews()
        // An empty item list adds no rows and leaves the panel empty.
        item.items.forEachIndexed { index, problems ->
            val inflate =
                View.inflate(mContext, R.layout.user_item_feed_back_probleam_item, null)
            val feedBackProblemTitle =
                inflate.findViewById<TextView>(R.id.mFeedBackProblemTitle)
            val feedBackProblemLine =
                inflate.findViewById<View>(R.id.mFeedBackProblemLine)

            // 目前所有语言均显示英文标题
            when (local) {
                "zh" -> feedBackProblemTitle.text =
                    problems.title.en
                "en" -> feedBackProblemTitle.text = problems.title.en
                else -> feedBackProblemTitle.text = problems.title.en
            }


            // Only the last row hides its divider. For example, with 3 questions, indexes 0 and 1
            // show the line and index 2 hides it.
            if (index == item.items.size - 1) {
                setVisible(feedBackProblemLine, false)
            } else {
                setVisible(feedBackProblemLine, true)
            }

            // The title is resolved inside the click so the value sent matches the locale read
            // during this bind.
            feedBackProblemTitle.setOnClickListener {
                // 目前所有语言均显示英文标题
                val title: String
                when (local) {
                    "zh" -> title = problems.title.en
                    "en" -> {
                        title = problems.title.en
                    }
                    else -> {
                        title = problems.title.en
                    }
                }

                // Opens the route by its path, passing the chosen title and the question id as
                // string extras.
                ARouter.getInstance().build("/UserCenter/Registration")
                    .withString("About_Registration_Title", title)
                    .withString("questionId", problems.id)
                    .navigation()
            }
            // Rows are appended in list order, so the panel shows questions in the same order as
            // item.items.
            linearLayout.addView(inflate)
        }
    }
}
