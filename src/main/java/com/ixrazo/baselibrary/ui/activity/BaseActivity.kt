/*
 * Base activity that lays out a subclass's screen and runs its setup hooks in a fixed order.
 * attachBaseContext applies the language setting and ViewPump wrapping, then onCreate sets up the
 * status bar, registers with AppManager, inflates the content (wrapped in a toolbar layout when
 * hasToolbar is true) and calls initComponent, initView, initObserve, initData and setListener.
 * Volume keys are handled here: the music stream is adjusted, and a non-touchable dialog shows the
 * level. mMainHandler hides that dialog two seconds after the last key press. The Back key is
 * first offered to visible BaseFragments. onDestroy unregisters the activity and clears pending
 * handler messages.
 */
package com.ixrazo.baselibrary.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.eightbitlab.rxbus.Bus
import com.gyf.immersionbar.ImmersionBar
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.common.AppManager
import com.ixrazo.baselibrary.event.CloseOrOpenVolumeEvent
import com.ixrazo.baselibrary.ui.fragment.BaseFragment
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.language.MultilingualUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 基类
 */
@Deprecated("张三版，已废弃", ReplaceWith("com.zj.provider.base.RBaseActivity"))
abstract class BaseActivity : RxAppCompatActivity() {
    /**
     * Defaults to the runtime subclass's simple name, not "BaseActivity"; setTag can replace it.
     */
    private var tag: String? = this::class.java.simpleName

