/*
 * Shows a grid of picked media followed by an add cell, with a delete button on each media cell.
 * The owner supplies the list with setList and the cap with setSelectMax. getItemCount and
 * getItemViewType then decide whether a trailing add cell exists. onBindViewHolder fills either
 * the add cell, whose tap goes to onAddPicClickListener, or a media cell with a thumbnail, a
 * duration badge and a delete button. Deleting removes the entry from the list object passed to
 * setList, so the owner's reference sees the same removal.
 */
package com.ixrazo.browsecenter.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DateUtils
import com.luck.picture.lib.tools.StringUtils
import com.ixrazo.browsecenter.R

import java.io.File

import timber.log.Timber

class GridImageAdapter(private val context: Context, private val mOnAddPicClickListener: onAddPicClickListener) : RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * This is held by reference from setList, and the delete button calls removeAt on it, so the
     * object passed in must be mutable at runtime.
     */
    private var list: List<LocalMedia> = ArrayList()
    /**
     * This caps the number of media cells; once the list reaches it, the add cell disappears.
     */
    private var selectMax = 9

    /**
     * 是否显示添加按钮
     */
    private fun isShowAddItem(position: Int): Boolean {
        // The add cell always follows the last media item, so it is the position equal to
        // list.size; an empty list gives position 0.
        return position == if (list.size == 0) 0 else list.size
    }

    override fun getItemCount(): Int {
        // There is one extra slot for the add cell while the list is below the cap. With selectMax
        // 9, a list of 3 gives 4 cells with the add cell at position 3, and a list of 9 gives 9
        // cells and no add cell.
        return if (list.size < selectMax) {
            list.size + 1
        } else {
            list.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }

    fun setList(list: List<LocalMedia>) {
        // No change notification is sent here, so the grid shows the new list only after the
        // caller notifies the adapter.
        this.list = list
    }

    protected var mItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.browse_grid_filter_image, viewGroup, false)
        return ViewHolder(view)
    }

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.mipmap.ic_gf_filter_addimg)
            viewHolder.mImg.setOnClickListener { mOnAddPicClickListener.onAddPicClick() }
            viewHolder.ll_del.visibility = View.INVISIBLE
        } else {
            viewHolder.ll_del.visibility = View.VISIBLE
            viewHolder.ll_del.setOnClickListener(View.OnClickListener {
                // The holder's position is read when the click happens, because earlier deletions
                // shift the items after the position this cell was bound at.
                val index = viewHolder.adapterPosition
                // 这里有时会返回-1造成数据下标越界
                if (index == RecyclerView.NO_POSITION) return@OnClickListener
                (list as MutableList).removeAt(index)
                notifyItemRemoved(index)
                notifyItemRangeChanged(index, list.size)
            })
            val media = list[position]
            val mimeType = media.mimeType
            // Cropped but uncompressed media show cutPath, and any compressed media show
            // compressPath whether cropped or not; all others show path. For example, isCut true
            // and isCompressed true yields compressPath.
            val path: String = if (media.isCut && !media.isCompressed) {
                // 裁剪过
                media.cutPath
            } else if (media.isCompressed || media.isCut && media.isCompressed) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图为准
                media.compressPath
            } else {
                // 原图
                media.path
            }
            if (media.isCompressed) {
                // Each log call is guarded by treeCount, so its string and the file size lookup
                // are built only when a Timber tree is planted.
                if (Timber.treeCount() > 0) {
                    Timber.i("compress image result: " + File(media.compressPath).length() / 1024 + "k")
                }
                if (Timber.treeCount() > 0) {
                    Timber.i("压缩地址: " + media.compressPath)
                }
            }
            if (Timber.treeCount() > 0) {
                Timber.i("原图地址: " + media.path)
            }
            val pictureType = PictureMimeType.isPictureType(media.pictureType)
            if (media.isCut) {
                if (Timber.treeCount() > 0) {
                    Timber.i("裁剪地址: " + media.cutPath)
                }
            }
            val duration = media.duration
            // The badge shows only when isPictureType returns 2, but the audio branch below makes
            // it visible regardless.
            viewHolder.tv_duration.visibility = if (pictureType == 2)
                View.VISIBLE
            else
                View.GONE
            // The badge icon is the audio drawable for audio and the video drawable for everything
            // else. Its text is set from duration even when the badge is hidden.
            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.tv_duration.visibility = View.VISIBLE
                val drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio)
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable!!, 0)
            } else {
                val drawable = ContextCompat.getDrawable(context, R.drawable.video_icon)
                StringUtils.modifyTextViewDrawable(viewHolder.tv_duration, drawable!!, 0)
            }
            viewHolder.tv_duration.text = DateUtils.timeParse(duration)
            // Audio gets a fixed placeholder image. Other media load the chosen path through
            // Glide, centre-cropped, with the disk cache keeping both the source and the
            // transformed result.
            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.mImg.setImageResource(R.drawable.audio_placeholder)
            } else {
                val requestOptions = RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                Glide.with(viewHolder.itemView.context)
                        .load(path)
                        .apply(requestOptions)
                        .into(viewHolder.mImg)
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // A click listener is attached only if one was set before this bind, and it
                // reports the position at click time.
                viewHolder.itemView.setOnClickListener { v ->
                    val adapterPosition = viewHolder.adapterPosition
                    mItemClickListener!!.onItemClick(adapterPosition, v)
                }
            }
        }
    }


    interface OnItemClickListener {
        fun onItemClick(position: Int, v: View)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var mImg: ImageView = view.findViewById(R.id.gf_fiv)
        internal var ll_del: LinearLayout = view.findViewById(R.id.gf_ll_del)
        internal var tv_duration: TextView = view.findViewById(R.id.gf_tv_duration)

    }

    companion object {
        /**
         * These are the view type ids returned by getItemViewType; code outside can read them, but
         * only this class can assign them.
         */
        var TYPE_CAMERA = 1
            private set
        var TYPE_PICTURE = 2
            private set
    }

    interface onAddPicClickListener {
        fun onAddPicClick()
    }

}
