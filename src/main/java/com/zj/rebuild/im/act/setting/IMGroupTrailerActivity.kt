package com.zj.rebuild.im.act.setting

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.im.TrailerInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import java.util.Calendar

/**
 * The creator's trailer of their ClapHouse (from its settings): what is coming (groupActivity) and
 * when (beginTime). Members are shown a newer trailer once as they enter the ClapHouse. Save sends
 * it, delete takes it down; both close the page once the host took them.
 */
class IMGroupTrailerActivity : RBaseActivity() {

    companion object {
        fun start(context: Context, groupId: Long) {
            context.startActivity(Intent(context, IMGroupTrailerActivity::class.java).putExtra("groupId", groupId))
        }
    }

    private var groupId = 0L
    private var beginTime = 0L
    private lateinit var content: EditText
    private lateinit var time: TextView

    override fun getContentId(): Int = R.layout.im_act_group_trailer

    override fun initView() {
        groupId = intent.getLongExtra("groupId", 0L)
        content = findViewById(R.id.im_group_trailer_content)
        time = findViewById(R.id.im_group_trailer_time)
    }

    override fun initData() {
        IMApi.getGroupTrailer(groupId) { success, trailer ->
            if (success && trailer != null) {
                content.setText(trailer.groupActivity)
                showTime(trailer.beginTime ?: 0L)
            }
        }
    }

    override fun initListener() {
        findViewById<View>(R.id.im_group_trailer_back).setOnClickListener { finish() }
        time.setOnClickListener { pickTime() }
        findViewById<View>(R.id.im_group_trailer_save).setOnClickListener {
            val text = content.text.toString().trim()
            if (text.isEmpty() || beginTime <= 0L) {
                ToastUtils.showAccountToast(this, R.string.im_group_trailer_incomplete)
                return@setOnClickListener
            }
            IMApi.saveTrailer(trailer(text)) { done(it) }
        }
        findViewById<View>(R.id.im_group_trailer_delete).setOnClickListener {
            IMApi.deleteTrailer(trailer(null)) { done(it) }
        }
    }

    private fun trailer(text: String?) = TrailerInfo().also {
        it.groupId = groupId
        it.groupActivity = text
        it.beginTime = beginTime
    }

    private fun done(success: Boolean) {
        if (success) finish() else ToastUtils.showAccountToast(this, R.string.Unknown_Error_Detected)
    }

    private fun showTime(ts: Long) {
        beginTime = ts
        time.text = if (ts > 0L) TimeFormatUtils.DateToStringYMDHM(ts) else getString(R.string.im_group_trailer_pick_time)
    }

    /** The day, then the hour, of the trailer's start. */
    private fun pickTime() {
        val c = Calendar.getInstance().apply { if (beginTime > 0L) timeInMillis = beginTime }
        DatePickerDialog(this, { _, y, m, d ->
            TimePickerDialog(this, { _, h, min ->
                c.set(y, m, d, h, min, 0)
                showTime(c.timeInMillis)
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show()
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
    }
}
