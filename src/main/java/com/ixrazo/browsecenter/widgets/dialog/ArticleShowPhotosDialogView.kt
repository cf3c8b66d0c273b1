/*
 * Full-screen dialog that pages through a list of image URLs, opening at mCurrPosition and showing
 * a "current / total" counter. initViews fills the counter and attaches a PagerAdapter that builds
 * one PhotoView per page and loads its image with Glide. bindListeners registers the dialog as the
 * page listener so that onPageSelected keeps the counter in step, and setWindowLayout stretches
 * the window to fill the screen. Tapping any photo closes the dialog.
 */
package com.ixrazo.browsecenter.widgets.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bm.library.PhotoView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoAnimationDialogView
import com.ixrazo.browsecenter.R
import kotlinx.android.synthetic.main.browse_article_show_photos_dialog_layout.*

/**
 * 文章详情图片大图预览
 */
class ArticleShowPhotosDialogView(
    context: Context,
    val mPhotoUrls: MutableList<String>,
    val mCurrPosition: Int
) :
    MyBaseNoAnimationDialogView(context),
    ViewPager.OnPageChangeListener {

    private fun loadUrlCenterCropImage(
        url: String,
        imgView: ImageView
    ) {
        // The same placeholder drawable is shown while the image loads and when loading fails.
        val options = RequestOptions()
            .placeholder(R.drawable.ic_glide_place_img_h)
            .error(R.drawable.ic_glide_place_img_h)
        var originalImgUrl = url
        // A URL containing ImgUrlPrefixproduct has that segment replaced by product before it is
        // passed to getCompleteImageUrl.
        if (url.contains("ImgUrlPrefixproduct")) {
            originalImgUrl = url.replace(
                "ImgUrlPrefixproduct",
                "product"
            )
        }
        Glide.with(context).load(getCompleteImageUrl(originalImgUrl)).apply(options)
            .into(imgView)

    }


    override fun initViews() {
        // The counter is 1-based: position 0 shows 1, and with 5 URLs the total reads " / 5".
        mImageDetailCurrIndex.text = "${mCurrPosition + 1}"
        mImageDetailTotalIndex.text = " / ${mPhotoUrls.size}"
        mImageDetailPagerViewPager.adapter = object : PagerAdapter() {

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }


            override fun getCount(): Int = mPhotoUrls.size

            // Pages are built on demand. The returned PhotoView is the key that isViewFromObject
            // compares and destroyItem removes, so each page is created and torn down as a single
            // view.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val photoView = PhotoView(context)
                photoView.enable()
                photoView.scaleType = ImageView.ScaleType.FIT_CENTER
                photoView.setOnClickListener { dismiss() }
                loadUrlCenterCropImage(
                    mPhotoUrls[position],
                    imgView = photoView
                )
                container.addView(photoView)
                return photoView
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view === obj
            }

        }

        // This is set after the adapter is attached, because the pager has no pages to select
        // before that.
        mImageDetailPagerViewPager.currentItem = mCurrPosition
    }

    override fun setWindowLayout() {
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }
    override fun bindListeners() {
        mImageDetailPagerViewPager.addOnPageChangeListener(this)
    }

    override fun getLayoutId(): Int =
        R.layout.browse_article_show_photos_dialog_layout

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        // Only the current index changes here; the total written in initViews stays fixed.
        mImageDetailCurrIndex.text = "${position + 1}"
    }

}
