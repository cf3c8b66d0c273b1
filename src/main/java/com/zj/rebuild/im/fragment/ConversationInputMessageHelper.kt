/*
 * Connects a CCEmojiLayout chat input bar to the IM sender. It handles the layout's callbacks for
 * text, stickers and voice, and adds an album, camera and live grid whose picked images come back
 * through onActivityResult. Each send path first passes the shared rate limit in checkSendMessage
 * and needs a group with a non-null id from setGroupInfo, then calls onFollowStatus with 1.
 * Sticker tabs are built by getEmoticonList with the used-sticker pack first, and each page is
 * filled when it is selected, from the local database and the server. Status changes are pushed
 * back to the layout through updateEmoticon.
 */
package com.zj.rebuild.im.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.bean.AssetsChanged
import com.zj.database.entity.EmoticonInfo
import com.zj.database.entity.MessageInfoEntity
import com.zj.emotionbar.adapt2cc.CCEmojiLayout
import com.zj.emotionbar.adapt2cc.OnKeyboardListener
import com.zj.emotionbar.adapt2cc.func.AppBean
import com.zj.emotionbar.adapt2cc.func.FuncGridView
import com.zj.emotionbar.data.Emoticon
import com.zj.emotionbar.data.EmoticonPack
import com.zj.emotionbar.epack.emoticon.EmoticonEntityUtils
import com.zj.emotionbar.utils.getResourceUri
import com.ixrazo.baselibrary.widgets.CustomPopWindow
import com.zj.im.chat.modle.RouteInfo
import com.zj.provider.service.im.api.IMApi
import com.zj.provider.service.imsetting.beans.GroupInfoBean
import com.zj.rebuild.R
import com.zj.rebuild.im.IMSPreferenceUtils
import com.zj.rebuild.im.VoicePlayer
import com.zj.rebuild.im.utils.AsyncDBUtils
import com.zj.rebuild.live.ui.anchor.LiveStartStreamingSettingActivity
import com.zj.rebuild.im.widget.BasePromptPop

/**
 * inputLayout may be null. Then no recorder or function grid is created and layout updates are
 * skipped, but text and sticker sends still go out.
 */
