package com.zj.provider.common.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps a list adapter and puts a header row before each section. A section starts at a position
 * of the wrapped list; [mSections] is keyed by the section's position in this adapter.
 */
abstract class AbsSectionedAdapter(context: Context, private val baseAdapter: RecyclerView.Adapter<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open class Section(val firstPosition: Int) {
        var sectionedPosition: Int = 0
    }

    protected val mContext: Context = context
    protected val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    protected val mSections = SparseArray<Section>()

    init {
        baseAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    abstract fun onCreateSectionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindSectionViewHolder(sectionViewHolder: RecyclerView.ViewHolder?, position: Int)

    fun setSections(sections: Array<out Section>) {
        mSections.clear()
        sections.sortedBy { it.firstPosition }.forEachIndexed { offset, section ->
            section.sectionedPosition = section.firstPosition + offset
            mSections.append(section.sectionedPosition, section)
        }
        notifyDataSetChanged()
    }

    fun clearSections() {
        mSections.clear()
        notifyDataSetChanged()
    }

    fun isSectionHeaderPosition(position: Int): Boolean = mSections.get(position) != null

    fun sectionedPositionToPosition(sectionedPosition: Int): Int {
        if (isSectionHeaderPosition(sectionedPosition)) return RecyclerView.NO_POSITION
        var offset = 0
        for (i in 0 until mSections.size()) {
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) break
            offset--
        }
        return sectionedPosition + offset
    }

    override fun getItemCount(): Int = baseAdapter.itemCount + mSections.size()

    override fun getItemViewType(position: Int): Int =
        if (isSectionHeaderPosition(position)) SECTION_TYPE else baseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == SECTION_TYPE) onCreateSectionViewHolder(parent) else baseAdapter.onCreateViewHolder(parent, viewType - 1)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isSectionHeaderPosition(position)) onBindSectionViewHolder(holder, position)
        else (baseAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, sectionedPositionToPosition(position))
    }

    companion object {
        private const val SECTION_TYPE = 0
    }
}
