/*
 * Backs a RecyclerView tab strip with one icon per emoticon pack, using each pack's tag as a
 * Boolean selected flag that picks the tab background. Packs are read from the caller's lambda on
 * every access, so this list is shared with the caller. Tapping a tab passes its pack to the
 * toolbar listener.
 */
package com.zj.emotionbar.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.zj.emotionbar.R
import com.zj.emotionbar.data.Emoticon
import com.zj.emotionbar.data.EmoticonPack
import com.zj.emotionbar.interfaces.OnToolBarItemClickListener
import com.zj.emotionbar.utils.imageloader.GlideLoader

class EmotionPackTabAdapter<E : Emoticon>(
    private val packIn: () -> (MutableList<EmoticonPack<E>>)
) : RecyclerView.Adapter<EmotionPackTabAdapter<E>.ViewHolder>() {

    /**
     * Calls packIn on every read, so the item count and items follow whatever list the lambda
     * returns at that moment.
     */
    private val packs: MutableList<EmoticonPack<E>>
        get() = packIn.invoke()

    /**
     * Marks every pack unselected when the adapter is built.
     */
    init {
        packs.forEach { pack ->
            pack.tag = false
        }
    }

    var itemClickListeners: OnToolBarItemClickListener<E>? = null

    override fun getItemCount(): Int = packs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val img = packs[position].image ?: ""
        // The lock icon shows only for packs whose type equals the PAY type.
        holder.imageViewLock.visibility = if (packs[position].type == EmoticonPack.EmoticonType.PAY.type) {
            View.VISIBLE
        } else {
            View.GONE
        }
        GlideLoader.displayImage(img, holder.imageView)
        // A pack added after init can have a null tag, and defaulting it to false keeps the
        // Boolean cast below from throwing.
        if (packs[position].tag == null) packs[position].tag = false   //防止为空
        var bgResource = if (packs[position].tag as Boolean) {
            R.drawable.ui_bg_emo_tab_selected
        } else {
            R.drawable.ui_bg_emo_tab_normal
        }
        holder.itemView.run {
            setBackgroundResource(bgResource)
            isClickable = true
            setOnClickListener {
                // The position is captured when the row is bound, so a click reports
                // packs[position] as of the last bind.
                itemClickListeners?.onToolBarItemClick(packs[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_table_item, parent, false))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var imageViewLock: ImageView = itemView.findViewById(R.id.emo_tab_item_lock_image)
        var imageView: ImageView = itemView.findViewById(R.id.emo_tab_item_iv_image)

    }

}
