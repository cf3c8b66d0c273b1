/*
 * Shows a list of question and answer pairs; tapping a row shows or hides its answer, and opening
 * it records analytics events. setData replaces the list and redraws all rows, and until it is
 * called the adapter reports zero rows. The open state lives on each QuestionAnswer, so binding
 * restores it from the model and a recycled row shows the right state. Each expand sends two
 * EventTracker events tagged with the unit and resource ids from OWConfig, the tapped position and
 * the category given at construction.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alrebex.open.R
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.QuestionAnswer
import com.alrebex.ow.track.EventTracker

class QAAdapter(
    private val mContext: Context,
    private val mOWConfig: OWConfig,
    private val mCategory: String
) : RecyclerView.Adapter<QAAdapter.QAItemViewHolder>() {

    /**
     * Null until setData runs; getItemCount treats that as an empty list.
     */
    private var mQAList: List<QuestionAnswer>? = null

    override fun getItemCount(): Int {
        return mQAList?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(pQAList: List<QuestionAnswer>) {
        mQAList = pQAList
        notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: QAItemViewHolder, position: Int) {
        mQAList?.let {
            val qa = it[position]
            holder.mQuestionTextView.text = qa.question
            holder.mAnswerTextView.text = qa.answer
            // Here collapseStatus true means open, giving the expanded icon and a visible answer.
            // False gives the collapsed icon and hides the answer with GONE so it takes no space.
            holder.mCollapseIcon.setImageResource(
                if (qa.collapseStatus) R.drawable.roulax_icon_expanded else R.drawable.roulax_icon_collapsed
            )
            holder.mAnswerTextView.visibility = if (qa.collapseStatus) View.VISIBLE else View.GONE
            holder.mRootView.setOnClickListener {
                // The toggle's result is used as the new open state. True shows the answer and
                // logs a click event and an impression event; false hides it and logs nothing.
                if (qa.toggleCollapseStatus()) {
                    EventTracker.trackEvent(
                        "ow_sp_answer_click", mOWConfig.unitIdValue, mOWConfig.resourceIdValue,
                        mutableMapOf<String, Any>().apply {
                            // position is the value captured when this row was bound.
                            this["position"] = position
                            this["category"] = mCategory
                        }
                    )
                    holder.mCollapseIcon.setImageResource(R.drawable.roulax_icon_expanded)
                    EventTracker.trackEvent(
                        "ow_sp_answer_impression", mOWConfig.unitIdValue, mOWConfig.resourceIdValue,
                        mutableMapOf<String, Any>().apply {
                            this["position"] = position
                            this["category"] = mCategory
                        }
                    )
                    holder.mAnswerTextView.visibility = View.VISIBLE
                } else {
                    holder.mCollapseIcon.setImageResource(R.drawable.roulax_icon_collapsed)
                    holder.mAnswerTextView.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QAItemViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.roulax_layout_qa_item, parent, false)
        return QAItemViewHolder(view)
    }

    class QAItemViewHolder(val mRootView: View) : RecyclerView.ViewHolder(mRootView) {
        val mQuestionTextView: TextView = mRootView.findViewById(R.id.tv_item_ques)
        val mAnswerTextView: TextView = mRootView.findViewById(R.id.tv_item_ans)
        val mCollapseIcon: ImageView = mRootView.findViewById(R.id.iv_item_collapse)
    }
}
