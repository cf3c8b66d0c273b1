/*
 * Collects a title, an interest group and an "original" flag for a local video, compresses the
 * video, and starts the upload in the background before closing the page. The video path is read
 * from the intent in initView; initData then uses it for the preview player and the group lookup,
 * so it needs initView to have run first. Group lookups and the upload check go through the
 * presenter, which answers through the view callbacks in this class. Those callbacks update
 * mVideoGroupInfoId. afterTextChanged keeps currentText equal to the accepted title text. Both
 * values are read when the upload info is built.
 */
package com.ixrazo.usercenter.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.ixrazo.baselibrary.ext.loadGif
import com.ixrazo.baselibrary.ext.removeLineBreaksString
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.injection.component.DaggerUpLoadVideoInfoComponent
import com.ixrazo.usercenter.injection.module.UpLoadVideoInfoModule
import com.ixrazo.usercenter.presenter.UpLoadVideoInfoPresenter
import com.ixrazo.usercenter.presenter.view.UpLoadVideoInfoView
import com.ixrazo.usercenter.ui.activity.SelectInterestGroupActivity.Companion.INTEREST_GROUP_BEAN
import com.ixrazo.usercenter.ui.activity.SelectInterestGroupActivity.Companion.INTEREST_GROUP_REQUEST_CODE
import com.zj.compress.CompressUtils
import com.zj.compress.videos.CompressListener
import com.zj.loading.DisplayMode
import com.zj.loading.OverLapMode
import com.zj.player.ZPlayer
import com.zj.player.config.VideoConfig
import com.zj.player.z.ZController
import com.zj.player.z.ZVideoView
import com.zj.provider.common.utils.upload.VideoUpLoadUtils
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.user_activity_upload_video_info_layout.*
import java.util.UUID
import java.util.regex.Pattern

/**
 * des:user模块视频上传信息界面
 */
@PageName("upload_detail")
class UpLoadVideoInfoActivity : BaseMvpActivity<UpLoadVideoInfoPresenter>(), UpLoadVideoInfoView, View.OnClickListener, View.OnTouchListener, TextWatcher {

    companion object {
        /**
         * Intent extra key for the local path of the video to upload; initView reads it, and a
         * missing extra becomes an empty path.
         */
        const val UPLOAD_VIDEO_PATH = "upload_video_Path"
    }

    //视频上传时长
    private var mVideoDuration: Long = 0
    //创建播放的controller
    private var videoController: ZController<*, *>? = null

    /**
     * Title length cap. A title of this many characters or more is cut to exactly this length, and
     * the counter turns red.
     */
    private val maxLen = 100
    private var mUploadVideoPath: String = ""   //上传视频路径
    private var mVideoPixel: String = ""        //上传视频分辨率
    /**
     * Set only by setInterestGroupStyle. It is passed to the group picker and into the upload
     * info.
     */
    private var mVideoGroupInfoId: String = ""  //视频所属频道Id
    /**
     * Last accepted title text. afterTextChanged restores it when the line limit is exceeded, and
     * onUploadStart sends it as the title.
     */
    private var currentText = ""                //标题已输入的文字


    /**
     * The millisecond timestamp gives each compression run its own output file name under the same
     * relative folder.
     */
    private fun getNewCompressPath():String {
        return "/compress/upload/${System.currentTimeMillis()}.mp4"
    }

    /**
     * 获取默认频道
     */
    private fun getVideoFunnyGroup(){
        //获取传递过来的分组Id
        val videoGroupInfoId = intent.getStringExtra("groupInfoId")
        // A missing extra and an empty one both take the default-group query.
        if (videoGroupInfoId.isNullOrEmpty()) {
            //未传入分组Id, 查询默认分组
            mPresenter.videoQueryFunnyGroup()
        }else {
            //传入了分组Id, 按Id查询分组
            mPresenter.videoReadGroupQueryById(videoGroupInfoId)
        }
    }

    /**
     * 压缩视频失败
     */
    private fun onCompressError() {
        // Shows the failure message over the content. After 300 ms the view returns to NORMAL,
        // which removes the overlay so the user can tap upload again.
        mVideoCompressLoadingView.setMode(DisplayMode.NO_DATA,getString(R.string.video_processing_failed),OverLapMode.FO)
        Handler().postDelayed({
            mVideoCompressLoadingView.setMode(DisplayMode.NORMAL)
        },300)
    }

