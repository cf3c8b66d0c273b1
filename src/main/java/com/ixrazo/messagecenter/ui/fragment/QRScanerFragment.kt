/*
 * Scans a QR code either live through an embedded zxing CaptureFragment or from an image picked
 * from the gallery. A decoded code is returned to the hosting activity with RESULT_OK and the
 * extras "result_type" 1 and "result_string". A failed camera scan also returns RESULT_OK, with
 * type 2 and an empty string, and both of these paths finish the activity. A failed gallery decode
 * only shows a toast and leaves the screen open.
 */
package com.ixrazo.messagecenter.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.ixrazo.baselibrary.ui.fragment.BaseFragment
import com.ixrazo.baselibrary.utils.ImageUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.messagecenter.R
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import kotlinx.android.synthetic.main.message_fragment_qr_scan.*

class QRScanerFragment : BaseFragment(), View.OnClickListener {
    private val layoutId = R.layout.message_fragment_qr_scan
    override fun getLayoutId(): Int = layoutId

    override fun initSomeData() {
        close.setOnClickListener(this)
        mSelectPhoto.setOnClickListener(this)
    }

    override fun initView() {
        // The capture fragment is given the camera layout and the callback before it is placed in
        // fl_my_container, so scanning starts with both set.
        CaptureFragment().let {
            CodeUtils.setFragmentArgs(it, R.layout.message_camera)
            it.setAnalyzeCallback(analyzeCallback)
            childFragmentManager.beginTransaction().replace(R.id.fl_my_container, it).commit()
        }
    }

    /**
     * 二维码解析回调函数
     */
    var analyzeCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        // On a camera decode success the decoded text goes back as result_type 1.
        override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putInt("result_type", 1)
            bundle.putString("result_string", result)
            intent.putExtras(bundle)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }

        // A camera failure still reports RESULT_OK, so callers must tell it apart by result_type
        // 2.
        override fun onAnalyzeFailed() {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putInt("result_type", 2)
            bundle.putString("result_string", "")
            intent.putExtras(bundle)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    /**
     * 从相册图片中识别二维码
     */

    val REQUEST_IMAGE = 123

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, and only a REQUEST_IMAGE reply that carries an Intent is
        // handled.
        if (requestCode == REQUEST_IMAGE && data != null) {
            val uri = data.data
            // Exceptions from resolving the path or decoding are printed and shown as a failure
            // toast. The screen stays open.
            try {
                // The picked content Uri is turned into a file path by ImageUtils before decoding,
                // and a success returns the same extras as the camera path.
                CodeUtils.analyzeBitmap(ImageUtils.getImageAbsolutePath(context, uri), object : CodeUtils.AnalyzeCallback {
                    override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putInt("result_type", 1)
                        bundle.putString("result_string", result)
                        intent.putExtras(bundle)
                        requireActivity().setResult(Activity.RESULT_OK, intent)
                        requireActivity().finish()
                    }

                    override fun onAnalyzeFailed() {
                        // The activity is not finished here, so the user can pick another image or
                        // keep scanning.
                        ToastUtils.showAccountToast(requireActivity(), getString(R.string.Fail))
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showAccountToast(requireActivity(), getString(R.string.Fail))
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Close finishes the activity without setting any result.
            R.id.close -> requireActivity().finish()
            R.id.mSelectPhoto -> {
                val intent = Intent()
                intent.action = Intent.ACTION_PICK
                intent.type = "image/*"
                startActivityForResult(intent, REQUEST_IMAGE)
            }
        }
    }
}
