/*
 * Shows a fixed list of question and answer pairs given at construction; tapping the question row
 * shows or hides the answer. The open state is a flag on the view holder, not on the model, so
 * every bind starts the row closed and an opened row does not stay open after recycling. Each view
 * lookup is nullable, and every use goes through a safe call, so a layout without one of the ids
 * leaves that part untouched.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alrebex.open.R
import com.alrebex.ow.mvp.model.entity.QuestionAnswer

class QuestionAnswerAdapter(private val mContext: Context, private val mQAList: List<QuestionAnswer>) : RecyclerView.Adapter<QuestionAnswerAdapter.QAItemViewHolder>() {

    override fun getItemCount(): Int {
        return mQAList.size
    }

    override fun onBindViewHolder(holder: QAItemViewHolder, position: Int) {
        val qa = mQAList[position]
        holder.mQuestionTextView?.text = qa.question
        holder.mAnswerTextView?.text = qa.answer

        // Collapse state is kept on the view holder and is reset to collapsed on every bind.
        if (!holder.changeHasCollapse()) {
            holder.changeHasCollapse()
        }
        // Matches the flag just set to true: the answer is hidden and the icon shows collapsed.
        holder.mAnswerContainer?.visibility = View.GONE
        holder.mCollapseButton?.setImageResource(R.drawable.roulax_icon_collapsed)
        holder.mQuestionContainer?.setOnClickListener {
            // The flip returns the new flag. True means the row is now collapsed, so the answer is
            // hidden; false means it opens.
            val currentCollapseStatus = holder.changeHasCollapse()
            holder.mAnswerContainer?.visibility = if (currentCollapseStatus) {
                View.GONE
            } else {
                View.VISIBLE
            }
            holder.mCollapseButton?.setImageResource(
                if (currentCollapseStatus) {
                    R.drawable.roulax_icon_collapsed
                } else {
                    R.drawable.roulax_icon_expanded
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QAItemViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.roulax_wall_item_qa, parent, false)
        return QAItemViewHolder(view)
    }

    class QAItemViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * Starts as true and is reset to true when the holder is rebound.
         */
        private var mHasCollapsed = true
        val mQuestionTextView: TextView? = rootView.findViewById(R.id.roulax_item_question_tv)
        val mAnswerTextView: TextView? = rootView.findViewById(R.id.roulax_item_answer_tv)
        /**
         * The icon is the only signal of state besides the answer's visibility, and it is set on
         * every bind and every tap.
         */
        val mCollapseButton: ImageView? = rootView.findViewById(R.id.roulax_item_question_button)
        val mAnswerContainer: ViewGroup? = rootView.findViewById(R.id.roulax_item_answer_container)
        val mQuestionContainer: ViewGroup? = rootView.findViewById(R.id.roulax_item_question_container)

        // Flips the state, then returns the new state
        fun changeHasCollapse(): Boolean {
            mHasCollapsed = !mHasCollapsed
            return mHasCollapsed
        }
    }
}
