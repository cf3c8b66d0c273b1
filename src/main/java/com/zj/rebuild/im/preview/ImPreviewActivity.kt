/*
 * Full-screen activity that shows one image, from a path passed as an intent extra, in a zoomable
 * view and can save it to the gallery. start puts the path under the image_path key. initData
 * reads the path back, closes the screen when it is missing, and otherwise loads it with Glide.
 * The path is kept in imagePath so that saveImage can reload it as a bitmap once the storage
 * permission step runs its callback, then report the outcome in a toast.
 */
package com.zj.rebuild.im.preview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.player.img.scale.ImageViewTouch
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.utils.FileUtils
import com.zj.rebuild.R

//预览im的图片，支持缩放、拖动
class ImPreviewActivity : RBaseActivity() {
    companion object {
        fun start(context: Context, path : String?) {
            val intent = Intent(context, ImPreviewActivity::class.java)
            intent.putExtra("image_path", path)
            context.startActivity(intent)
        }
    }

    override fun getContentId(): Int = R.layout.im_act_preview

    private var ivBack: View ?=null
    private var ivTouch: ImageViewTouch?=null
    /**
     * Bars are hidden manually in initView instead.
     */
    override fun useAutoImmersionBar(): Boolean = false
    override fun initData() {
        val loadImage = intent.getStringExtra("image_path")
        imagePath = loadImage

        if (loadImage == null) finish()
        else {
            // If the zoom view has not been found yet, the image is silently not loaded.
            val ivTouch = ivTouch ?: return
            Glide.with(this)
                    .load(loadImage)
                    .fitCenter()
                    .into(ivTouch)
        }
    }


    private var imagePath : String ?=null
    override fun initView() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fullScreen(true)
                .init()
        ivBack = find(R.id.im_act_preview_iv_back)
        ivTouch = find(R.id.im_act_preview_ivt)
        findViewById<View>(R.id.im_save_image).setOnClickListener {
            saveImage()
        }
    }

    private fun saveImage() {
        // The save runs only inside the storage permission helper's callback; with no stored path
        // it does nothing.
        applicationStorageAuthority {
            val image = imagePath ?: return@applicationStorageAuthority
            Glide.with(this).asBitmap().load(image).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Glide may deliver the bitmap after the user has left, so saving is skipped
                    // once the activity is finishing.
                    if (isFinishing) return
                    // Time-based name, e.g. download_ followed by the current epoch milliseconds.
                    val photoName = "download_" + System.currentTimeMillis()

                    FileUtils.saveImageToGallery(photoName, this@ImPreviewActivity, resource) {
                        // The callback's boolean picks the success or failure message.
                        val tips = if (it) getString(R.string.im_save_to_ablum) else getString(R.string.picture_save_error)
                        ToastUtils.showToast(this@ImPreviewActivity, tips, Gravity.NO_GRAVITY)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
        }
    }

    override fun initListener() {
        ivBack?.setOnClickListener {
            finish()
        }
    }


}
