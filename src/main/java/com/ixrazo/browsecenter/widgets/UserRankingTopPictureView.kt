/*
 * Shows a user's avatar with ranking decorations. setUserRankingData loads the image and, from one
 * rank number, picks the avatar frame, the corner label, which of three rank text views is visible
 * and what that view says. The layout is inflated into this RelativeLayout in init, and each child
 * view is looked up lazily on first use. Ranks 1 to 3 get medal artwork, 0 shows a dash, and
 * larger ranks show their number, capped as 999+.
 */
package com.ixrazo.browsecenter.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.browsecenter.R
import de.hdodenhof.circleimageview.CircleImageView

class UserRankingTopPictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


    /**
     * Each lazy lookup runs findViewById once, on first access, against the children that init has
     * inflated, and keeps the result for the life of this view.
     */
    private val mRankingUserHeadPendantImage: AppCompatImageView by lazy {
        findViewById(R.id.mRankingUserHeadPendantImage)
    }

    private val mRankingUserHeadBgLayout: FrameLayout by lazy {
        findViewById(R.id.mRankingUserHeadBgLayout)
    }

    private val mRankingUserHeadImage: CircleImageView by lazy {
        findViewById(R.id.mRankingUserHeadImage)
    }

    private val mRankingUserNounFirstText: AppCompatTextView by lazy {
        findViewById(R.id.mRankingUserNounFirstText)
    }

    private val mRankingUserNounTopThreeText: AppCompatTextView by lazy {
        findViewById(R.id.mRankingUserNounTopThreeText)
    }

    private val mRankingUserNounOtherText: AppCompatTextView by lazy {
        findViewById(R.id.mRankingUserNounOtherText)
    }

    /**
     * These are the rank values the when branches match; any other value falls into their else
     * branches.
     */
    companion object {
        const val RANKING_NO_RANKING = 0 // 无排名
        const val RANKING_TOP_1 = 1 // 第一名
        const val RANKING_TOP_2 = 2 // 第二名
        const val RANKING_TOP_3 = 3 // 第三名
        const val RANKING_MAX_RANK = 999 // 最大显示名次
    }

    /**
     * 给初始头像
     */
    private fun setUserRankingHeadImage(url: String, rank: Int) {
        // The frame is chosen after the image load starts: ranks 1, 2 and 3 each get their own
        // medal frame (the inner else can only be rank 3), and 0 or any other rank gets one shared
        // drawable.
        mRankingUserHeadImage.loadUrl(url)
        when (rank) {
            RANKING_TOP_1, RANKING_TOP_2, RANKING_TOP_3 -> {
                when (rank) {
                    RANKING_TOP_1 -> mRankingUserHeadBgLayout.setBackgroundResource(R.mipmap.ic_my_ranking_top_1_header_bg)
                    RANKING_TOP_2 -> mRankingUserHeadBgLayout.setBackgroundResource(R.mipmap.ic_my_ranking_top_2_header_bg)
                    else -> mRankingUserHeadBgLayout.setBackgroundResource(R.mipmap.ic_my_ranking_top_3_header_bg)

                }
            }

            else -> mRankingUserHeadBgLayout.setBackgroundResource(R.drawable.common_color_00000000_radius_6_shape)
        }
    }

    /**
     * When the ranking has ended or the rank is 0, the label is hidden. Otherwise it is visible
     * only for ranks up to 3: rank 2 shows the second-place logo, while rank 12 hides the label
     * and sets no new background.
     */
    private fun setUserRankingHeadPendant(rank: Int, isEnd: Boolean) {
        if (isEnd) {
            mRankingUserHeadPendantImage.setNotGone(false)
            return
        }
        when (rank) {
            // 无排名，不展示标签
            RANKING_NO_RANKING -> mRankingUserHeadPendantImage.setNotGone(false)
            else -> {
                mRankingUserHeadPendantImage.setNotGone(rank <= 3)
                when (rank) {
                    RANKING_TOP_1 -> mRankingUserHeadPendantImage.setBackgroundResource(R.mipmap.ic_my_ranking_top_1_label_logo)
                    RANKING_TOP_2 -> mRankingUserHeadPendantImage.setBackgroundResource(R.mipmap.ic_my_ranking_top_2_label_logo)
                    RANKING_TOP_3 -> mRankingUserHeadPendantImage.setBackgroundResource(R.mipmap.ic_my_ranking_top_3_label_logo)
                }
            }
        }
    }


    /**
     * Visibility is set before text, so that for any rank exactly one of the three rank text views
     * is shown; the hidden ones keep whatever text they held before.
     */
    private fun setUserRankingTopNumText(rank: Int) {
        showUserRankingTopNumView(rank)
        showUserRankingTopNumText(rank)
    }

    /**
     * 显示名次文字
     */
    @SuppressLint("SetTextI18n")
    private fun showUserRankingTopNumText(rank: Int) {
        // Rank 0 writes a dash into the same view the else branch uses, because
        // showUserRankingTopNumView also shows that view for 0. For example, rank 47 gives "47",
        // and rank 1500 exceeds RANKING_MAX_RANK and gives "999+".
        when (rank) {
            RANKING_NO_RANKING -> mRankingUserNounOtherText.text = " - "
            RANKING_TOP_1 -> {
               mRankingUserNounFirstText.text = context.getString(R.string.TOP_1)
            }

            RANKING_TOP_2, RANKING_TOP_3 -> mRankingUserNounTopThreeText.text = "$rank"
            else -> {
                mRankingUserNounOtherText.text = if (rank > RANKING_MAX_RANK) {
                    "$RANKING_MAX_RANK+"
                } else {
                    "$rank"
                }
            }
        }
    }

    /**
     * 显示View
     */
    private fun showUserRankingTopNumView(rank: Int) {
        // Rank 0 reaches the else branch, which shows the view that holds the dash. The else
        // branch also resets the top-three view's background even though that view is hidden
        // there.
        when (rank) {
            RANKING_TOP_1 -> {
                mRankingUserNounFirstText.setNotGone(true)
                mRankingUserNounTopThreeText.setNotGone(false)
                mRankingUserNounOtherText.setNotGone(false)
            }

            RANKING_TOP_2 -> {
                mRankingUserNounFirstText.setNotGone(false)
                mRankingUserNounTopThreeText.setNotGone(true)
                mRankingUserNounOtherText.setNotGone(false)
                mRankingUserNounTopThreeText.setBackgroundResource(R.mipmap.ic_my_ranking_top_2_no_bg)
            }

            RANKING_TOP_3 -> {
                mRankingUserNounFirstText.setNotGone(false)
                mRankingUserNounTopThreeText.setNotGone(true)
                mRankingUserNounOtherText.setNotGone(false)
                mRankingUserNounTopThreeText.setBackgroundResource(R.mipmap.ic_my_ranking_top_3_no_bg)
            }

            else -> {
                mRankingUserNounFirstText.setNotGone(false)
                mRankingUserNounTopThreeText.setNotGone(false)
                mRankingUserNounOtherText.setNotGone(true)
                mRankingUserNounTopThreeText.setBackgroundResource(R.drawable.browse_my_ranking_other_places_shape)
            }
        }
    }

    /**
     * Runs after the lazy properties are declared but before any of them is read, so every
     * findViewById finds the children attached to this layout.
     */
    init {
        inflate(context, R.layout.browse_ranking_user_header_layout, this)
    }

    /**
     * rank 0 or 1 or 2 or 3 or other
     * 0 = no ranking
     * 1,2,3 = Top 3 banner
     * other = nothing no extra view
     */
    fun setUserRankingData(url: String, rank: Int, isRankingEnd: Boolean = false) {
        // All three steps receive the same rank, so the frame, label and text always match;
        // isRankingEnd affects only the label.
        val currentRanking = isHaveRankNum(rank)
        setUserRankingHeadImage(url, currentRanking)
        setUserRankingHeadPendant(currentRanking, isRankingEnd)
        setUserRankingTopNumText(currentRanking)
    }

    /**
     * Returns the rank as given in both branches, so 0 stays 0 and every other value passes
     * through unchanged.
     */
    private fun isHaveRankNum(rank: Int): Int {
        if (rank == RANKING_NO_RANKING) {
            return RANKING_NO_RANKING
        }
        return rank
    }

}