    /**
     * Created on the first volume key press and reused after that; the image and progress bar
     * fields point into its layout.
     */
    private var mVolumeDialog: Dialog? = null
    private var mDialogVolumeImageView: ImageView? = null
    private var mDialogVolumeProgressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent carrying this flag makes the new instance finish before any setup, so it is
        // never added to AppManager and no content is inflated.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        if (useAutoImmersionBar()) {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(isWhiteStatus())
                .init()
        }
        AppManager.getInstance().addActivity(this)
        // mMax is read once here; onKeyDown divides by it to turn the current stream volume into a
        // percentage.
        mAudioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // setContent() is called again inside each branch, so it should return the same kind of
        // value on every call.
        val contentView = when (setContent()) {
            is Int -> {
                View.inflate(this, setContent() as Int, null)
            }
            is View -> {
                setContent() as View
            }
            else -> throw ClassCastException("setContent() must be Int or View")
        }
        val rootView = if (hasToolbar()) {
            // The content is added below the toolbar in common_base_layout and fills the remaining
            // space.
            val rootView = View.inflate(this, R.layout.common_base_layout, null) as LinearLayout
            rootView.addView(contentView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            rootView
        } else {
            contentView
        }
        setContentView(rootView)
        // Runs after setContentView so that findViewById can reach R.id.toolbar.
        if (hasToolbar())
            initToolbar()
        // Subclasses rely on this order: initComponent runs first, so injected fields are ready
        // before initView and the later hooks use them.
        initComponent()
        initView()
        initObserve()
        initData()
        setListener()
    }

    protected open fun isWhiteStatus(): Boolean {
        return true
    }

    protected open fun hasToolbar(): Boolean {
        return false
    }

    /**
     * 在onCreate之前执行该逻辑
     */
    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate: the language-adjusted context is wrapped by ViewPump, so every
        // later inflation goes through it.
        val context = MultilingualUtils.attachBaseContext(newBase)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }

    /**
     * 子类设置contentView 可以为 Int/View 类型
     *
     * @return layoutId  or  View
     */
    protected abstract fun setContent(): Any?

    /**
     * 初始化序列
     */
    protected open fun initComponent() {}
    protected open fun initView() {}
    protected open fun initData() {}
    protected open fun setListener() {}
    protected open fun initObserve() {}

    protected open fun useAutoImmersionBar() = true

    override fun onConfigurationChanged(newConfig: Configuration) {
        // If MultilingualUtils returns null, the system's configuration is passed on unchanged.
        val res = MultilingualUtils.onConfigurationChanged(this)
        super.onConfigurationChanged(res ?: newConfig)
    }

    protected open fun toolBarLeftOnClick() {
        finish()
    }

    protected open fun onToolBarRightImageClick() {}

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.let {
            // The default action bar title is cleared; visible text goes into R.id.toolbar_title
            // through setToolbar.
            it.title = ""
            try {
                setSupportActionBar(toolbar)
            } catch (e: IllegalAccessException) {
                throw IllegalStateException("you should use the theme that extend NoActionBar or use Window.FEATURE_NO_TITLE before setContent()")
            }
            StatusBarUtil.setOnlyPadding(this, toolbar)
        }
    }

    protected fun getToolbar(): Toolbar = findViewById<View>(R.id.toolbar) as Toolbar

    /**
     * title sits between the left and right views
     */
    protected fun setToolbar(title: String, needBack: Boolean = false, leftText: String = "",
                             @DrawableRes icon: Int = 0, @DrawableRes rightIcon: Int = 0) {
        // Does nothing on screens without the toolbar layout, so calling it from any subclass is
        // harmless.
        if (!hasToolbar()) {
            return
        }
        //重新设置ToolBar标题
        findViewById<TextView>(R.id.toolbar_title)?.let {
            it.text = title
        } ?: kotlin.run {
            // A missing title view is only logged, and the rest of the toolbar setup still runs.
            KotlinNullPointerException("cannot find titleView from this decorView," +
                    "you should add R.layout.base_toolbar to this xml").printStackTrace()
        }
        if (needBack) {
            val leftView = findViewById<TextView>(R.id.toolbar_left)
            leftView.visibility = View.VISIBLE
            leftView.setOnClickListener { toolBarLeftOnClick() }
            if (leftText.isNotEmpty()) {
                leftView.text = leftText
            }

            // Uses R.drawable.icon_back unless a non-zero icon is given.
            var drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.icon_back)
            if (icon != 0) {
                drawable = ContextCompat.getDrawable(this, icon)
            }
            drawable?.let {
                // setCompoundDrawables draws with the bounds as they stand, so without this the
                // drawable would have zero size.
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            }
            leftView.setCompoundDrawables(drawable, null, null, null)
        }
        // The right image view stays in its layout state unless a non-zero rightIcon is passed.
        if (rightIcon != 0) {
            val rightIconView = findViewById<ImageView>(R.id.toolbar_right_image)
            rightIconView.visibility = View.VISIBLE
            rightIconView.setImageResource(rightIcon)
            rightIconView.setOnClickListener { onToolBarRightImageClick() }
        }
    }

    fun getTag() = tag
    fun setTag(tag: String?) {
        this.tag = tag
    }

    override fun onResume() {
        super.onResume()
        if (tag == "MainActivity") {
        }
    }

    override fun onPause() {
        super.onPause()
        if (tag == "MainActivity") {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs even for an instance that finished early in onCreate; the handler messages are
        // removed so a late 90002 cannot touch a destroyed dialog.
        AppManager.getInstance().finishActivity(this)
        Bus.unregister(this)
        dismissCommonVolumeDialog()
        mMainHandler.removeMessages(90001)
        mMainHandler.removeMessages(90002)
    }

    @SuppressLint("HandlerLeak")
    private val mMainHandler = @SuppressLint("HandlerLeak")
    /**
     * 90001 starts or restarts a two-second hide timer by replacing any pending 90002; 90002
     * dismisses the volume dialog. Repeated key presses keep the dialog open until two seconds
     * after the last one.
     */
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                90001 -> {
                    removeMessages(90002)
                    sendEmptyMessageDelayed(90002, 2000)
                }
                90002 -> {
                    dismissCommonVolumeDialog()
                }
            }
        }
    }

    private lateinit var mAudioManager: AudioManager

    private var mMax: Int = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // FLAG_PLAY_SOUND plays the system feedback tone. No volume UI flag is passed, so
                // the only indicator is the dialog below.
                mAudioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_PLAY_SOUND
                )
                val currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                // Integer math: a volume of 7 with mMax 15 gives 700 / 15 = 46 percent.
                showCommonVolumeDialog(currentVolume * 100 / mMax)
                // Returning true consumes the key, so the default system volume handling does not
                // also run.
                return true
            }
            KeyEvent.KEYCODE_BACK -> {
                // Each visible BaseFragment is asked in list order, and the first one returning
                // true consumes Back. If none does, the activity's default Back handling runs.
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is BaseFragment) {
                        if (fragment.isAdded && !fragment.isHidden) {
                            if (fragment.onKeyBackDown()) {
                                return true
                            }
                        }
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showCommonVolumeDialog(voicePercent: Int) {
        if (mVolumeDialog == null) {
            val localView = LayoutInflater.from(this).inflate(R.layout.common_global_volume_dialog, null)
            mDialogVolumeImageView = localView.findViewById(R.id.volume_image_tip)
            mDialogVolumeProgressBar = localView.findViewById(R.id.volume_progressbar)
            mVolumeDialog = createDialogWithView(localView)
        }
        // show() is skipped while the dialog is already visible, so repeated presses only update
        // its contents.
        if (!(mVolumeDialog?.isShowing)!!) {
            mVolumeDialog!!.show()
        }
        if (voicePercent <= 0) {
            // A level of zero or below sends a muted event on Bus; any positive level sends an
            // unmuted one. Every key press sends one event.
            Bus.send(CloseOrOpenVolumeEvent(false))
            mDialogVolumeImageView!!.setBackgroundResource(R.mipmap.ic_common_dialog_mute_logo)
        } else {
            Bus.send(CloseOrOpenVolumeEvent(true))
            mDialogVolumeImageView!!.setBackgroundResource(R.mipmap.ic_common_dialog_no_mute_logo)
        }
        // Clamped to 0..100 before it goes to the progress bar, e.g. 120 becomes 100.
        val percent = when {
            voicePercent > 100 -> 100
            voicePercent < 0 -> 0
            else -> voicePercent
        }
        mDialogVolumeProgressBar!!.progress = percent
        mMainHandler.sendEmptyMessage(90001)
    }

    private fun createDialogWithView(localView: View): Dialog {
        val dialog = Dialog(this, R.style.jz_style_dialog_progress)
        dialog.setContentView(localView)
        val window = dialog.window!!
        // A non-focusable, non-touchable window leaves key focus and touches with the activity, so
        // further volume presses still reach onKeyDown.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        window.attributes = params
        return dialog
    }

    private fun dismissCommonVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog!!.dismiss()
        }
    }

    open fun changeStatusBarFontColor(isDark: Boolean) {
        // From API 23 the light-status-bar flag is set or cleared, giving dark or light icons.
        // Older versions have no such flag, so the bar background is switched to white or black
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDark) {
                val option = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.decorView.systemUiVisibility = option
            } else {
                val option = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                window.decorView.systemUiVisibility = option
            }
        }else{
            if (isDark) {
                ImmersionBar.with(this).statusBarColor(android.R.color.white).init()
            } else {
                ImmersionBar.with(this).statusBarColor(android.R.color.black).init()
            }
        }

    }

    @SuppressLint("CheckResult")
    fun applicationStorageAuthority(next: () -> Unit) {
        // RxPermissions emits a single Boolean for the whole request, true only when both storage
        // permissions are granted; next() runs only in that case.
        RxPermissions(this)
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe(object : Observer<Boolean> {
                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Boolean) {
                    if (t) {
                        next()
                    } else {
                        ToastUtils.showAccountToast(
                            this@BaseActivity,
                            "Failure"
                        )
                    }
                }

                override fun onComplete() {
                }

            })
    }

}
