/*
 * Shows a dialog card with the logged-in user's nickname, ID and a QR code that encodes
 * LoginUtils.code with the avatar drawn into it. initData3 fills the text at once and loads the
 * avatar through Glide; the QR image is only set once that load delivers a drawable. initViews
 * routes the download, close and share buttons to onClick, which dismisses the dialog, saves a
 * snapshot of code_layout to the gallery, or opens a share window. Sharing nests two share
 * managers: the window's intercept fetches share info first, then starts a second share whose
 * callback reports the result.
 */
package com.ixrazo.messagecenter.weiget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.claptube.sharelibrary.Intercept
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.sharemiddleware.OnShareInfoCallBack
import com.ixrazo.sharemiddleware.Share
import com.ixrazo.sharemiddleware.data.protocol.ShareBean
import com.ixrazo.messagecenter.R
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.zj.provider.common.utils.FileUtils
import kotlinx.android.synthetic.main.message_dialog_qrcode.*

class QRCodeDialogView(context: Context):
        MyBaseDialogView(context),
        View.OnClickListener {

    override fun getLayoutId() = R.layout.message_dialog_qrcode

    override fun initData3() {
        super.initData3()

        // The same code is shown as text in clapId and encoded in the QR image, so both always
        // match.
        val now = LoginUtils.code

        name.text = LoginUtils.nickname
        clapId.text = String.format(context.getString(R.string.Clap_ID_),now)

        // A null or empty headpic is replaced by a fixed relative path, so the load always gets a
        // path to resolve.
        val head: String? = if(LoginUtils.headpic.isNullOrEmpty()){
            "headpic/default.png"
        }else{
            LoginUtils.headpic
        }

        // On a failed load Glide hands the launcher icon to the target's failure path; only
        // onResourceReady below draws a QR code.
        val requestOptions = RequestOptions()
            .error(com.ixrazo.baselibrary.R.mipmap.ic_launcher)
            .centerCrop()

        Glide.with(context)
            .load(head.getCompleteImageUrl())
            .apply(requestOptions)
            .into(object: SimpleTarget<Drawable>(){
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The cast expects a BitmapDrawable, and a bitmap reporting zero bytes is
                    // swapped for the launcher icon so createImage always receives an image.
                    var bitmap = (resource as BitmapDrawable).bitmap
                    if(bitmap.byteCount <= 0){
                        bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
                    }


                    // The QR code is 400 by 400 pixels and carries the avatar bitmap inside it.
                    val bitmap2 = CodeUtils.createImage(now, 400, 400, bitmap)
                    QR.setImageBitmap(bitmap2)
                }
            });

    }

    override fun initViews() {
        super.initViews()

        download.setOnClickListener(this)
        close.setOnClickListener(this)
        share.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Clicks on any other view id are ignored.
        when(v.id){
            R.id.close -> {
                dismiss()
            }
            R.id.share -> {
                doShare()
            }
            R.id.download -> {
                doDownload()
            }
        }
    }

    private fun doDownload() {
        // The cache must be enabled before getDrawingCache, so the returned bitmap shows
        // code_layout as currently drawn, QR code and name included.
        code_layout.setDrawingCacheEnabled(true)
        val cacheBitmapFromView: Bitmap = code_layout.getDrawingCache(false)
        // The millisecond timestamp keeps the name different on every save, so repeated downloads
        // do not overwrite one another.
        val name = "ElvaRix_card_" + System.currentTimeMillis() + ".jpg"
        FileUtils.saveImageToGallery(name, context, cacheBitmapFromView){
            if(it){
                ToastUtils.showAccountToast(context, context.getString(R.string.Saved_successfully))
            }
            //取消绘制画布
            code_layout.isDrawingCacheEnabled = false
            code_layout.destroyDrawingCache()
        }
    }

    private fun doShare() {
        val text = String.format(context.resources.getString(R.string.message_dialog_share_text),LoginUtils.code)
        val intercept = object : Intercept {
            // Always returns true after starting the lookup; the actual share waits for the
            // ShareBean to arrive.
            override fun doShare(platform: Int): Boolean {
                Share.instance
                    .doShare(-1, 4, platform, object : OnShareInfoCallBack {
                        override fun onCallBack(share: ShareBean?) {
                            // With no share info, nothing is shared or reported.
                            if (share == null) return

                            // This manager gets its own callback and intercept, so its results can
                            // be reported against share.shareid.
                            ShareFactory.getShareManager(context)
                                .setCallBack(object : CallBack {
                                    override fun onShareEnd(platform: Int, resultCode: Int) {
                                        // Failed shares are not reported. A result code of RESULT_OK is
                                        // reported as 1 and any other non-error result as 2.
                                        if (resultCode == IShare.ERROR) return
                                        Share.instance.report(share.shareid, if (resultCode == Activity.RESULT_OK) 1 else 2)
                                    }
                                })
                                .setIntercept(object : Intercept {
                                    override fun doShare(platform: Int): Boolean {
                                        // Platform 6 starts a separate share on platform 7 and
                                        // returns true; every other platform returns false.
                                        if (platform == 6) {
                                            ShareFactory.getShareManager(context)
                                                .setPlatform(7)
                                                .doShare(context)
                                            return true
                                        }
                                        return false
                                    }
                                })
                                .doShare(context)
                        }
                    })
                return true
            }
        }



        // Title, intercept and content are all set before showShareWindow, so the window opens
        // with them in place.
        val shareFactoryManager = ShareFactory.getShareManager(context)

        shareFactoryManager
            .setTitle(GlobalShareConfig.Def.title)
            .setIntercept(intercept)
            .setContent(text)
            .showShareWindow()
    }
}
