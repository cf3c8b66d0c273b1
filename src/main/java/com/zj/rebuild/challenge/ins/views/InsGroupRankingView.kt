/*
 * A row of three circular ranking avatars with a hat decoration. It is filled by initRankingImage,
 * which shows either the complete set or nothing.
 */
package com.zj.rebuild.challenge.ins.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.zj.rebuild.R

class InsGroupRankingView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def:Int = 0
): FrameLayout(context, attr, def) {

    /**
     * Nullable because findViewById returns null if the inflated layout lacks the id; every use
     * below goes through a safe call.
     */
    private var ivRankNo1: ImageView? = null
    private var ivRankNo2: ImageView? = null
    private var ivRankNo3: ImageView? = null
    private var ivHat: View? = null

    init {
        View.inflate(context, R.layout.view_interest_group_ranking, this)
        ivRankNo1 = findViewById(R.id.ins_group_act_ranking_iv_1)
        ivRankNo2 = findViewById(R.id.ins_group_act_ranking_iv_2)
        ivRankNo3 = findViewById(R.id.ins_group_act_ranking_iv_3)
        ivHat = findViewById(R.id.ins_group_act_ranking_hat)
    }

    /**
     * Needs exactly three URLs, each passed through getCompleteImageUrl. A null list, an empty
     * list or any other size (e.g. two entries) hides all three avatars and the hat. It never
     * shows a partial ranking.
     */
    fun initRankingImage(lst: ArrayList<String>?){
        val img = lst?.map { getCompleteImageUrl(it) }
        if (img.isNullOrEmpty() || img.size != 3) {
            ivRankNo1?.visibility = View.GONE
            ivRankNo2?.visibility = View.GONE
            ivRankNo3?.visibility = View.GONE
            ivHat?.visibility = View.GONE
        }else{
            ivRankNo1?.let {
                it.visibility = View.VISIBLE
                // Each avatar is requested at 30 by 30 pixels and cropped to a circle, with the
                // default avatar shown while loading or on failure.
                Glide.with(it)
                    .load(img[0])
                    .override(30)
                    .placeholder(R.drawable.default_avatar)
                    .circleCrop()
                    .into(it)
            }
            ivRankNo2?.let {
                it.visibility = View.VISIBLE
                Glide.with(it)
                    .load(img[1])
                    .override(30)
                    .placeholder(R.drawable.default_avatar)
                    .circleCrop()
                    .into(it)
            }
            ivRankNo3?.let {
                it.visibility = View.VISIBLE
                Glide.with(it)
                    .load(img[2])
                    .override(30)
                    .placeholder(R.drawable.default_avatar)
                    .circleCrop()
                    .into(it)
            }
            // The hat appears only together with a complete set of three avatars.
            ivHat?.visibility = View.VISIBLE
        }
    }
}
