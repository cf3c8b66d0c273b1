/*
 * Shows a dimmed, slide-animated notice listing five numbered reasons a link cannot be used, with
 * a single button that closes it. Touching outside also closes it. The popup is created and shown
 * from the constructor, and the hint texts are filled in inside the show callback.
 */
package com.zj.rebuild.youtube.pop

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class LinkInvalidPop  private constructor(v: View) {
    private lateinit var  mHint5: AppCompatTextView
    private lateinit var  mHint4: AppCompatTextView
    private lateinit var  mBtn: TextView
    private lateinit var  mHint1: AppCompatTextView
    private lateinit var  mHint2: AppCompatTextView
    private lateinit var  mHint3: AppCompatTextView
    companion object{
        fun show(v: View): LinkInvalidPop {
            return LinkInvalidPop(v)
        }
    }
    /**
     * Stays null when instance() fails, in which case show and dismiss are skipped.
     */
    private  val cusPop: CusPop?
    init {
      cusPop=  CusPop.create(v)
          .animStyleRes(R.anim.anthology_pop_anim_in_slide_l_r,R.anim.anthology_pop_anim_out_slide_l_r)
          .contentId(R.layout.pop_link_invalid)
          .focusAble(true)
          .outsideTouchDismiss(true)
          .dimColor("#66000000").instance()
    // The lateinit views are assigned only inside this callback, so reading them before the
    // popup's content exists would throw.
    cusPop?.show { view, _ ->
            mBtn = view.findViewById(R.id.btn_invalid_confrim)
            mBtn.setOnClickListener {
                dismiss()
            }
            mHint1 = view.findViewById(R.id.hint1)
            mHint2 = view.findViewById(R.id.hint2)
            mHint3 = view.findViewById(R.id.hint3)
            mHint4 = view.findViewById(R.id.hint4)
            mHint5 = view.findViewById(R.id.hint5)
            // Numbers are added by hand in display order 1 to 5, assigned as hint5, hint1, hint2,
            // hint3, hint4. Reordering the lines changes only which view gets which number, not
            // the visible sequence.
            mHint5.text="1."+ v.resources.getString(R.string.you_need_to_install_youtube)
            mHint1.text="2."+ v.resources.getString(R.string.paid_content_cannot_be_uploaded)
            mHint2.text="3."+ v.resources.getString(R.string.live_content_cannot_be_uploaded)
            mHint3.text="4."+ v.resources.getString(R.string.unpublished_videos_cannot_be_uploaded)
            mHint4.text="5."+ v.resources.getString(R.string.Videos_with_copyright_issues_cannot_be_uploaded)
      }
    }
    fun dismiss() {
        cusPop?.dismiss()
    }
}
