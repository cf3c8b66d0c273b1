/*
 * Previews a local video whose path arrives in the launching intent, collects a title, a channel
 * and an "original" flag, and passes them to the hashtag screen. initData relies on the views
 * bound in initView, because the lateinit view fields throw if they are read before binding. The
 * upload button is enabled only when the title is non-empty and a channel is chosen. Both the
 * channel setter and the title watcher re-check that condition. The player follows the lifecycle,
 * and the activity finishes when the hashtag screen answers OK with a true flag.
 */
package com.zj.rebuild.personal.upload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.parseIntent
import com.ixrazo.baselibrary.ext.router.parseIntent2
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.zj.player.ZPlayer
import com.zj.player.config.VideoConfig
import com.zj.player.z.ZController
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.partition.beans.ChannelInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.act.VideoChannelActivity

class UploadVideoActivity : RBaseActivity() {

    companion object {
        /**
         * Only colours the counter: it is grey up to 99 characters and turns red from 100 on,
         * since the check is length < 100; typing itself is not limited here.
         */
        const val TITLE_MAX_LENGTH = 100

        /**
         * Intent extra key for the local video file path that initData reads.
         */
        const val UPLOAD_VIDEO_PATH = "upload_video_Path"
    }

    override fun getContentId(): Int = R.layout.act_upload_video
    /**
     * Sent to the channel picker as its starting choice and overwritten by each picker result; it
     * starts as true.
     */
    private var isFromMySubscription: Boolean = true

    /**
     * Set to an empty string when the extra is missing.
     */
    private lateinit var localVideoPath: String

    private var videoController: ZController<*, *>? = null

    private lateinit var channelLayout: View
    private lateinit var uploadTips: AppCompatTextView
    private lateinit var upload: TextView

    private lateinit var channel: TextView
    private lateinit var titleEditText: EditText
    private lateinit var original: TextView
    private lateinit var currentNum: TextView
    private lateinit var maxNum: TextView

    /**
     * Each assignment, including the null one in initData, refreshes the channel label and
     * re-evaluates the upload button; null shows the select-channel prompt and keeps the button
     * disabled.
     */
    private var channelModel: ChannelInfo? = null
        set(value) {
            field = value
            channel.text = value?.channelName ?: getString(R.string.select_channel)
            setUpLoadBtnStyle()
        }


    /**
     * True paints both counters grey, false paints them red.
     */
    private fun setInputCompleted(isCompleted: Boolean) {
        if (isCompleted) {
            currentNum.setTextColor(Color.parseColor("#7A7A7A"))
            maxNum.setTextColor(Color.parseColor("#7A7A7A"))
        } else {
            currentNum.setTextColor(Color.parseColor("#EB3B5A"))
            maxNum.setTextColor(Color.parseColor("#EB3B5A"))
        }
    }

    /**
     * Turns the input list into extras keyed data0, data1 and so on, in list order, so reordering
     * the list at the upload click changes the keys. A result that is not RESULT_OK or has no
     * intent becomes null and is ignored.
     */
    private val uploadRegister =
        registerForActivityResult(object : ActivityResultContract<List<Any?>?, Intent?>() {
            override fun createIntent(context: Context, inputs: List<Any?>?): Intent {
                return StartActivityUtils.createIntent(
                    this@UploadVideoActivity,
                    UploadVideoHashTagActivity::class.java,
                    *(inputs?.mapIndexed { index, any -> "data$index" to any }?.toTypedArray()
                        ?: arrayOf())
                )
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Intent? =
                if (resultCode == Activity.RESULT_OK && intent != null) intent else null
        }) {
            it?.apply {
                // Only an explicit true closes this screen; false or null keeps it open.
                if (this.parseIntent<Boolean?>() == true) {
                    finish()
                }
            }
        }


    /** The picker answers the chosen channel and whether it was picked from my subscriptions. */
    private val channelRegister = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Returns without changes when the result has no data or cannot be parsed; a null second
        // value counts as false.
        val model = it.data?.parseIntent2<ChannelInfo, Boolean>() ?: return@registerForActivityResult
        isFromMySubscription = model.model2 == true
        channelModel = model.model1
    }

