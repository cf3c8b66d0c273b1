/*
 * Shows a popup about a group activity: the nickname and avatar from personInfo, the start time
 * and the description. A "got it" card and a close icon both dismiss it. The popup takes focus and
 * closes on outside touches, and every view is bound again inside the show callback each time
 * showPop runs.
 */
package com.zj.rebuild.im.widget

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.imageview.ShapeableImageView
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.zj.provider.common.loadSafely
import com.zj.provider.service.im.TrailerInfo
import com.zj.provider.service.personal.beans.PersonalInfoBean
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class IMActivityPop(v: View) {

    private val cusPop = CusPop.create(v)
        .contentId(R.layout.im_activity_pop)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .instance()

    fun showPop(trailerInfo: TrailerInfo, personInfo: PersonalInfoBean) {
        cusPop.show { contentView, _ ->

            contentView.findViewById<TextView>(R.id.im_activity_pop_tv_user_name).text =
                personInfo.nickname

            contentView.findViewById<TextView>(R.id.im_activity_pop_tv_time).apply {
                // A missing beginTime is formatted as 0L rather than left blank.
                text = TimeFormatUtils.DateToStringYMDHM(trailerInfo.beginTime ?: 0L)
            }

            contentView.findViewById<TextView>(R.id.im_activity_pop_tv_content).apply {
                // Lets a long description scroll inside the text view instead of stretching the
                // popup.
                movementMethod = ScrollingMovementMethod.getInstance()
                text = trailerInfo.groupActivity
            }

            contentView.findViewById<ShapeableImageView>(R.id.im_activity_pop_siv_header)
                .apply {
                    // default_avatar serves both as the placeholder while headpic loads and as the
                    // fallback if loading it fails.
                    loadSafely { g ->
                        g.load(personInfo.headpic)
                            .centerCrop()
                            .placeholder(R.drawable.default_avatar)
                            .error(R.drawable.default_avatar)
                            .into(this)
                    }
                }

            contentView.findViewById<CardView>(R.id.im_activity_pop_cv_got_it).apply {
                setOnClickListener {
                    cusPop.dismiss()
                }
            }

            contentView.findViewById<ImageView>(R.id.im_activity_pop_iv_close).setOnClickListener {
                cusPop.dismiss()
            }

        }

    }

}