    /**
     * 视频上传之前所有信息检测通过
     */
    private fun onUploadStart(path:String) {
        //上传视频
        SensorUtils.addElementClickEvent("upload_confirm")
        try {
            // Matches a run of 2 to 300 newlines. find is called once, so only the first such run
            // is removed: "a\n\n\nb" becomes "ab", while a later run stays for
            // removeLineBreaksString below.
            val trim = Pattern.compile("\\n{2,300}").matcher(currentText)
            if (trim.find()){
                currentText = currentText.removeRange(trim.start(),trim.end()).toString()
            }
        }catch (es:Exception){
            es.printStackTrace()
        }

        // The page is closed before the upload call, and VideoUpLoadUtils carries on with the
        // upload. Once finishing, the compression callbacks below skip their work because of their
        // isFinishing checks.
        finish()

        // path is the compressed output, or the original path when compression gave none.
        // mUploadVideoPath is kept as the origin path, and the original toggle is read here as its
        // selected state.
        val info = VideoUpLoadUtils.UpLoadVideoInfo(path,currentText.removeLineBreaksString(),mVideoPixel,mVideoDuration,mUploadVideoPath,mVideoGroupInfoId,mVideoUpLoadInfoTvOriginal.isSelected,"",mutableListOf(),"")
        // The boolean is true only when the file being uploaded is not the original file. A fresh
        // UUID is generated for each upload call.
        VideoUpLoadUtils.upload("cc_video_upload_id",info.videoPath != info.originPath,this, info,UUID.randomUUID().toString())
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        //创建对应的播放view
        val zVideoView = findViewById<ZVideoView>(R.id.mUpLoadVideoView)
        // Player under the "upload" key, with logging and data caching turned off for this
        // preview.
        val controller = ZPlayer.build(
                //播放视频, 设置是否打印日志, 设置是否缓存数据
                "upload",
                zVideoView,
                VideoConfig.create().setDebugAble(false).setCacheEnable(false)
        )
        // Kept in a field so that onPause, onResume and onDestroy can control the same player.
        videoController = controller
        //设置数据
        videoController?.setData(mUploadVideoPath)
        //获取视频默认的分组数据
        getVideoFunnyGroup()
    }

    /**
     * 初始化view
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        //Activity与ToolBar关联
        setToolbar(getString(R.string.Upload), true)
        NewVersionStatisticsUtils.upload_edit_show()
        //获取上传视频路径
        mUploadVideoPath = intent.getStringExtra(UPLOAD_VIDEO_PATH) ?: ""
        //初始化标题内的相关标签
        mInterestGroupTvTips.text = "${getString(R.string.Tips_replace)} ${getString(R.string.tip_video_watermark_reject)}"
        //设置标题的触摸事件
        mVideoTitleEditText.setOnTouchListener(this)

    }

    /**
     * 绑定布局文件
     */
    override fun setContent(): Any {
        return R.layout.user_activity_upload_video_info_layout
    }

    /**
     * 显示标题栏
     */
    override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * 依赖注入
     */
    override fun injectComponent() {
        DaggerUpLoadVideoInfoComponent.builder()
                .activityComponent(activityComponent)
                .upLoadVideoInfoModule(UpLoadVideoInfoModule())
                .build().inject(this)
        // The presenter's view is set right after injection, so that later presenter calls can
        // reach the callbacks in this class.
        mPresenter.mView = this
    }

    /**
     * 事件监听
     */
    override fun setListener() {
        //压缩加载视图的点击不做处理
        mVideoCompressLoadingView.setOnTapListener {  }
        // Each tap flips the selected state. onUploadStart reads that state as the "original"
        // flag.
        mVideoUpLoadInfoTvOriginal.setOnClickListener { it.isSelected = !it.isSelected  }
        //上传按钮事件
        mUpLoadTextBtn.setOnClickListener(this)
        //点击空布局
        mVideoUpLoadInfoLayout.setOnClickListener(this)
        //兴趣分组标签布局的点击事件
        mInterestGroupTagLayout.setOnClickListener(this)
        //设置编辑框的监听
        mVideoTitleEditText.addTextChangedListener(this)
    }

