/*
 * Starts a video upload from the hashtag screen inherited from YoutubeHashTagActivity. It reads
 * the file path, title, channel info and origin flag from the launching intent. On the upload
 * button it compresses the video, then passes the result and the current tag list to
 * VideoUpLoadUtils. Control runs from the click through UserUploadApi.checkUploadVideo to
 * showVideoCompressDialog, whose listener drives the loading view and, on success, calls upload.
 * The fields set in initListener are the state those later steps read.
 */
package com.zj.rebuild.personal.upload

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ext.removeLineBreaksString
import com.ixrazo.baselibrary.ext.router.finishWithResult
import com.ixrazo.baselibrary.ext.router.parseIntent4
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.compress.CompressUtils
import com.zj.compress.videos.CompressListener
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.loading.OverLapMode
import com.zj.provider.common.utils.upload.VideoUpLoadUtils
import com.zj.provider.service.partition.beans.ChannelInfo
import com.zj.provider.service.user_level.api.UserUploadApi
import com.zj.rebuild.R
import com.zj.rebuild.youtube.YoutubeHashTagActivity
import java.util.UUID
import java.util.regex.Pattern

class UploadVideoHashTagActivity : YoutubeHashTagActivity() {

    /**
     * Set only after the intent check in initListener passes, so it is read only from the click
     * path that the check unlocks.
     */
    private lateinit var localPath: String
    private var partitionId: Int? = null //必选
    private var channelId: Int? = null
    private lateinit var videoTitle: String //非必选
    /**
     * Defaults to true when the intent gives no fourth value.
     */
    private var isOrigin: Boolean = true

    override fun getContentId(): Int = R.layout.act_upload_video_hash_tag

    override fun initData() {
        super.initData()

        // Adjusts the inherited layout for upload: the upload button is shown, the confirm icon is
        // hidden, and the close icon becomes a back arrow.
        findViewById<AppCompatTextView>(R.id.upload).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.mHelpClose).setImageResource(R.drawable.icon_back)
        findViewById<AppCompatImageView>(R.id.mHashTagSure).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.tagHint_txt).text = getString(R.string.Upload)
    }

    override fun initListener() {
        super.initListener()

        val model = intent.parseIntent4()

        val path: String? = model.model1 as String?
        partitionId = (model.model3 as ChannelInfo?)?.partitionId
        channelId = (model.model3 as ChannelInfo?)?.channelId

        // Leaving early here also skips the click listener, so the lateinit fields below are never
        // read while still unset.
        if (path.isNullOrEmpty() || partitionId == null || channelId == null) {
            finish()
            return
        }

        localPath = path
        // A missing title becomes empty, which showVideoCompressDialog later rejects with a toast.
        videoTitle = model.model2 as String? ?: ""
        isOrigin = model.model4 as Boolean? ?: true

        findViewById<AppCompatTextView>(R.id.upload).setOnClickListener {
            //先判断是否可以直接发布
            UserUploadApi.checkUploadVideo(this) {
                showVideoCompressDialog()
            }
        }

    }

    private val loadingView: BaseLoadingView by lazy {
        findViewById<BaseLoadingView>(R.id.upload_loading_view)
    }

    /**
     * Each call builds a new relative name from the current time, so separate compress runs do not
     * share an output file.
     */
    private fun getNewCompressPath() = "/compress/upload/${System.currentTimeMillis()}.mp4"

    private fun onCompressError() {
        loadingView.setMode(DisplayMode.NO_DATA, getString(R.string.video_processing_failed), OverLapMode.FO)

        // The failure message stays up for 300 ms, and then the loading view goes back to NORMAL
        // so the user can try again.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                loadingView.setMode(DisplayMode.NORMAL)
            }, 300L
        )
    }

    private fun showVideoCompressDialog() {
        // The title is checked with line breaks stripped, so a title made only of newlines is also
        // refused before any compression starts.
        if (videoTitle.removeLineBreaksString().isEmpty()) {
            ToastUtils.showAccountToast(this, getString(R.string.Title_cannot_be_empty))
            return
        }

        loadingView.setMode(DisplayMode.LOADING, String.format(getString(R.string.Please_wait_for_video_processing), "..."), OverLapMode.FO)

        CompressUtils.with(applicationContext)
            .load(localPath)
            .asVideo()
            .setLevel(2_000)
            .setOutPutFileName(getNewCompressPath())
            .start(
                object : CompressListener {
                    override fun onSuccess(path: String?) {
                        // Callbacks can arrive after the screen is finishing, and then they
                        // neither record stats, touch the view nor upload.
                        if (!isFinishing) {
                            NewVersionStatisticsUtils.video_compress_success()
                            // With a null result path the original file is uploaded, which makes
                            // deleteCompressFile false in upload.
                            upload(path ?: localPath)
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        if (!isFinishing) {
                            NewVersionStatisticsUtils.video_compress_fail()
                            onCompressError()
                        }
                    }

                    override fun onFileTransform(path: String?) {
                        runOnUiThread {
                            loadingView.setMode(DisplayMode.LOADING, String.format(getString(R.string.Please_wait_for_video_processing), ": 0 %"), OverLapMode.FO)
                        }
                    }

                    override fun onCancel() {
                        if (!isFinishing) {
                            NewVersionStatisticsUtils.video_compress_cancel()
                            onCompressError()
                        }
                    }

                    // Progress is a fraction that is scaled and truncated, so 0.456 shows as "45
                    // %".
                    override fun onProgress(progress: Float) {
                        if (!isFinishing) {
                            loadingView.setMode(
                                DisplayMode.LOADING, String.format(getString(R.string.Please_wait_for_video_processing), ": ${(progress * 100f).toInt()} %"), OverLapMode.FO
                            )
                        }
                    }
                }
            )
    }

    private fun upload(path: String) {
        SensorUtils.addElementClickEvent("upload_confirm")

        //处理标题
        try {
            val pattern = Pattern.compile("\\n{2,300}")
            val matcher = pattern.matcher(videoTitle)

            // The loop stops after its first match, so only the first run of 2 to 300 newlines is
            // removed, e.g. "a\n\n\nb" becomes "ab", while later runs are left as they are.
            while (matcher.find()) {
                videoTitle = videoTitle.removeRange(matcher.start(), matcher.end())
                break
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The activity returns true to its caller before the upload request is built.
        finishWithResult(true)

        // mTagList is left untouched, so the upload gets a copy in its current order.
        val info = VideoUpLoadUtils.UpLoadVideoInfo(
            path,
            videoTitle.removeLineBreaksString(), "", 0L, localPath, "", isOrigin,
            partitionId?.toString() ?: "", mTagList.toMutableList(), channelId?.toString() ?: ""
        )

        // The compressed file is flagged for deletion only when its path differs from the source
        // path, so the user's original file is never flagged.
        VideoUpLoadUtils.upload("cc_video_upload_id", deleteCompressFile = info.videoPath != info.originPath, context = this, upLoadVideoBean = info, callId = UUID.randomUUID().toString())
    }
}
