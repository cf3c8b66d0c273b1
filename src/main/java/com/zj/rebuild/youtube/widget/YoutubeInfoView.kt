/*
 * Shows a video's title and a logo over a cover, and opens the video's watch page when either is
 * tapped. The layout is inflated once in init, with the title colour read from the YoutubeInfoView
 * attribute (white by default). setData decides visibility, sets the title text and the id used by
 * gotoYoutube, and attaches the click handlers.
 */
package com.zj.rebuild.youtube.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.views.FoldTextView

import kotlin.jvm.JvmOverloads

/**
 * youtube封面信息
 */
class YoutubeInfoView @JvmOverloads constructor(
    c: Context,
    attributeSet: AttributeSet?= null,
    defStyle: Int = 0
) : FrameLayout(c, attributeSet, defStyle) {
    private var videoSource:VideoSource?=null
    private var mYoutubeTitle:FoldTextView
    private var mYoutubeLogo: ImageView
    init {
        // FrameLayout skips its own drawing by default; this turns drawing back on.
        setWillNotDraw(false)
        val view:View = LayoutInflater.from(c).inflate(R.layout.youtube_info_view,this,true)
        mYoutubeTitle = view.findViewById(R.id.youtube_video_tv_desc)
        mYoutubeLogo = view.findViewById(R.id.youtube_logo)
        val array = c.obtainStyledAttributes(attributeSet,R.styleable.YoutubeInfoView)
        try {
            mYoutubeTitle.apply {
                setTextColor(array.getColor(R.styleable.YoutubeInfoView_textColor,Color.WHITE))
            }
        }finally {
            array.recycle()
        }
    }

    private fun gotoYoutube(v:View){
        // The chooser opens only when DoubleClickUtils.isCanDoubleClick is true. The URI is the
        // watch page with curPlayingId as the video parameter.
        if (DoubleClickUtils.isCanDoubleClick) {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse("https://www.youtube.com/watch?v=$curPlayingId")
            }
            v.context.startActivity(Intent.createChooser(intent,"select browser"))
        }
    }
    private var curPlayingId = ""
    fun setData(d:VideoSource?,canShow:Boolean) {
        // Visible only when canShow is true and the title is non-null and non-empty; otherwise the
        // view is GONE and keeps its previous text.
        val visible = if (canShow && !d?.videoTitle.isNullOrEmpty()){
            true
        }else{
            false
        }
        curPlayingId = d?.videoRemoteStorageUrl ?:""
        try {
            if (visible) {
                // Five '=' characters are appended and coloured transparent. For example, "Cats"
                // becomes "Cats=====", with the span covering indices 4 to 9, so only the suffix
                // is hidden.
                val string = SpannableString((d?.videoTitle ?:"")+ "=====")
                val span = ForegroundColorSpan(Color.TRANSPARENT)
                string.setSpan(span, (d?.videoTitle ?:"").length, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mYoutubeTitle.text =string
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        visibility = if (visible) View.VISIBLE else View.GONE
        videoSource = d
        // Each setData call replaces the previous click listeners, so taps use the latest
        // curPlayingId.
        mYoutubeLogo.setOnClickListener {
            gotoYoutube(it)
        }
        mYoutubeTitle.setOnClickListener {
            gotoYoutube(it)
        }
    }

}