    /**
     * Defaults to the current title length, while the watcher passes the new length. For example,
     * the title "a" with no channel gives a disabled grey button.
     */
    private fun setUpLoadBtnStyle(len: Int = titleEditText.text.length) {
        if (len == 0 || channelModel == null) {
            upload.isEnabled = false
            upload.setTextColor(Color.parseColor("#C1C2C6"))
            upload.setBackgroundResource(R.drawable.common_color_f2f2f7_radius_8_shape)
        } else {
            upload.isEnabled = true
            upload.setTextColor(Color.parseColor("#ffffff"))
            upload.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_shape)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch release hides the keyboard before normal dispatch continues, so a tap
        // anywhere dismisses it.
        if (ev?.action == MotionEvent.ACTION_UP) {
            KeyboardUtils.hideSoftInput(titleEditText, this)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
        localVideoPath = intent.getStringExtra(UPLOAD_VIDEO_PATH) ?: ""

        // Caching and debug output are off for this preview player on video_view.
        videoController = ZPlayer.build(
            "upload",
            findViewById(R.id.video_view),
            VideoConfig.create().setDebugAble(false).setCacheEnable(false)
        )

        videoController?.setData(localVideoPath)

        channelModel = null

        channelLayout.setOnClickListener {
            // The channel list in its picker mode (not subscribing), on the last choice.
            channelRegister.launch(StartActivityUtils.createIntent(this, VideoChannelActivity::class.java,
                StartActivityUtils.indexedExtras(arrayOf(false, isFromMySubscription, channelModel))))
        }

        // The first bold span starts at offset 0, so it covers the Tips_replace text plus "1 ".
        // The second span covers only "2 ". Each span needs its own StyleSpan instance.
        val ssb = SpannableStringBuilder()
        val styleSpan = StyleSpan(Typeface.BOLD)
        var start = ssb.length
        ssb.append(getString(R.string.Tips_replace))
        ssb.append("1 ")
        ssb.setSpan(styleSpan, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.append(getString(R.string.Popular_uploads_will_yield_more_Clapcoins))

        start = ssb.length
        ssb.append("2 ")
        ssb.setSpan(StyleSpan(Typeface.BOLD), start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.append(getString(R.string.Upload_rewards_will_update_daily_at_12PM))

        // Shows an immutable copy of the built text.
        uploadTips.text = SpannedString(ssb)

        titleEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                (s?.length ?: 0).let {
                    setUpLoadBtnStyle(it)
                    currentNum.text = it.toString()
                    // At exactly 100 characters this passes false, so the counter turns red.
                    setInputCompleted(it < TITLE_MAX_LENGTH)
                }
            }
        })

        original.setOnClickListener {
            // The selected state is the original flag that is sent with the upload.
            it.isSelected = !it.isSelected
        }

        upload.setOnClickListener {
            // The order is path, title, channel, original, which arrive as data0 to data3.
            uploadRegister.launch(
                listOf(
                    localVideoPath,
                    titleEditText.text?.toString(),
                    channelModel,
                    original.isSelected
                )
            )
        }
    }

    override fun initView() {
        super.initView()
        findViewById<AppCompatTextView>(R.id.mToolbarTitle).text = getString(R.string.Upload)
        findViewById<View>(R.id.mToolbarLeft).setOnClickListener { onBackPressed() }

        channelLayout = findViewById(R.id.channel_layout)
        uploadTips = findViewById(R.id.upload_tips)
        upload = findViewById(R.id.upload)
        channel = findViewById(R.id.channel)
        titleEditText = findViewById(R.id.title_edit_text)
        original = findViewById(R.id.original)
        currentNum = findViewById(R.id.current_number)
        maxNum = findViewById(R.id.max_number)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player, then drops the reference so later lifecycle calls do
        // nothing.
        videoController?.stopNow(true)
        videoController?.release(true)
        videoController = null
    }

    override fun onPause() {
        super.onPause()
        videoController?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Passes the path on every resume, so playback continues after onPause.
        videoController?.playOrResume(localVideoPath)
    }
}
