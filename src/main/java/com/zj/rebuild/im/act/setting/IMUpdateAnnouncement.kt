/*
 * Shows and edits a group's announcement. The intent supplies an owner flag and a
 * GroupSettingInfo, whose des seeds the editor. Owners get a length counter out of 800 and a
 * release button that is enabled only while the text differs from that starting text; other users
 * get a read-only view. Releasing sends a new GroupSettingInfo holding only des and groupId
 * through ImSettingAPi.groupSetting. Success posts RefreshGroupDesEvent and closes the screen,
 * while failure shows a toast chosen by the result code.
 */
package com.zj.rebuild.im.act.setting

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.RefreshGroupDesEvent
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.imsetting.beans.GroupSettingInfo
import com.zj.provider.service.imsetting.services.ImSettingAPi
import com.zj.rebuild.R
import java.util.Objects

/**
 *     desc   : 群公告
 */
class IMUpdateAnnouncement : RBaseActivity() {

    /**
     * Starts false and is replaced by getBooleanExtra, so a missing extra leaves the screen
     * read-only.
     */
    private var mIsOwner: Boolean? = false
    private var groupSettingInfo: GroupSettingInfo? = null
    private var mAcEditTxt: EditText? = null
    private var mTxtNum: TextView? = null
    private var mRelease: ImageView? = null
    /**
     * The starting text; the watcher compares the current input against it to decide whether
     * release is allowed.
     */
    private var oldDes = ""

    override fun getContentId() = R.layout.setting_ground_announcement_lay

    override fun initView() {
        mIsOwner = intent.getBooleanExtra("key_group_owner", false)
        groupSettingInfo = intent.getSerializableExtra("key_group_info") as? GroupSettingInfo
        mAcEditTxt = findViewById(R.id.setting_ac_edit)
        mTxtNum = findViewById(R.id.setting_ac_input_num)
        mRelease = findViewById(R.id.setting_ac_release)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        oldDes = groupSettingInfo?.des ?: ""
        mAcEditTxt?.setText(oldDes)
        mTxtNum?.text = "${oldDes.length}/800"
        // The button starts with the disabled look, and for owners the watcher below switches it.
        mRelease?.setBackgroundResource(R.drawable.setting_is_re_bk)

        if (mIsOwner == true) {
            mRelease?.isEnabled = false
            mAcEditTxt?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Shows the current length over 800; for example, 12 typed characters display
                    // as 12/800.
                    mTxtNum?.text = "${s?.length}/800"
                    // Typing back to exactly the original text disables release again, so an
                    // unchanged announcement cannot be sent.
                    if (Objects.equals(oldDes, mAcEditTxt?.text.toString())) {
                        mRelease?.setBackgroundResource(R.drawable.setting_is_re_bk)
                        mRelease?.isEnabled = false
                    } else {
                        mRelease?.setBackgroundResource(R.drawable.setting_is_re_ok_bk)
                        mRelease?.isEnabled = true
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            })
        } else if (mIsOwner == false) {
            // For non-owners the button and counter are hidden but keep their space, and the field
            // takes neither focus nor a cursor.
            mRelease?.visibility = View.INVISIBLE
            mTxtNum?.visibility = View.INVISIBLE
            mAcEditTxt?.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            mAcEditTxt?.isFocusable = false
            mAcEditTxt?.isCursorVisible = false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        findViewById<View>(R.id.setting_ac_back).setOnClickListener { finish() }
        mRelease?.setOnClickListener {
            updateDes(mAcEditTxt?.text.toString())
        }

    }
    private fun updateDes(newDes: String) {
            // Writes the new text into the intent's object before the request, whatever the
            // request's outcome.
            groupSettingInfo?.let { it.des = newDes }

            // Nothing is sent when the intent carried no GroupSettingInfo.
            if (groupSettingInfo != null) {
                // Only des and groupId are sent; the other settings held in groupSettingInfo are
                // left out.
                val info = GroupSettingInfo().apply {
                    des = newDes
                    groupId = groupSettingInfo?.groupId
                }

                ImSettingAPi.groupSetting(info) { isOk, _, code ->
                    if (isOk == true){
                        Bus.send(RefreshGroupDesEvent(newDes))
                        finish()
                    }else{
                        // Code 20004 shows the sensitive-content message, and any other failure
                        // shows the generic error.
                        ToastUtils.showAccountToast(this@IMUpdateAnnouncement, if (code == 20004)
                            R.string.im_sensitive_removed else R.string.Unknown_Error_Detected)
                    }

                }

            }
        }

}
