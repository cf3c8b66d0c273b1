/*
 * Adds section header rows on top of a wrapped RecyclerView adapter through AbsSectionedAdapter.
 * Each header shows a GameSection title. For a non-zero category it also shows a more link that
 * opens GameCategoryListActivity with that category and title.
 */
package com.ixrazo.challengecenter.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.ui.act.GameCategoryListActivity
import com.zj.provider.common.adapter.AbsSectionedAdapter

class GameClassificationListAdapter(context: Context, baseAdapter: RecyclerView.Adapter<*>) : AbsSectionedAdapter(context, baseAdapter) {

    override fun onBindSectionViewHolder(sectionViewHolder: RecyclerView.ViewHolder?, position: Int) {
        // Every entry in mSections must be a GameSection, or this cast throws.
        val holder = sectionViewHolder as SectionViewHolder
        val section = mSections[position] as GameSection
        holder.title.text = section.title
        if (section.category != 0) {
            holder.moreLayout.visibility = View.VISIBLE
            holder.moreLayout.setOnClickListener {
                GameCategoryListActivity.start(mContext, section.category, section.title)
            }
        } else {
            // INVISIBLE, unlike GONE, keeps the link's space in the header layout.
            holder.moreLayout.visibility = View.INVISIBLE
        }
    }

    override fun onCreateSectionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SectionViewHolder(mLayoutInflater.inflate(R.layout.challenge_item_classification_head, parent, false))
    }

    /**
     * category stays 0 unless it is set, and 0 hides the more link for that section.
     */
    class GameSection(firstPosition: Int) : AbsSectionedAdapter.Section(firstPosition) {
        var title: String? = null
        var category: Int = 0
    }

    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView
        var moreLayout: View

        /**
         * Views are looked up once per holder and reused on every rebind.
         */
        init {
            title = view.findViewById(R.id.challenge_game_classification_header_title)
            moreLayout = view.findViewById(R.id.challenge_game_classification_more)
        }
    }


}
