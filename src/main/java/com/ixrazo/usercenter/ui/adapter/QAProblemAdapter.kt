/*
 * Binds FAQ rows that either show a link title opening a web page or a question whose answer
 * expands beneath it, each with resolved and unresolved buttons. The two marks are kept as
 * comma-terminated id lists in two strings on LoginUtils. convert reads those lists to set the
 * item flags and icons. The click handlers flip a flag, then call setChoiceState for the icon and
 * settingUpLocalStorage for the stored list, and send a FaqLogEventModel only when a mark is
 * selected. Selecting one mark clears the other, so at most one is set per item.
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
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.provider.event.FaqLogEventModel
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.Item
import com.ixrazo.usercenter.utils.SignAnimationUtils

import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Desc    常见问题适配器
 */
class QAProblemAdapter :
    BaseQuickAdapter<Item,BaseViewHolder>(R.layout.user_item_expandable_lv2, mutableListOf()){

    /**
     * Value 0 picks the resolved branch in setChoiceState and settingUpLocalStorage; it must
     * differ from CLICK_TYPE_UNRESOLVED because both when blocks branch on these two values.
     */
    var CLICK_TYPE_RESOLVED = 0
        private set

    val CLICK_TYPE_UNRESOLVED = 1

    /**
     * 设置选中状态
     */
    private fun setChoiceState(helper: BaseViewHolder, isSelect: Boolean, clickType: Int) {
        // Each call changes only the icon named by clickType; the other icon keeps its current
        // image, so callers clear the opposite mark with a separate call.
        val mResolvedImage = helper.getView<AppCompatImageView>(R.id.mResolvedImage)
        val mUnresolvedImage = helper.getView<AppCompatImageView>(R.id.mUnresolvedImage)
        when (clickType) {
            CLICK_TYPE_RESOLVED -> {
                when {
                    isSelect -> {//选中
                        mResolvedImage.setImageResource(R.mipmap.ic_qa_good_light_logo)
                    }
                    !isSelect -> {//未选中
                        mResolvedImage.setImageResource(R.mipmap.ic_qa_good_no_light_logo)
                    }
                }
            }
            CLICK_TYPE_UNRESOLVED -> {
                when {
                    isSelect -> {//选中
                        mUnresolvedImage.setImageResource(R.mipmap.ic_qa_bad_light_logo)
                    }
                    !isSelect -> {//未选中
                        mUnresolvedImage.setImageResource(R.mipmap.ic_qa_bad_no_light_logo)
                    }
                }
            }
        }
    }

    /**
     * 设置本地存储
     */
    private fun settingUpLocalStorage(
        isSelect: Boolean,
        clickType: Int,
        item: Item){
        // Selecting appends "id," to the matching list; deselecting removes that entry. For
        // example, with "5,9," deselecting id 9 leaves "5,". A clickType other than the two
        // constants changes nothing.
        when (clickType) {
            CLICK_TYPE_RESOLVED -> {//已解决
                when {
                    isSelect -> {//选中
                        //判断之前是否存过 没有则进行存储
                        if (!LoginUtils.mUserLocalGoodComments.contains(getLocalCommentsId(item.id))) {
                            LoginUtils.mUserLocalGoodComments += getLocalCommentsId(item.id)
                        }

                    }
                    !isSelect -> {//未选中
                        // replace drops every occurrence of the entry string, not just the first.
                        if (LoginUtils.mUserLocalGoodComments.contains(getLocalCommentsId(item.id))) {
                            LoginUtils.mUserLocalGoodComments = LoginUtils.mUserLocalGoodComments
                                .replace(getLocalCommentsId(item.id),"");
                        }
                    }
                }
            }
            CLICK_TYPE_UNRESOLVED -> {//未解决
                when {
                    isSelect -> {//选中
                        //判断之前是否存过 没有则进行存储
                        if (!LoginUtils.mUserLocalBadComments.contains(getLocalCommentsId(item.id))) {
                            LoginUtils.mUserLocalBadComments += getLocalCommentsId(item.id)
                        }
                    }
                    !isSelect -> {//未选中
                        if (LoginUtils.mUserLocalBadComments.contains(getLocalCommentsId(item.id))) {
                            LoginUtils.mUserLocalBadComments = LoginUtils.mUserLocalBadComments
                                .replace(getLocalCommentsId(item.id),"");
                        }
                    }
                }
            }

        }
    }

    /**
     * The trailing comma is the separator in the stored lists, so id "7" is stored as "7,";
     * lookups and removals must use this same form.
     */
    private fun getLocalCommentsId(id: String): String {
        return "$id,"
    }

    /**
     * Runs on every bind, including recycled views, so every icon, text and listener is set again
     * here rather than once.
     */
    override fun convert(helper: BaseViewHolder, item: Item) {

        val mResolvedImage = helper.getView<AppCompatImageView>(R.id.mResolvedImage)
        val mUnresolvedImage = helper.getView<AppCompatImageView>(R.id.mUnresolvedImage)
        //标题布局
        val mQAInfoLayout = helper.getView<RelativeLayout>(R.id.QAInfoLayout)
        //指示器
        val mQAIndicatorLogo = helper.getView<AppCompatImageView>(R.id.mQAIndicatorLogo)
        //分割线
        val mQATitleLine = helper.getView<View>(R.id.mQATitleLine)
        //扩展布局
        val mQAExpandContentLayout = helper.getView<ExpandableLayout>(R.id.mQAExpandContentLayout)
        //选中解决布局
        val mResolvedLayout = helper.getView<LinearLayout>(R.id.mResolvedLayout)
        //选中未解决布局
        val mUnresolvedLayout = helper.getView<LinearLayout>(R.id.mUnresolvedLayout)
        //标题
        val mQATitle = helper.getView<TextView>(R.id.mQATitle)
        //内容
        val mQAContent = helper.getView<TextView>(R.id.mQAContent)
        //点击链接的问题
        val mQAInfoHrefLayout = helper.getView<RelativeLayout>(R.id.QAInfoHrefLayout)
        //链接问题标题
        val mQAHrefTitle = helper.getView<TextView>(R.id.mQAHrefTitle)

        // The title and answer when blocks below branch on this locale string.
        val mSystemLanguage = RequestHeaderInfoUtils.getSystemLocale(mContext)
        //从本地存储中取出哪些已经做过选中的标志
        item.isResolved = LoginUtils.mUserLocalGoodComments.contains(getLocalCommentsId(item.id))
        item.isUnresolved = LoginUtils.mUserLocalBadComments.contains(getLocalCommentsId(item.id))
        // Both branches set an icon because a recycled view may still show another row's state.
        if (item.isResolved) {
            mResolvedImage.setImageResource(R.mipmap.ic_qa_good_light_logo)
        } else {
            mResolvedImage.setImageResource(R.mipmap.ic_qa_good_no_light_logo)
        }
        if (item.isUnresolved) {
            mUnresolvedImage.setImageResource(R.mipmap.ic_qa_bad_light_logo)
        } else {
            mUnresolvedImage.setImageResource(R.mipmap.ic_qa_bad_no_light_logo)
        }
        // Only "href" and "text" are handled; any other answerType leaves visibility and texts as
        // the recycled view last had them.
        when (item.answerType) {
            "href" -> {
                // Link rows show only the question; the answer's en text is used as the page path
                // when tapped.
                mQAInfoHrefLayout.setVisible(true)
                mQAInfoLayout.setVisible(false)
                mQAHrefTitle.text = when (mSystemLanguage) {
                    "en" -> {
                        item.question.en
                    }
                    "zh" -> {
                        item.question.en
                    }
                    else -> {
                        item.question.en
                    }
                }
            }
            "text" -> {
                mQAInfoHrefLayout.setVisible(false)
                mQAInfoLayout.setVisible(true)
                mQATitle.text = when (mSystemLanguage) {
                    "en" -> {
                        item.question.en
                    }
                    "zh" -> {
                        item.question.en
                    }
                    else -> {
                        item.question.en
                    }
                }
                //答案
                mQAContent.text = when (mSystemLanguage) {
                    "en" -> {
                        item.answer.en
                    }
                    "zh" -> {
                        item.answer.en
                    }
                    else -> {
                        item.answer.en
                    }
                }
            }
        }
        // The listener is attached for every type, but it can only be tapped when the link layout
        // is visible. It passes answer.en as WEBPATH to the web route.
        mQAInfoHrefLayout.setOnClickListener {
            val path = item.answer.en
            ARouter.getInstance().build("/WebCenter/WebExhibition")
                .withSerializable(JumpFieldConstant.WEBPATH,path).navigation()
        }

        //问题布局扩展点击事件
        mQAInfoLayout.setOnClickListener {
            // Collapse and expand are paired with opposite rotate and alpha animations, so the
            // indicator and divider track the layout's state.
            if (mQAExpandContentLayout.isExpanded) {
                mQAExpandContentLayout.collapse()
                //指示器图片旋转动画效果
                SignAnimationUtils.expandableLogoRotateAnimator(mQAIndicatorLogo)
                //分割线渐变动画效果
                SignAnimationUtils.expandableLogoAlphaAnimator(mQATitleLine)
            } else if (!mQAExpandContentLayout.isExpanded) {
                mQAExpandContentLayout.expand()
                //指示器图片旋转动画效果
                SignAnimationUtils.expandableExpandRotateAnimator(mQAIndicatorLogo)
                //分割线渐变动画效果
                SignAnimationUtils.expandableExpandAlphaAnimator(mQATitleLine)

            }
        }

        //选择 已解决 选项点击事件
        mResolvedLayout.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Tapping an already-selected button only deselects it: the icon, flag and stored
                // entry are cleared, and no event is sent.
                if (item.isResolved) {
                    //取消选中
                    setChoiceState(helper, false, CLICK_TYPE_RESOLVED)
                    item.isResolved = false
                    settingUpLocalStorage(false,CLICK_TYPE_RESOLVED,item)

                } else if (!item.isResolved) {
                    //选中
                    setChoiceState(helper, true, CLICK_TYPE_RESOLVED)
                    // The flag is set before settingUpLocalStorage runs, and the event carries
                    // type 1 for resolved.
                    item.isResolved = true
                    //本地存储
                    settingUpLocalStorage(true,CLICK_TYPE_RESOLVED,item)
                    //已解决 发送埋点
                    Bus.send(FaqLogEventModel(item.id, 1))

                    //判断之前未选中的 是否选中
                    if (item.isUnresolved) {
                        // This keeps the marks exclusive: choosing resolved removes an existing
                        // unresolved mark from the flag, the icon and its stored list.
                        item.isUnresolved = false
                        //取消选中
                        setChoiceState(helper, false, CLICK_TYPE_UNRESOLVED)
                        settingUpLocalStorage(false,CLICK_TYPE_UNRESOLVED,item)

                    }
                }
            }
        })

        //选择 未解决 点击事件
        mUnresolvedLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This mirrors the resolved handler, with the two types swapped and event type 2
                // sent on selection.
                if (item.isUnresolved) {
                    //取消选中
                    setChoiceState(helper, false, CLICK_TYPE_UNRESOLVED)
                    item.isUnresolved = false
                    settingUpLocalStorage(false,CLICK_TYPE_UNRESOLVED,item)
                } else if (!item.isUnresolved) {
                    //选中
                    setChoiceState(helper, true, CLICK_TYPE_UNRESOLVED)
                    item.isUnresolved = true
                    //本地存储
                    settingUpLocalStorage(true,CLICK_TYPE_UNRESOLVED,item)
                    //未解决 发送埋点
                    Bus.send(FaqLogEventModel(item.id, 2))
                    //判断之前已解决 是否选中
                    if (item.isResolved) {
                        // Choosing unresolved clears any resolved mark in the same three places.
                        item.isResolved = false
                        //取消选中
                        setChoiceState(helper, false, CLICK_TYPE_RESOLVED)
                        settingUpLocalStorage(false,CLICK_TYPE_RESOLVED,item)
                    }
                }
            }
        })

    }
}
