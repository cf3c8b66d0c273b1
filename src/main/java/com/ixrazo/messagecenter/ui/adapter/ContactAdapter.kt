/*
 * Supplies the two kinds of rows for an indexed contact list built on IndexableAdapter: header
 * rows that show an index title, and content rows that show one ContactEntity. Both kinds of
 * holder are inflated through the shared mInflater, which is built from the constructor context.
 * Content rows forward taps on their avatar and settings icon to the single
 * itemChildClickListener, which callers set through setOnItemChildClickListener. The click lambdas
 * read that field only when a tap happens, so a listener set after binding still receives the
 * taps.
 */
package com.ixrazo.messagecenter.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.data.protocol.ContactEntity

import de.hdodenhof.circleimageview.CircleImageView

import me.yokeyword.indexablerv.IndexableAdapter

class ContactAdapter(val mContext: Context?) : IndexableAdapter<ContactEntity>() {
    /**
     * Null until a caller sets it; while it is null, the checks in onBindContentViewHolder drop
     * any taps.
     */
    var itemChildClickListener: OnItemChildClickListener? = null
    /**
     * Created once at construction from mContext and reused by both create methods.
     */
    var mInflater: LayoutInflater? = LayoutInflater.from(mContext)
    override fun onCreateTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view: View =
            mInflater!!.inflate(R.layout.message_item_contact_index, parent, false)
        return ContactIndex(view)
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view: View = mInflater!!.inflate(
            R.layout.message_contact_friend_list_item,
            parent, false
        )
        return ContactContent(view)
    }

    override fun onBindTitleViewHolder(
        holder: RecyclerView.ViewHolder?,
        indexTitle: String?
    ) {
        (holder as ContactIndex).tv!!.text = indexTitle
    }

    override fun onBindContentViewHolder(
        holder: RecyclerView.ViewHolder?,
        entity: ContactEntity
    ) {
        val content = holder as ContactContent
        // isNullOrEmpty covers both a missing and a zero-length avatar path, and either case falls
        // back to the bundled default path.
        if (entity.friend.headpic.isNullOrEmpty()) {
            content.icon.loadUrl("headpic/default.png")
        } else {
            content.icon.loadUrl(entity.friend.headpic)
        }
        // The code is inserted into the ID_ format string with String.format; a null or empty code
        // leaves the body blank instead of showing the bare template.
        content.body.text = if (entity.friend.code.isNullOrEmpty()) "" else String.format(
            mContext!!.getString(R.string.ID_), entity.friend.code.toString()
        )
        content.title.text = if (entity.friend.nickname.isNullOrEmpty()) "" else entity.friend.nickname
        // Visibility of the settings icon is tied to the inverse of isShare: a shared contact
        // passes false and an unshared one passes true.
        setNotGone(content.setting, !entity.isShare)
        // Listeners are reassigned on every bind, so a recycled holder always reports the entity
        // it currently shows rather than an earlier one.
        content.setting.setOnClickListener(View.OnClickListener { view ->
            if (itemChildClickListener != null) {
                itemChildClickListener!!.onItemChildClick(view, entity)
            }
        })
        // The avatar uses the same listener as the settings icon, so callers tell the two apart by
        // the view passed to onItemChildClick.
        content.icon.setOnClickListener(View.OnClickListener { view ->
            if (itemChildClickListener != null) {
                itemChildClickListener!!.onItemChildClick(view, entity)
            }
        })
    }

    class ContactIndex(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv: TextView?

        init {
            // The found view must be an AppCompatTextView, or this cast throws when the header
            // holder is created.
            tv = itemView.findViewById<View>(R.id.mTextIndex) as AppCompatTextView
        }
    }

    class ContactContent(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: CircleImageView
        val body: AppCompatTextView
        val title: AppCompatTextView
        val setting: AppCompatImageView

        /**
         * Views are looked up once per holder, so binding does no findViewById work.
         */
        init {
            icon = itemView.findViewById(R.id.messageFriendIcon)
            body = itemView.findViewById(R.id.messageFriendBody)
            title = itemView.findViewById(R.id.messageFriendTitle)
            setting = itemView.findViewById(R.id.setting)
        }
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        itemChildClickListener = listener
    }

    interface OnItemChildClickListener {
        fun onItemChildClick(view: View, entity: ContactEntity)
    }
}