    /**
     * 点击事件处理
     */
    override fun onClick(v: View) {
        when (v.id){
            //上传视频检测
            R.id.mUpLoadTextBtn ->{
                NewVersionStatisticsUtils.video_uploadbutton_click()
                // The presenter runs the pre-upload check. When the check passes, the view gets
                // onVideoCheckUpLoadSuccess, which validates the title and starts compression.
                mPresenter.videoCheckUpLoad()
            }
            //选择兴趣分组
            R.id.mInterestGroupTagLayout ->{
                SensorUtils.addElementClickEvent("select_interest", "upload_detail")
                // The current group id is passed to the picker. The chosen group comes back
                // through onActivityResult with the same request code.
                StartActivityUtils.internalStartActivityForResult(this,
                        SelectInterestGroupActivity::class.java, INTEREST_GROUP_REQUEST_CODE,pairArray = *arrayOf(Pair("videoGroupInfoId",mVideoGroupInfoId)))
            }
            //点击空布局隐藏键盘
            R.id.mVideoUpLoadInfoLayout ->{
                KeyboardUtils.hideSoftInput(mVideoUpLoadInfoLayout, this)
            }
        }
    }

    /**
     * 兴趣分组结果回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //兴趣分组回调处理
        if (requestCode == INTEREST_GROUP_REQUEST_CODE) {
            // Any result code is accepted. Only a GroupInfo payload is applied, so backing out
            // with no data keeps the current group.
            val bean = data?.getSerializableExtra(INTEREST_GROUP_BEAN)
            if (bean != null && bean is GroupInfo)
                // isDefaultGroup stays false here, so a group picked by the user hides the default
                // label.
                setInterestGroupStyle(bean)
        }
    }

    /**
     * 页面销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        // After release, the field is cleared so that any later lifecycle call on the controller
        // does nothing.
        videoController?.release(true)
        videoController = null
        mVideoTitleEditText.removeTextChangedListener(this)
    }

    /**
     * 页面暂停
     */
    override fun onPause() {
        videoController?.pause()
        super.onPause()
    }

    /**
     * 页面恢复
     */
    override fun onResume() {
        super.onResume()
        // Playback starts or resumes from the upload path on every resume, including the first one
        // after initData set the data.
        videoController?.playOrResume(mUploadVideoPath)
    }

