/*
 * Shows and edits a group's list of blocked words. initView reads the group id and a JSON array of
 * SensitiveBean from the intent, fills WordsAdapter and sets the loading view to NO_DATA or
 * NORMAL. The add button opens a popup whose accepted text is sent to
 * ImSettingAPi.saveSensitiveWords, and each row's delete button opens a ConfirmPop that leads to
 * deleteSensitiveWords. After each successful save or delete, the adapter's current list is posted
 * on the Bus as a RefreshBlockedWordsEvent. finish dismisses both popups.
 */
package com.zj.rebuild.im.act.setting

import android.view.Gravity
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.widget.dialogs.ConfirmPop
import com.zj.provider.service.imsetting.beans.RefreshBlockedWordsEvent
import com.zj.provider.service.imsetting.beans.SensitiveBean
import com.zj.provider.service.imsetting.services.ImSettingAPi
import com.zj.views.list.adapters.BaseAdapter
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.pop.CusPop

class BlockedWordsActivity : RBaseActivity() {

    private val contentId = com.zj.rebuild.R.layout.im_act_group_setting_blocked_words
    /**
     * Set in initView from the intent, where a missing extra gives 0. It is the group id sent with
     * every new word.
     */
    private var mGroupId: Long = -1

    private var blv: BaseLoadingView? = null
    private var vBack: View? = null
    private var vAdd: View? = null
    private var rvContent: RecyclerView? = null

    private var confirmPop: ConfirmPop? = null
    private var addWordsPop: CusPop? = null

    private var adapter = WordsAdapter()

    override fun getContentId(): Int {
        return contentId
    }