class ConversationInputMessageHelper constructor(
    private val inputLayout: CCEmojiLayout<MessageInfoEntity, Emoticon>?
) : OnKeyboardListener<MessageInfoEntity, Emoticon> {
    /**
     * Created only when inputLayout is non-null, so every use goes through a safe call.
     */
    private var audioRecordeHelper: AudioRecordeHelper? = null
    /**
     * Holds the popup built by the latest onPayClick, so that its button listeners can dismiss it.
     */
    private var payPop: CustomPopWindow? = null
    private var info: GroupInfoBean? = null
    /**
     * Set by the album, camera and voice actions and passed as the reply argument of sendAudio and
     * sendImg. sendText uses its own extData instead.
     */
    private var replyMessage: MessageInfoEntity? = null
    private val audioRequestCode = 10002
    /**
     * Times of accepted sends, oldest first. After each check it holds at most three entries.
     */
    private val sendTime = mutableListOf<Long>()
    /**
     * The sticker page on screen, recorded by onPageEmoticonSelected and read by sendSticker.
     */
    private var indexEmoticonPack: EmoticonPack<Emoticon>? = null
    /**
     * Id given to the used-sticker pack built in getUseEmoticonPackList. onPageEmoticonSelected
     * skips loading for a pack with this id.
     */
    private val usedPackId = -1

    init {
        audioRecordeHelper = inputLayout?.let { AudioRecordeHelper(it) }
        // checkSendMessage runs before the group and path checks, so a callback with a null
        // voicePath or no group still records a send time. The status argument is not read.
        audioRecordeHelper?.onVoiceStatus = (object : AudioRecordeHelper.OnVoiceStatus {
            override fun onVoiceStatus(time: Long, voicePath: String?, status: Int) {
                if (checkSendMessage()) {
                    info?.let { info ->
                        val groupId = info.groupId
                        if (groupId != null) {
                            voicePath?.let {
                                onFollowStatus?.onFollowStatus(1)
                                IMHelper.sender.sendAudio(
                                    voicePath,
                                    time,
                                    groupId.toLong(),
                                    replyMessage
                                )
                                // The layout's attached message is cleared only after a send, so a
                                // blocked send keeps it for the next try.
                                inputLayout?.extData = null
                            }
                        }
                    }
                }
            }

            override fun onVoiceException() {

            }
        })
        // The function grid is added during construction, so the live entry reflects
        // LoginUtils.getShowLive at that moment.
        showFuncGridView()
    }

    /** Allows at most three messages within ten seconds. */
    private fun checkSendMessage(): Boolean {
        // Example: sends are accepted at 0 s, 2 s and 4 s. A call at 6 s sees three entries and 6
        // − 0 < 10, so it shows the toast, returns false and records nothing. A call at 11 s
        // passes and adds its time.
        val current = if (sendTime.size >= 3 && System.currentTimeMillis() - sendTime.first() < 10 * 1000) {
            inputLayout?.context?.getString(R.string.send_message_fast)?.let { ToastUtils.showToast(inputLayout.context, it, Gravity.NO_GRAVITY) }
            false
        } else {
            sendTime.add(System.currentTimeMillis())
            true
        }

        // Trimming drops the oldest entry once a fourth time is added, so first() is always the
        // oldest of the last three accepted sends. In the example above the list becomes [2, 4,
        // 11].
        if (sendTime.size >= 4) {
            sendTime.removeAt(0)
        }
        return current
    }

    /**
     * Runs the database read through AsyncDBUtils and passes the list to retData from
     * executeSuccess. A null result from IMHelper is turned into an empty list.
     */
    private fun getLocalEmoticonByPackId(pack: Int, retData: (List<EmoticonInfo>) -> Unit) {
        AsyncDBUtils.execute(object : AsyncDBUtils.Companion.BaseDBAction<List<EmoticonInfo>>() {
            override fun execute(): List<EmoticonInfo> {
                return IMHelper.getLocalEmoticonByPackId(pack) ?: emptyList()
            }

            override fun executeSuccess(result: List<EmoticonInfo>) {
                retData(result)
            }
        })
    }

    /**
     * Reads only while the pack has no stickers. An empty local result changes nothing, so the
     * server callback decides the status. Rows read here are not saved again, because isSave stays
     * false.
     */
    private fun getLocalEmotionList(emoticonPack: EmoticonPack<Emoticon>) {
        if (emoticonPack.emoticons.isNullOrEmpty()) {
            getLocalEmoticonByPackId(emoticonPack.id) { emoticonList ->
                if (emoticonList.isNotEmpty()) {
                    emoticonPack.emoticons = severEmoticonToEmoticon(emoticonList, emoticonPack)
                    emoticonPack.status = EmoticonPack.EmoticonStatus.NORMAL
                    inputLayout?.updateEmoticon(emoticonPack)
                }
            }
        }
    }

    /**
     * When the pack already holds stickers, it is marked NORMAL and no request is made. That is
     * also what a retry does for a pack that is already filled.
     */
    private fun getSeverEmoticonList(emoticonPack: EmoticonPack<Emoticon>) {
        if (emoticonPack.emoticons.isNullOrEmpty()) {
            IMApi.getEmoticonList(emoticonPack.id) { isSuccess, emoticonList ->
                when {
                    // A failed call and an empty list are both shown as ERROR when the pack has
                    // no stickers yet, which lets onRetryClick start a new fetch.
                    !isSuccess || emoticonList.isNullOrEmpty() -> {
                        // This is checked again inside the callback because the asynchronous local
                        // read may have filled the pack while the request was in flight.
                        if (emoticonPack.emoticons.isNullOrEmpty()) {
                            emoticonPack.status = EmoticonPack.EmoticonStatus.ERROR
                            inputLayout?.updateEmoticon(emoticonPack)
                        }
                    }
                    else -> {
                        // A server result replaces any stickers read locally and is written to the
                        // database, because isSave is true.
                        emoticonPack.emoticons = severEmoticonToEmoticon(emoticonList, emoticonPack, true)
                        emoticonPack.status = EmoticonPack.EmoticonStatus.NORMAL
                        inputLayout?.updateEmoticon(emoticonPack)
                    }
                }
            }
        } else {
            emoticonPack.status = EmoticonPack.EmoticonStatus.NORMAL
            inputLayout?.updateEmoticon(emoticonPack)
        }
    }

    /**
     * Builds the used-sticker tab from the saved list. It is marked FREE and NORMAL, so it never
     * goes through loading or error states.
     */
    private fun getUseEmoticonPackList(
        emoticonInfo: MutableList<Emoticon>
    ): EmoticonPack<Emoticon> {
        val pack = EmoticonPack<Emoticon>()
        pack.emoticons = emoticonInfo
        pack.type = EmoticonPack.EmoticonType.FREE.type
        pack.id = usedPackId
        pack.status = EmoticonPack.EmoticonStatus.NORMAL
        pack.image = BaseApplication.context.getResourceUri(com.zj.emotionbar.R.mipmap.app_emo_func_ic_used)
        return pack
    }

    /**
     * Writes the rows through AsyncDBUtils. The Boolean result is ignored.
     */
    private fun insertOrUpdateEmoticonList(emoticonInfo: List<EmoticonInfo>) {
        AsyncDBUtils.execute(object : AsyncDBUtils.Companion.BaseDBAction<Boolean>() {
            override fun execute(): Boolean {
                IMHelper.insertOrUpdateEmoticonList(emoticonInfo)
                return true
            }

            override fun executeSuccess(result: Boolean) {

            }

        })
    }

    /**
     * Positions match the AppBean ids set in showFuncGridView. Position 2 exists only when the
     * live entry was added.
     */
    private fun onClick(position: Int) {
        when (position) {
            0 -> onPictureClick(inputLayout?.takeExtData())    //相册
            1 -> onTakePhotoClick(inputLayout?.takeExtData())  //拍照
            2 -> onSelectVideoClick()
        }
    }


    /**
     * Stores what takeExtData returns as replyMessage for the image send in onActivityResult. The
     * layout's context must be an Activity, or the cast throws.
     */
    private fun onPictureClick(extData: MessageInfoEntity?) {
        replyMessage = extData
        inputLayout?.apply {
            onFollowStatus?.onFollowStatus(1)
            ConversationPictureHelper().startSelectPic(context as Activity, 1000, false)
        }
    }

    /**
     * Opens the live streaming settings screen. No reply message is stored and no send follows
     * here.
     */
    private fun onSelectVideoClick() {
        inputLayout?.apply {
            LiveStartStreamingSettingActivity.start(this.context)
        }
    }

    /**
     * Works like onPictureClick but passes request code 1001 and leaves the third argument at its
     * default.
     */
    private fun onTakePhotoClick(extData: MessageInfoEntity?) {
        replyMessage = extData
        inputLayout?.apply {
            onFollowStatus?.onFollowStatus(1)
            ConversationPictureHelper().startSelectPic(context as Activity, 1001)
        }
    }

    /**
     * Needs setGroupInfo first, otherwise nothing happens. Only a blocked result changes the
     * layout. A false result leaves the input as it is and never unblocks it.
     */
    fun checkUserBlack() {
        this.info?.let { info ->
            val groupId = info.groupId
            groupId?.let {
                IMApi.checkUserBlack(LoginUtils.getUserId(), it.toLong()) { isBlocked ->
                    inputLayout?.apply {
                        if (isBlocked) {
                            blockedView?.text = context.getString(R.string.im_conversation_user_blocked)
                            setBlocked(isBlocked)
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocks input with the system text when LoginUtils reports a message ban. Nothing here lifts
     * the block again.
     */
    fun checkUserForbid() {
        if (LoginUtils.getImMessageForbid()) {
            inputLayout?.also {
                it.blockedView?.text = it.context.getString(R.string.system_forbid)
                it.setBlocked(true)
            }
        }
    }

    /**
     * Stops the shared VoicePlayer and releases the recorder. Call it when the screen goes away.
     */
    fun destroy() {
        VoicePlayer.stop()
        audioRecordeHelper?.destroy()
    }

    /**
     * The used-sticker pack is always at index 0, with the server tabs appended after it. When the
     * request fails or returns null, only the used pack is shown, because the success flag is not
     * read.
     */
    fun getEmoticonList() {
        IMApi.getEmoticonTabList { _, emoticonList ->
            val useEmoticon = IMSPreferenceUtils.getEmotionList()
            val emoticonPacket = mutableListOf<EmoticonPack<Emoticon>>()
            emoticonPacket.add(getUseEmoticonPackList(useEmoticon))
            emoticonList?.also {
                emoticonPacket.addAll(it)
            }
            inputLayout?.setEmoticon(emoticonPacket)
        }
    }


    /**
     * Only request codes 189 and 909 are handled. Each selected image is sent as its own message.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 189 || requestCode == 909) {
            val result = ConversationPictureHelper.result(requestCode, resultCode, data)
            // The rate check runs once per result and before the info check. All images in one
            // result count as a single send, and a result with no group still records a send time.
            if (checkSendMessage() && this.info != null) {
                info?.let { info ->
                    val groupId = info.groupId
                    if (groupId != null) {
                        onFollowStatus?.onFollowStatus(1)
                        result.forEach { media ->
                            IMHelper.sender.sendImg(
                                media.path,
                                media.width,
                                media.height,
                                groupId.toLong(),
                                replyMessage
                            )
                        }
                        inputLayout?.extData = null
                    }
                }
            }
        }
    }

    /**
     * Keeps the server order and maps each entry to a BigEmoticon. The entry's pack carries only
     * the parent pack id, which sendSticker later sends as pack.id. When isSave is true, the input
     * rows are also saved.
     */
    internal fun severEmoticonToEmoticon(
        severEmoticon: List<EmoticonInfo>,
        parentEmoticonPack: EmoticonPack<Emoticon>,
        isSave: Boolean = false
    ): MutableList<Emoticon> {
        val emoticonList = mutableListOf<Emoticon>()
        severEmoticon.forEach { emoticon ->
            val localEmoticon = EmoticonEntityUtils.BigEmoticon().also {
                it.icon = emoticon.icon
                it.url = emoticon.url
                it.id = emoticon.id
                it.pack = EmoticonPack<Emoticon>().also { pack ->
                    pack.id = parentEmoticonPack.id
                }
            }
            emoticonList.add(localEmoticon)
            // Changes the caller's EmoticonInfo objects, so the rows saved below are tied to this
            // pack.
            emoticon.packId = parentEmoticonPack.id
        }

        if (isSave) {
            insertOrUpdateEmoticonList(severEmoticon)
        }
        return emoticonList
    }

    /**
     * Builds the album and camera entries, plus live when enabled. Clicks are routed by position
     * through onClick.
     */
    private fun showFuncGridView() {
        inputLayout?.also {
            val entities: MutableList<AppBean?> = ArrayList()
            entities.add(AppBean(0, R.mipmap.im_emo_func_icon_photo, it.context.getString(R.string.im_func_album)))
            entities.add(AppBean(1, R.mipmap.im_emo_func_icon_camera, it.context.getString(R.string.im_func_shot)))
            if (LoginUtils.getShowLive()) {
                entities.add(AppBean(2, R.mipmap.im_emo_func_icon_audio, it.context.getString(R.string.im_func_live)))
            }
            val item = FuncGridView(it.context, entities) { position, view -> onClick(position) }
            it.addFuncView(item)
        }
    }

    /**
     * Called with 1 just before each send or picker launch.
     */
    var onFollowStatus: OnFollowStatus? = null

    interface OnFollowStatus {
        fun onFollowStatus(followStatus: Int)
    }

    /**
     * Must be set before any send or checkUserBlack call. Without a group id, every send path
     * returns without sending.
     */
    fun setGroupInfo(info: GroupInfoBean?) {
        this.info = info
    }

    /**
     * On API 23 and above, both permissions must already be granted. Otherwise only the missing
     * ones are requested and this touch event is dropped, so the user has to press again after
     * granting. Below API 23, or with no context, events go straight to the recorder.
     */
    override fun onVoiceEvent(view: View?, event: MotionEvent?, extData: MessageInfoEntity?) {
        replyMessage = extData
        VoicePlayer.stop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && inputLayout?.context != null) {
            val activity = inputLayout.context as Activity
            val hasReadData = ContextCompat.checkSelfPermission(
                inputLayout.context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            val hasWriteData = ContextCompat.checkSelfPermission(
                inputLayout.context,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED

            if (!hasWriteData || !hasReadData) {
                // The last else cannot be reached, because this branch runs only when at least one
                // permission is missing.
                val permissions = if (!hasWriteData && !hasReadData) arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                ) else if (!hasReadData) arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) else if (!hasWriteData) arrayOf(
                    Manifest.permission.RECORD_AUDIO
                ) else throw IllegalArgumentException("no possible!!")

                activity.requestPermissions(permissions, audioRequestCode)
                return
            }
        }

        audioRecordeHelper?.onVoiceEvent(view, event)
    }

    /**
     * Needs a group id and a non-null emoticon.pack. The view and extData arguments are not used,
     * so stickers are never sent as replies. A null url is sent as "" and a null id as 0.
     */
    override fun sendSticker(emoticon: Emoticon, view: View?, extData: MessageInfoEntity?) {
        this.info?.let { info ->
            val groupId = info.groupId
            groupId?.let {
                val pack = emoticon.pack
                if (pack != null) {
                    if (!checkSendMessage()) {
                        // return@let only leaves the lambda. The rejected send is simply dropped,
                        // with the toast from checkSendMessage.
                        return@let
                    }
                    onFollowStatus?.onFollowStatus(1)
                    IMHelper.sender.sendEmotion(
                        groupId.toLong(),
                        emoticon.url ?: "",
                        pack.id,
                        emoticon.id ?: 0
                    )
                    val saveEmoticon = EmoticonInfo()
                    saveEmoticon.id = emoticon.id ?: 0
                    saveEmoticon.icon = emoticon.icon
                    saveEmoticon.url = emoticon.url
                    saveEmoticon.packId = pack.id
                    // Every sent sticker is saved to the used list through IMSPreferenceUtils,
                    // which getUseEmoticonPackList reads back.
                    IMSPreferenceUtils.saveEmotion(saveEmoticon)

                    // The used tab is rebuilt unless it is the page on screen. It also counts as
                    // not on screen when no page has been selected yet.
                    if (indexEmoticonPack == null || indexEmoticonPack?.id != usedPackId) {
                        val useEmoticon = IMSPreferenceUtils.getEmotionList()
                        inputLayout?.updateEmoticon(getUseEmoticonPackList(useEmoticon))
                    }
                }
            }
        }
    }

    /**
     * Empty text and text over 1000 characters return before the rate check, so they are dropped
     * silently and record no send time. Here the layout's extData is not cleared.
     */
    override fun sendText(content: String, extData: MessageInfoEntity?) {
        if (content.isEmpty()) return
        if (content.length > 1000) return
        if (checkSendMessage() && this.info != null) {
            info?.let {
                val groupId = it.groupId
                if (groupId != null) {
                    onFollowStatus?.onFollowStatus(1)
                    IMHelper.sender.sendText(content, groupId.toLong(), extData)
                }
            }
        }
    }

    /**
     * Opens the wallet screen by its class name on the diamond page. It is called from the
     * not-enough-diamonds prompt in onPayClick.
     */
    internal fun toWalletActivity() {
        this.inputLayout?.let { input ->
            input.context?.startAct(
                "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
                ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_DIAMOND
            )
        }
    }

    /**
     * The current page is recorded even when it is null. The used pack needs no loading.
     */
    override fun onPageEmoticonSelected(emoticonPack: EmoticonPack<Emoticon>?) {
        indexEmoticonPack = emoticonPack
        if (emoticonPack != null) {
            if (emoticonPack.id == usedPackId) return
            if (emoticonPack.emoticons.isNullOrEmpty()) {
                emoticonPack.status = EmoticonPack.EmoticonStatus.LOADING
                inputLayout?.updateEmoticon(emoticonPack)
            }
            // Both loads start while the pack is still empty, because the local read is
            // asynchronous. A server failure does not replace stickers already read locally.
            getLocalEmotionList(emoticonPack)
            getSeverEmoticonList(emoticonPack)
        }
    }

    /**
     * Builds a new full-screen popup on each call, with the sticker image, the price and buy and
     * cancel buttons. A null pack does nothing.
     */
    @SuppressLint("SetTextI18n")
    override fun onPayClick(emoticon: Emoticon?, emoticonPack: EmoticonPack<Emoticon>?) {
        if (emoticonPack != null) {
            inputLayout?.apply {
                val contentView = LayoutInflater.from(inputLayout.context).inflate(R.layout.pay_emo_pop_content, null)
                val displayMetrics = BaseApplication.context.applicationContext.resources.displayMetrics
                val screenWidth = displayMetrics.widthPixels
                val screenHeight = displayMetrics.heightPixels
                payPop = CustomPopWindow.PopupWindowBuilder(inputLayout.context)
                    .setView(contentView)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .size(screenWidth, screenHeight)
                    .create()
                contentView.measure(0, 0)
                val ivEmo = contentView.findViewById<AppCompatImageView>(R.id.pay_pop_emo_img)
                val tvPrice = contentView.findViewById<AppCompatTextView>(R.id.pay_pop_tv_price)
                val cancel = contentView.findViewById<TextView>(R.id.pay_pop_tv_cancel)
                val ok = contentView.findViewById<AppCompatTextView>(R.id.pay_pop_tv_ok)

                //加载贴纸
                Glide.with(contentView)
                    .load(emoticon?.url)
                    .centerCrop()
                    .into(ivEmo)

                //取消
                cancel.setOnClickListener {
                    payPop?.dismiss()
                }

                //购买
                ok.setOnClickListener {
                    // On a successful purchase, an AssetsChanged carrying the negated pack price
                    // is routed as "assets_changed". The pack is then marked FREE and NORMAL and
                    // redrawn. Any failure dismisses the popup first.
                    IMApi.payEmoticon(emoticonPack.id, inputLayout.context) { isSuccess, bean, code ->
                        if (isSuccess && bean != null && bean.success) {
                            val changed = AssetsChanged(0, -emoticonPack.price, null)
                            IMHelper.route(RouteInfo(changed), "assets_changed")
                            emoticonPack.type = EmoticonPack.EmoticonType.FREE.type
                            emoticonPack.status = EmoticonPack.EmoticonStatus.NORMAL
                            updateEmoticon(emoticonPack)
                            payPop?.dismiss()
                            ToastUtils.showToast(
                                inputLayout.context,
                                inputLayout.context.getString(R.string.im_emo_pop_purchase_success), Gravity.CENTER
                            )
                        } else {
                            payPop?.dismiss()
                            // Codes 125 and 130 show the not-enough-diamonds prompt, which leads
                            // to the wallet. Any other failure shows the network error toast.
                            if (code in arrayOf(125, 130)) {
                                BasePromptPop(inputLayout)
                                    .show(
                                        inputLayout.context.getString(R.string.im_prompt),
                                        inputLayout.context.getString(R.string.im_chat_tips_diamonds_not_enough),
                                        inputLayout.context.getString(R.string.im_dialog_button_confirm),
                                        { toWalletActivity() },
                                        inputLayout.context.getString(R.string.im_dialog_button_cancel),
                                        {}
                                    )
                                // Returns from the payment callback, so the generic error toast is
                                // skipped.
                                return@payEmoticon
                            }
                            ToastUtils.showToast(
                                inputLayout.context,
                                inputLayout.context.getString(R.string.im_chat_tips_network_error), Gravity.CENTER
                            )
                        }
                    }
                }
                // The price is appended to the localized label without a separator.
                tvPrice.text = contentView.resources?.getString(R.string.im_emo_pop_price) + emoticonPack.price.toString()
                // Shown centered over the input layout, with the size set to the full screen.
                payPop?.showAtLocation(inputLayout, Gravity.CENTER, 0, 0)
            }
        }

    }

    /**
     * A retry shows LOADING and fetches only from the server. The local database is not read
     * again.
     */
    override fun onRetryClick(emoticonPack: EmoticonPack<Emoticon>?) {
        if (emoticonPack != null && inputLayout != null) {
            emoticonPack.status = EmoticonPack.EmoticonStatus.LOADING
            inputLayout.updateEmoticon(emoticonPack)
            getSeverEmoticonList(emoticonPack)
        }
    }
}
