package com.ixrazo.baselibrary.utils

import android.content.Context
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.ext.loadGif

/**
 * Styles the parts of a group list row from an integer group nature, each method switching over
 * the codes 0 to 3. Codes 0 and 1 share the black arrow, the default icon and color_333333 text,
 * but get different row backgrounds; 2 gets the red arrow, the hot icon and color_ff5308 text; 3
 * gets the yellow arrow, an animated icon loaded through loadGif and color_fea30f text. Any other
 * value matches no branch and leaves the view as it was. The object keeps no state, and callers
 * invoke each setter for its own view.
 */
object GroupViewHelper {

    /**
     * 根据组类型设置跳转图标背景  0:默认   1:普通   2:热门  3:特色
     */
    fun setGroupBackLogo(backLogo:AppCompatImageView,groupNature:Int){
        when (groupNature) {
            0 -> {
                //默认
                backLogo.setBackgroundResource(R.mipmap.ic_cc_interest_group_go_black_logo)
            }

            1 -> {
                //普通
                backLogo.setBackgroundResource(R.mipmap.ic_cc_interest_group_go_black_logo)
            }

            2 -> {
                //热门
                backLogo.setBackgroundResource(R.mipmap.ic_cc_interest_group_go_red_logo)
            }

            3 -> {
                //特色
                backLogo.setBackgroundResource(R.mipmap.ic_cc_interest_group_go_yellow_logo)
            }

        }
    }

    /**
     * 改变组列表显示背景样式  0:其他   1:普通   2:热门  3:特色
     */
    fun setGroupBackgroundStyle(layout:LinearLayout,groupNature:Int){
        when (groupNature) {
            0 -> {
                //默认
                layout.setBackgroundResource(R.drawable.common_interest_group_default_radius_shape)
            }

            1 -> {
                //普通
                layout.setBackgroundResource(R.drawable.common_interest_group_ordinary_raidus_shape)
            }

            2 -> {
                //热门
                layout.setBackgroundResource(R.drawable.common_interest_group_hot_radius_shape)
            }

            3 -> {
                //特色
                layout.setBackgroundResource(R.drawable.common_interest_group_special_radius_shape)
            }

        }
    }

    /**
     * 设置组图标样式, 特色组显示动图
     */
    fun setGroupLogoStyle(logo:AppCompatImageView,groupNature: Int){
        when (groupNature) {
            0 -> {
                //默认
                logo.setImageResource(R.mipmap.ic_interest_group_def_logo)
            }

            1 -> {
                //普通
                logo.setImageResource(R.mipmap.ic_interest_group_def_logo)
            }

            2 -> {
                //热门
                logo.setImageResource(R.mipmap.ic_interest_group_hot_logo)
            }

            3 -> {
                //特色
                logo.loadGif(R.mipmap.ic_interest_group_icon_logo)
            }

        }
    }

    /**
     * 设置组名字的颜色  1:普通  2:热度  3:特色
     */
    fun setGroupNameTextColor(name:AppCompatTextView,context: Context,groupNature:Int){
        when (groupNature) {
            0 -> {
                name.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
            1 -> {
                //普通
                name.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }

            2 -> {
                //热门
                name.setTextColor(ContextCompat.getColor(context, R.color.color_ff5308))
            }

            3 -> {
                //特色
                name.setTextColor(ContextCompat.getColor(context, R.color.color_fea30f))
            }

        }

    }

}