    override fun initView() {
        // Starts empty so a parse exception still leads to NO_DATA below. A null result from
        // parsing is also covered by isNullOrEmpty.
        var list: List<SensitiveBean>? = ArrayList()
        try {
            mGroupId = intent.getLongExtra("key_group_id", 0)
            list = JSON.parseArray(
                intent.getStringExtra("key_group_setting_blocked_words"),
                SensitiveBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        rvContent = find(com.zj.rebuild.R.id.im_group_setting_blocked_words_rv)
        vBack = find(com.zj.rebuild.R.id.im_group_setting_blocked_words_back)
        vAdd = find(com.zj.rebuild.R.id.im_group_setting_blocked_words_add)
        blv = find(com.zj.rebuild.R.id.im_group_setting_blocked_words_blv)

        rvContent?.adapter = adapter
        // For example, "[]" or an unparsable extra gives NO_DATA, while one parsed word fills the
        // adapter and gives NORMAL.
        blv?.mode = if (list.isNullOrEmpty()) DisplayMode.NO_DATA else {
            adapter.change(list)
            DisplayMode.NORMAL
        }

        vAdd?.setOnClickListener { view ->
            initPop(view)
        }

        vBack?.setOnClickListener {
            finish()
        }
    }

    private fun initPop(view: View) {
        // A new pop is built when none exists yet or the current one is showing
        if (addWordsPop == null || addWordsPop?.isShowing == true) {
            addWordsPop = CusPop
                .create(view.rootView)
                .overrideContentGravity(Gravity.CENTER)
                .outsideTouchAble(true)
                .focusAble(true)
                .dimMode(CusPop.DimMode.CONTENT)
                .dimColor(com.zj.rebuild.R.color.color_9C000000)
                .contentId(com.zj.rebuild.R.layout.im_pop_add_sensitive_words)
                .instance()
        }
        addWordsPop?.show { rootView, popup ->

            val et = rootView.findViewById<EditText>(com.zj.rebuild.R.id.im_pop_add_sensitive_word_et)
            val vAdd = rootView.findViewById<View>(com.zj.rebuild.R.id.im_pop_add_sensitive_word_v_add)
            val tvError = rootView.findViewById<View>(com.zj.rebuild.R.id.im_pop_add_sensitive_word_tv_error)

            val vCancel = rootView.findViewById<View>(com.zj.rebuild.R.id.im_pop_add_sensitive_word_v_cancel)
            // Clearing the field before dismissing means a reused popup opens empty.
            vCancel.setOnClickListener {
                et.setText("")
                popup.dismiss()
            }
            // Tapping the field hides any earlier length error.
            et.setOnClickListener {
                tvError.visibility = View.GONE
            }
            vAdd.setOnClickListener {
                val text = et.text.toString().trim()
                // The 20-character limit, the emptiness check and the saved word all use the
                // trimmed text.
                val tooLong = text.trim().length > 20
                // For example, a 21-character word shows the error and leaves the popup open.
                // Blank input hides the error and does nothing.
                tvError.visibility = if (tooLong) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (text.isNotEmpty() && !tooLong) {
                    // The popup closes before the request starts, and ViewLoading covers the wait.
                    popup.dismiss()
                    addNewSensitiveWord(text)
                    et.setText("")
                }
            }
        }

    }

    /**
     * 添加屏蔽词
     */
    private fun addNewSensitiveWord(newWord: String) {
        ViewLoading.show(this@BlockedWordsActivity)
        // A null data result means nothing was saved. isExists then picks between the duplicate
        // message and the general failure message.
        ImSettingAPi.saveSensitiveWords(mGroupId, newWord) { data, isExists ->
            ViewLoading.dismiss(this@BlockedWordsActivity)
            if (data == null) {
                ToastUtils.showToast(
                    this@BlockedWordsActivity, getString(
                        if (isExists)
                            com.zj.rebuild.R.string.This_blocked_word_already_exists
                        else
                            com.zj.rebuild.R.string.sensitive_words_pop_add_failed
                    )
                )
            } else {
                // The saved word goes to the top of the list. The mode switches to NORMAL because
                // the list may have been empty before.
                adapter.add(data, 0)
                blv?.mode = DisplayMode.NORMAL
                // Listeners receive the whole current list, not just the added word.
                Bus.send(RefreshBlockedWordsEvent(adapter.data))
            }
        }
    }

    inner class WordsAdapter :
        BaseAdapter<SensitiveBean>(com.zj.rebuild.R.layout.im_item_group_setting_blocked_words_edit) {
        override fun initData(
            holder: BaseViewHolder<SensitiveBean>?,
            position: Int,
            module: SensitiveBean?,
            payloads: MutableList<Any>?
        ) {
            holder?.setText(com.zj.rebuild.R.id.im_item_group_setting_blocked_words_edit_tv, module?.word)
            // The click uses the module bound to this row when initData ran.
            holder?.getView<View>(com.zj.rebuild.R.id.im_item_group_setting_blocked_words_edit_delete)?.setOnClickListener { view ->
                confirmPop?.dismiss()
                confirmPop = ConfirmPop.show(
                    view.rootView,
                    com.zj.provider.R.string.Confirm,
                    false
                ) {
                    // A null id is ignored by removeSensitiveWords.
                    removeSensitiveWords(module?.id)
                }
            }
        }
    }

    /**
     * 移除屏蔽词
     */
    fun removeSensitiveWords(id: Long?) {
        // Without an id no delete request is made.
        id ?: return
        ViewLoading.show(this@BlockedWordsActivity)
        ImSettingAPi.deleteSensitiveWords(id) {
            ViewLoading.dismiss(this@BlockedWordsActivity)
            if (it) {
                // The row is found again by id rather than by the bound position, because inserts
                // at index 0 shift positions after binding.
                adapter
                    .data
                    .indexOfFirst { word -> word.id == id }
                    .let { index -> adapter.remove(index) }
                Bus.send(RefreshBlockedWordsEvent(adapter.data))
                // Removing the last word switches the view back to NO_DATA.
                if (adapter.data.isNullOrEmpty()) {
                    blv?.mode = DisplayMode.NO_DATA
                }
            } else {
                ToastUtils.showToast(
                    this@BlockedWordsActivity,
                    getString(com.zj.rebuild.R.string.sensitive_words_pop_remove_failed)
                )
            }
        }
    }

    /**
     * Both popups are dismissed on finish so neither stays on screen once the activity closes.
     */
    override fun finish() {
        super.finish()
        confirmPop?.dismiss()
        addWordsPop?.dismiss()
    }
}
