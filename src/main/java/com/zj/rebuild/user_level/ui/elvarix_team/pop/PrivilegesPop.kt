/*
 * Shows a popup of team medal privileges in one of two modes: current privileges, or a level-up
 * celebration when an upgrade result is passed. The companion's show builds the instance, and its
 * init opens the popup. When the content view exists, initView binds the views, then initData
 * fills them. initData picks which privilege config to show and sets the medal drawable, animating
 * it after an upgrade. It then appends reward rows to one shared container through buildItem,
 * buildItemCoin and buildIm. Closing through the confirm button runs the listener before the popup
 * is dismissed.
 */
package com.zj.rebuild.user_level.ui.elvarix_team.pop

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.flexbox.FlexboxLayout
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.user_level.beans.clap_team.ClapTeamMedalInfo
import com.zj.provider.service.user_level.beans.clap_team.PrivilegeConfig
import com.zj.provider.service.user_level.beans.clap_team.UpgradeClapTeamLevelResult
import com.zj.rebuild.R
import com.zj.rebuild.user_level.custom.drawable.MedalDrawable
import com.zj.views.pop.CusPop
import com.zj.views.ut.DPUtils
import java.util.regex.Pattern

/**
 * 特权pop
 */
class PrivilegesPop private constructor(
    private val v: View,
    private val data: ClapTeamMedalInfo,
    val newPrivileges: UpgradeClapTeamLevelResult?,
    val listener: () -> Unit
) {

    // 特权展示数据
    private var displayData: PrivilegeConfig? = null


    /**
     * An outside tap dismisses the popup only when newPrivileges is null, so a level-up popup does
     * not close that way.
     */
    private val cusPop = CusPop.create(v)
        .contentId(R.layout.pop_team_privilege_layout)
        .focusAble(true)
        .outsideTouchDismiss(newPrivileges==null)
        .dimColor("#66000000")
        .instance()

    /**
     * These lateinit views are assigned only in initView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPrivilegesImage: AppCompatImageView  //特权图片
    private lateinit var mRewardContentLay: LinearLayout
    private lateinit var mBtnConfirm: TextView
    private lateinit var mTitle: TextView

    /**
     * 宝箱图片资源映射
     *
     * key 宝箱类型
     * value 图片资源ID
     */
    private val treasureImages = mapOf(
        "copper" to R.drawable.im_privileges_copper,
        "silver" to R.drawable.im_privileges_silver,
        "gold" to R.drawable.im_privileges_gold,
        "diamond" to R.drawable.im_privileges_diamond
    )



    init {
        // initView must run before initData, because initData writes into the views it binds; if
        // cusPop is null, neither runs.
        cusPop?.show { view, _ ->
            initView(view)
            initData()
        }
    }


    /**
     * Margins are given in dp and converted to pixels, so buildIm(id, 5, 0) gets a 5dp start
     * margin and no end margin.
     */
    private fun buildIm(imId: Int, marginStart: Int = 0, marginEnd: Int = 0): AppCompatImageView {
        val lp = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.marginStart = DPUtils.dp2px(marginStart.toFloat())
            this.marginEnd = DPUtils.dp2px(marginEnd.toFloat())
        }

        val im = AppCompatImageView(v.context as RBaseActivity).apply {
            setImageResource(imId)
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = lp
        }
        return im
    }


    /**
     * Each call inflates one row and appends it to mRewardContentLay, so rows appear in call
     * order.
     */
    private fun buildItem(
        typeIm: String,
        time: Int,
        describe: String,
        isShowDescribe: Boolean = true
    ) {
        inflaterView().apply {
            val tvDescribeInfo = this.findViewById<AppCompatTextView>(R.id.tv_describe_info)
            if (isShowDescribe) {
                // The time and unit are formatted into the template, and showPrivilegeInfo colours
                // the number-plus-unit part.
                val desFormat =
                    v.context.resources.getString(R.string.tip_time_threshold_reward)
                //将数量高亮
                showPrivilegeInfo(String.format(desFormat, time, describe), tvDescribeInfo, describe)
            } else {
                tvDescribeInfo.visibility = View.GONE
            }

            val flContent = this.findViewById<FlexboxLayout>(R.id.fl_treasure_box)
            if (typeIm.isNotEmpty()){
                // A type missing from treasureImages falls back to resource id 0.
                val img = treasureImages[typeIm] ?: 0
                flContent.addView(buildIm(img))
            }

            mRewardContentLay.addView(this)
        }
    }

    /**
     * 显示奖励金币
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun buildItemCoin(coinCount: Int) {
        // The row is inflated without a parent, so it picks up its layout params only when added
        // to the container.
        val view = (v.context as RBaseActivity).layoutInflater.inflate(R.layout.item_cliplapsteam_cion, null)
        val tvLevelCoin = view.findViewById<TextView>(R.id.tv_level_coin)
        // A coinCount of 50 shows as "x50".
        tvLevelCoin.text = "x$coinCount"
        mRewardContentLay.addView(view)
    }

    @SuppressLint("InflateParams")
    private fun inflaterView(): View {
        return (v.context as RBaseActivity).layoutInflater.inflate(
            R.layout.item_team_privilege, null
        )
    }

    private fun initData() {
        val medalDrawableSpec = data.getMedalDrawableSpec()

         // 记录5,10,15级奖励发放时的埋点
        if (newPrivileges != null && arrayOf(5, 10, 15).contains(data.curLevel)) {
            UMBehaviorCollection.V280_badgeClapTeam(data.curLevel)
        }


        // On level-up the medal is first drawn at the previous level so the delayed animation can
        // move it; curLevel 6 is drawn at 5 and then animated.
        val curLevel = if (newPrivileges == null) {
            data.curLevel
        } else {
            data.curLevel - 1
        }

        val mDrawable = MedalDrawable(
            v.context,
            curLevel, data.getCurMedalImageLevel(), medalDrawableSpec.first, medalDrawableSpec.second.toFloat()
        )

        mPrivilegesImage.setImageDrawable(mDrawable)

        if (newPrivileges != null) {
            // The animation is posted 500 ms later on the image view, after the popup has shown
            // the starting level.
            mPrivilegesImage.postDelayed({
                mDrawable.updateLevelWithAnimation(data.curLevel, newPrivileges.medalLevel)
            }, 500)

            mTitle.text = v.context.getText(R.string.level_bonus)
            val progressBarInfo = data.progressBar
            if (progressBarInfo!=null){
                // A rewardType of 1 adds a coin row; any other value adds a treasure row with no
                // description, using an empty type if the chest type is null.
                if (progressBarInfo.rewardType==1){//1是金币
                    //显示金币
                    buildItemCoin(progressBarInfo.rewardNum)
                }else{// 宝箱
                    val treasureChestType = progressBarInfo.treasureChestType
                    buildItem(treasureChestType ?:"",0,"",false)
                }
            }
            // After an upgrade, displayData is set only when newPrivilege is true; otherwise it
            // stays null and no privilege rows follow.
            newPrivileges.newPrivilege.takeIf { it }?.let {
                displayData = newPrivileges.privilegeConfig
            }
        } else {
            mTitle.text = v.context.getText(R.string.current_privileges)
            displayData = data.privilegeConfig
        }

        // 显示召集者新增特权
        displayData?.clapTeamReward?.let {
            // One row lists the reward chests for inviting a friend, with the new-privileges title
            // shown only in level-up mode.
            inflaterView().apply {
                val tvNewPrivilegesTitle = this.findViewById<AppCompatTextView>(R.id.tv_new_privileges_title)

                // In current-privileges mode newPrivileges is null, so this title stays hidden.
                newPrivileges?.takeIf { it.newPrivilege }?.run {
                    //自己的等级升级后，显示新增特权文字
                    tvNewPrivilegesTitle.setTypeface(
                        Typeface.createFromAsset(tvNewPrivilegesTitle.context.assets, "fonts/HelveticaNeue-Medium.ttf"),
                        Typeface.ITALIC
                    )
                    tvNewPrivilegesTitle.visibility = View.VISIBLE
                }

                val tvDescribeInfo = this.findViewById<AppCompatTextView>(R.id.tv_describe_info)
                tvDescribeInfo.text = v.context.getText(R.string.invite_a_friend_successfully_and_you_will_get)

                val flContent = this.findViewById<FlexboxLayout>(R.id.fl_treasure_box)
                // The first chest gets a 5dp end margin and each later one a 5dp start margin.
                // With three chests, the gaps come to 10dp and then 5dp.
                for (index in it.indices) {
                    if (index > 0) {
                        flContent.addView(buildIm(treasureImages[it[index]] ?: 0, 5, 0))
                    } else {
                        flContent.addView(buildIm(treasureImages[it[index]] ?: 0, 0, 5))
                    }
                }

                mRewardContentLay.addView(this)
            }
        }

        // 显示宝箱信息
        displayData?.let {
            // 显示每日定时外部宝箱
            if (it.dayReward != "unknown") {
                // A value of "unknown" skips the row. The daily, weekly and monthly rows use 24
                // hours, 7 days and 30 days.
                buildItem(it.dayReward, 24, v.resources.getString(R.string.hours))
            }

            // 显示每周定时外部宝箱
            if (it.weekReward != "unknown") {
                buildItem(it.weekReward, 7, v.resources.getString(R.string.day))
            }

            // 显示每月定时外部宝箱
            if (it.monthReward != "unknown") {
                buildItem(it.monthReward, 30, v.resources.getString(R.string.day))
            }
        }
    }

    private fun initView(view: View) {
        mPrivilegesImage = view.findViewById(R.id.image_next_user_medal)
        mRewardContentLay = view.findViewById(R.id.reward_item_content)
        mBtnConfirm = view.findViewById(R.id.btn_confrim)
        mTitle = view.findViewById(R.id.tv_privileges_title)

        // The confirm button goes through dismiss so the listener runs.
        mBtnConfirm.setOnClickListener { dismiss() }
    }

    /**
     * 彩色显示 number 天 文本
     */
    private fun showPrivilegeInfo(content: String, v: TextView, tail: String) {
        //匹配数字与单位
        val pattern = Pattern.compile("\\d+\\s*$tail")
        // The pattern matches the first run of digits, then optional whitespace, then the unit
        // text; with "24 hours" in the content, that span turns red.
        val matcher = pattern.matcher(content)
        // If nothing matches, the plain string is shown without colour.
        if (matcher.find()) {
            val sp = SpannableString(content)
            //设置字体颜色
            sp.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff2323")), matcher.start(),
                matcher.end(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            v.text = sp
        } else {
            v.text = content
        }
    }


    /**
     * The listener runs before the popup closes.
     */
    fun dismiss() {
        listener()
        cusPop?.dismiss()
    }

    /**
     * The constructor is private, so show is the only way to build this popup; the popup appears
     * while the instance is being constructed.
     */
    companion object {
        fun show(
            v: View,
            data: ClapTeamMedalInfo,
            newPrivileges: UpgradeClapTeamLevelResult? =null,
            listener: () -> Unit
        ): PrivilegesPop {
            return PrivilegesPop(v, data, newPrivileges, listener)
        }
    }
}