    /**
     * 标题输入文字监听
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * 标题输入文字监听
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * 标题输入文字监听
     */
    override fun afterTextChanged(s: Editable?) {
        // When the text wraps past maxLines, the last accepted text is restored and the cursor
        // goes to its end. The listener is still attached at this point, so setText runs this
        // method again with the restored text.
        if ((mVideoTitleEditText?.lineCount ?: 0) > (mVideoTitleEditText?.maxLines ?: 1000)) {
            mVideoTitleEditText?.setText(currentText)
            mVideoTitleEditText?.setSelection(currentText.length)
        } else {
            currentText = s?.toString() ?: ""
            // The listener is detached so that truncating with setText below does not call this
            // method again. It is attached again at the end of this branch.
            mVideoTitleEditText.removeTextChangedListener(this)
            if (currentText.isNotEmpty()) {
                val len = currentText.length
                // Pasting 120 characters keeps the first 100, shows "100" and turns the counter
                // red. Typing exactly 100 characters also lands here, because the test is >=.
                if (len >= maxLen) {
                    currentText = currentText.substring(0, maxLen)
                    mVideoTitleEditText.setText(currentText)
                    mVideoTitleEditText.setSelection(maxLen)
                    mVideoTitleCurrentNum.text = "$maxLen"
                    setInputCompleted(false)
                } else {
                    mVideoTitleCurrentNum.text = "$len"
                    setInputCompleted(true)
                }
                // len is the length before truncation. It is never zero here, so this call always
                // enables the button.
                setUpLoadBtnStyle(len)
            }
            mVideoTitleEditText.addTextChangedListener(this)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Stops the view three levels up from intercepting the gesture, which lets the edit text
        // scroll its own content. Returning false leaves normal handling to the edit text. On lift
        // or cancel, the direct parent is allowed to intercept again.
        v.parent.parent.parent.requestDisallowInterceptTouchEvent(true)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            v.parent.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    /**
     * 话题标题输入完成状态
     */
    private fun setInputCompleted(inputCompleted:Boolean){
        // Grey while the title is under the cap, red once it reaches the cap.
        if (inputCompleted) {
            mVideoTitleCurrentNum.setTextColor(Color.parseColor("#7A7A7A"))
            mVideoTitleCurrentMaxNum.setTextColor(Color.parseColor("#7A7A7A"))
        }else {
            mVideoTitleCurrentNum.setTextColor(Color.parseColor("#EB3B5A"))
            mVideoTitleCurrentMaxNum.setTextColor(Color.parseColor("#EB3B5A"))
        }
    }

    /**
     * 兴趣分组图标样式
     */
    private fun setInterestGroupGoImage(bean: GroupInfo){
        //兴趣分组后面的goImage图标
        when(bean.groupNature){
            // Only groupNature 3 gets the white arrow. Every other value, known or unknown, gets
            // the black one.
            0,1,2 -> { mInterestGroupGoImage.setImageResource(R.mipmap.ic_interest_group_black_go_logo) }
            3 -> { mInterestGroupGoImage.setImageResource(R.mipmap.ic_interest_group_white_go_logo) }
            else -> { mInterestGroupGoImage.setImageResource(R.mipmap.ic_interest_group_black_go_logo) }
        }
    }

    /**
     * 兴趣分组颜色
     */
    private fun setInterestGroupTitleColor(bean: GroupInfo){
        //兴趣分组标题颜色
        when(bean.groupNature){
            // Here, and in the logo and background setters below, a groupNature outside 0 to 3
            // matches no branch and leaves the previous style in place.
            0,1 -> { mInterestGroupTitleName.setTextColor(ContextCompat.getColor(this, R.color.color_333333)) }
            2 -> { mInterestGroupTitleName.setTextColor(ContextCompat.getColor(this, R.color.color_ff5308)) }
            3 -> { mInterestGroupTitleName.setTextColor(ContextCompat.getColor(this, R.color.color_fea30f)) }
        }
    }

    /**
     * 兴趣分组图标
     */
    private fun setInterestGroupStyleLogo(bean: GroupInfo){
        //兴趣分组图标
        when(bean.groupNature){
            0,1 -> { mInterestGroupStyleLogo.setImageResource(R.mipmap.ic_interest_group_def_logo) }
            2 -> { mInterestGroupStyleLogo.setImageResource(R.mipmap.ic_interest_group_hot_logo) }
            // For nature 3 the icon is loaded through the GIF loader, not as a static image.
            3 -> { mInterestGroupStyleLogo.loadGif(R.mipmap.ic_interest_group_icon_logo) }
        }
    }

    /**
     * 兴趣分组标签样式
     */
    private fun setInterestGroupTagLayout(bean: GroupInfo){
        //兴趣分组标签背景
        when(bean.groupNature){
            0 -> { mInterestGroupTagLayout.setBackgroundResource(R.drawable.common_interest_group_default_shape) }
            1 -> { mInterestGroupTagLayout.setBackgroundResource(R.drawable.common_interest_group_ordinary_shape) }
            2 -> { mInterestGroupTagLayout.setBackgroundResource(R.drawable.common_interest_group_hot_shape) }
            3 -> { mInterestGroupTagLayout.setBackgroundResource(R.drawable.common_interest_group_special_shape) }
        }
    }

    /**
     * 设置兴趣分组样式
     */
    private fun setInterestGroupStyle(bean: GroupInfo, isDefaultGroup:Boolean = false){
        // This id is what the picker receives and what the upload info carries.
        mVideoGroupInfoId = bean.videoGroupInfoId

        //兴趣分组标题
        mInterestGroupTitleName.text = bean.groupName
        //设置默认频道的显示
        mInterestGroupDefName.setNotGone(isDefaultGroup)
        //设置兴趣分组后面的图标, 分组类型为3时为白色
        setInterestGroupGoImage(bean)
        //设置兴趣分组标题颜色
        setInterestGroupTitleColor(bean)
        //兴趣分组图标
        setInterestGroupStyleLogo(bean)
        //兴趣分组标签样式
        setInterestGroupTagLayout(bean)
    }

    /**
     * A length of 0 disables the button and greys it out. Any other length enables it with the
     * orange background.
     */
    private fun setUpLoadBtnStyle(len:Int){
        if (len == 0) {
            mUpLoadTextBtn.isEnabled = false
            mUpLoadTextBtn.setTextColor(Color.parseColor("#C1C2C6"))
            mUpLoadTextBtn.setBackgroundResource(R.drawable.common_color_f2f2f7_radius_8_shape)
        }else {
            mUpLoadTextBtn.isEnabled = true
            mUpLoadTextBtn.setTextColor(Color.parseColor("#ffffff"))
            mUpLoadTextBtn.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_shape)
        }
    }

    /////////////////////////////////////////////////////视频上传控制流程//////////////////////////////////////////

    /**
     * 上传检测通过, 开始压缩视频
     */
    override fun onVideoCheckUpLoadSuccess() {
        // Even after the presenter's check passes, compression still waits for the title check
        // inside showVideoCompressDialog.
        showVideoCompressDialog()
    }

    /**
     * 查询到分组数据, 上传页不可见时重新查询默认分组
     */
    override fun onVideoQueryFunnyGroup(bean: GroupInfo) {
        // If the group looked up by id cannot be shown on the upload page, the default group is
        // queried instead.
        if (bean.visibleInUpLoad()) {
            setInterestGroupStyle(bean)
        }else {
            //查询默认分组
            mPresenter.videoQueryFunnyGroup()
        }
    }

    /**
     * 获取默认分组数据
     */
    override fun onVideoQueryFunnyDefaultGroup(bean: GroupInfo) {
        // The true flag makes the default-group label visible.
        setInterestGroupStyle(bean, true)
    }

    /**
     * 上传出错提示
     */
    override fun onUgcDownUrlErr(text: String, code: Int) {
        // The code argument is not used; only the text is shown to the user.
        ToastUtils.showAccountToast(this, text)
    }

    private fun showVideoCompressDialog() {
        // Line breaks are removed before the emptiness test, so a title made only of newlines is
        // rejected.
        if (currentText.removeLineBreaksString().isEmpty()) {
            ToastUtils.showAccountToast(this, getString(R.string.Title_cannot_be_empty))
            return
        }

        // The overlay first shows "..." in place of a percentage. onProgress then replaces it with
        // the current value.
        mVideoCompressLoadingView.setMode(DisplayMode.LOADING,String.format(getString(R.string.Please_wait_for_video_processing),"..."),OverLapMode.FO)
        CompressUtils.with(applicationContext)
                .load(mUploadVideoPath)
                .asVideo()
                .setOutPutFileName(getNewCompressPath())
                .start(object : CompressListener {
                    // A null output path falls back to uploading the original file. Nothing
                    // happens if the page is already finishing.
                    override fun onSuccess(path: String?) {
                        if (!isFinishing) {
                            NewVersionStatisticsUtils.video_compress_success()
                            onUploadStart(path ?: mUploadVideoPath)
                        }
                    }

                    override fun onProgress(percent: Float) {
                        if (!isFinishing) {
                            // The fraction is scaled and truncated: 0.374 gives 37, shown as ": 37
                            // %".
                            mVideoCompressLoadingView.setMode(DisplayMode.LOADING,String.format(getString(R.string.Please_wait_for_video_processing),": ${(percent * 100F).toInt()} %"),OverLapMode.FO)
                        }
                    }

                    override fun onFileTransform(path: String?) {
                        // Resets the visible progress to ": 0 %". Unlike the other callbacks, this
                        // one posts to the UI thread and has no isFinishing check.
                        runOnUiThread {
                            mVideoCompressLoadingView.setMode(DisplayMode.LOADING,String.format(getString(R.string.Please_wait_for_video_processing),": 0 %"),OverLapMode.FO)
                        }
                    }

                    // The error code and cause are not used. Failure and cancel both record their
                    // own event and then show the same failure overlay.
                    override fun onError(errorCode: Int, case: String) {
                        if (!isFinishing) {
                            NewVersionStatisticsUtils.video_compress_fail()
                            onCompressError()
                        }
                    }

                    override fun onCancel() {
                        if (!isFinishing) {
                            NewVersionStatisticsUtils.video_compress_cancel()
                            onCompressError()
                        }
                    }
                })
    }
}
