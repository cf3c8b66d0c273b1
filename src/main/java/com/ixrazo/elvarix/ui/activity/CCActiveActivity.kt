/*
 * Shows a full-screen welcome page that counts down on a skip label and then leaves. The
 * CountDownTimer started in onCreate, the skip label and the image tap all end in toMain. Before
 * calling toMain, both click paths cancel the timer so that it does not fire a second time. toMain
 * sends users for whom LoginUtils.isSignUp is true to PerfectInformationActivity and everyone else
 * to MainActivity2. It passes the advert URL only when the image was tapped and
 * LoginUtils.getAdverturl is non-empty.
 */
package com.ixrazo.elvarix.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.ixrazo.baselibrary.common.AppManager
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.rebuild.act.MainActivity2

class CCActiveActivity : AppCompatActivity() {

    /**
     * Bound in initUI; onTick uses a safe call on it.
     */
    private var mSkipBtn: TextView? = null

    /**
     * Makes sure the welcome_png_click event is recorded only once, however often the image is
     * tapped.
     */
    private var isUploadData: Boolean = false

    /**
     * The pairs are spread into internalStartActivity as extras for MainActivity2.
     */
    private fun getPushParams(jumpUrl: String): Array<Pair<String, Any>> {
        return arrayOf(
            "clickBarToJumpPage" to "ads",
            "adJumpUrl" to jumpUrl
        )
    }

    /**
     * The timer runs for 4000 ms and ticks every 1000 ms.
     */
    private val timer: CountDownTimer = object : CountDownTimer(4000, 1000) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down. At about 3999 ms left, l is 3 and the label shows 4;
            // at about 999 ms, it shows 1.
            val l = millisUntilFinished / 1000
            mSkipBtn?.text = "${l+1} " + getString(R.string.ad_skip)
        }

        // Reaching the end of the countdown calls toMain without a URL, so a timeout never
        // forwards the advert link.
        override fun onFinish() = toMain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_active)
        ImmersionBar.with(this).transparentStatusBar().init()

        changeSystemWindowVisibility()
        initUI()
        // Tagged "ads" when an advert URL is stored, otherwise "normal"; the click events below
        // use the same rule.
        SensorUtils.addElementClickEvent("welcome_png","wallet","","","","", if (LoginUtils.getAdverturl().isNullOrEmpty()) "normal" else "ads")
        // Started after initUI, so mSkipBtn is already bound when ticks arrive.
        timer.start()
    }

    override fun onDestroy() {
        // Cancelling here stops onFinish from starting another activity after this one is
        // destroyed.
        timer.cancel()
        super.onDestroy()
    }

    /**
     * 设置全屏并隐藏虚拟按键
     */
    private fun changeSystemWindowVisibility() {
        //获取根视图的WindowManager.LayoutParams对象
        val attr = window.attributes
        val flag = attr.flags
        //通过逻辑与操作，得到显示状态栏时对应不需要的FLAG值
        val newFlag = flag and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        //设置此FLAG值后虚拟按键自动隐藏
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN)
        if (window != null) {
            // The translucent status and navigation bars let the layout draw behind both system
            // bars.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    private fun toMain(jumpUrl: String = "") {
        if (LoginUtils.isSignUp()){
            startAct(this@CCActiveActivity, "com.ixrazo.logincenter.ui.activity.PerfectInformationActivity","from_type" to ElvaRixConstant.JUMP_PERFECTINFO_FROM_THIRDPARTY_LOGIN,"isShowUserInfo" to !(LoginUtils.getNickname().isNullOrEmpty()))
            AppManager.getInstance().finishAllActivity()
        }else{
            // An empty jumpUrl gives an empty array, so the spread adds no extras.
            val pushParams: Array<Pair<String, Any>> = if ((jumpUrl.isNotEmpty())) getPushParams(jumpUrl) else arrayOf()
            StartActivityUtils.internalStartActivity(
                this,
                MainActivity2::class.java,
                *pushParams
            )
            finish()
        }
        // Turns off the transition animation on both branches.
        overridePendingTransition(0, 0)
    }

    private fun initUI(){
        mSkipBtn = findViewById(R.id.skip_txt)
        mSkipBtn?.setOnClickListener {
            SensorUtils.addElementClickEvent("welcome_png_skip","wallet","","","","", if (LoginUtils.getAdverturl().isNullOrEmpty()) "normal" else "ads")
            timer.cancel()
            toMain()
        }
        findViewById<ImageView>(R.id.test_im)?.setOnClickListener {
            if (!isUploadData){
                SensorUtils.addElementClickEvent("welcome_png_click","wallet","","","","", if (LoginUtils.getAdverturl().isNullOrEmpty()) "normal" else "ads")
            }
            isUploadData = true
            // With no advert URL, a tap only records the event (the first time) and the countdown
            // keeps running.
            if (!LoginUtils.getAdverturl().isNullOrEmpty()){
                timer.cancel()
                toMain(jumpUrl = LoginUtils.getAdverturl())
            }
        }
    }
}
