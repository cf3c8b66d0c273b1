/*
 * Plays a full-screen badge upgrade animation, then closes itself. The level and type come from
 * intent extras, and the type picks which badge image set to use. The old badge shrinks away and
 * is swapped for the new one. A hint view then drops in with a spring, and its landing starts the
 * gold ring spin, the star pulses and the new badge growing in. Three seconds after the ring
 * starts, close() cancels the loops, fades the dim and shrinks the badge, and finish() runs when
 * the fade reaches zero. Back presses are ignored, so that fade is the only exit.
 */
package com.zj.rebuild.user_level.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

import com.gyf.immersionbar.ImmersionBar
import com.zj.rebuild.R
import com.zj.rebuild.user_level.custom.widget.CircleWaveView

class BadgeUpgradeActivity : AppCompatActivity() {

    private lateinit var vHintFont: ImageView
    /**
     * Assigned only in startsAnim(). close() reads it, and close() runs three seconds after
     * startsAnim() has been called, so it is set by then.
     */
    lateinit var startSet: AnimatorSet
    /**
     * Assigned only in startGoldCircleAnim(), which also schedules the close() that cancels it.
     */
    lateinit var animGoldCircle: ObjectAnimator
    private lateinit var vGoldIm: ImageView
    private lateinit var vStart1: ImageView
    private lateinit var vStart2: ImageView
    private lateinit var vStart3: ImageView
    private lateinit var vStart4: ImageView
    private lateinit var vCircle: ImageView

    private lateinit var vWave: CircleWaveView
    /**
     * Raw level from the intent. initData() raises negatives to 1 and caps values at 90.
     */
    private var mUserLevelVa = 0;
    private lateinit var vTv: ImageView

    /**
     * Badge images used when typelevel is 1, keyed by levelKey-derived values from 1 to 6.
     */
    private val tvImages = mapOf(
        1 to R.drawable.icon_grade1,
        2 to R.drawable.icon_grade2,
        3 to R.drawable.icon_grade3,
        4 to R.drawable.icon_grade4,
        5 to R.drawable.icon_grade5,
        6 to R.drawable.icon_grade6
    )
    /**
     * Badge images used for any typelevel other than 1, keyed 1 to 9.
     */
    private val clipTeamImages = mapOf(
        1 to R.drawable.im_clipteam_level1,
        2 to R.drawable.im_clipteam_level2,
        3 to R.drawable.im_clipteam_level3,
        4 to R.drawable.im_clipteam_level4,
        5 to R.drawable.im_clipteam_level5,
        6 to R.drawable.im_clipteam_level6,
        7 to R.drawable.im_clipteam_level7,
        8 to R.drawable.im_clipteam_level8,
        9 to R.drawable.im_clipteam_level9
    )

    /**
     * Tens digit of the level. For example, 35 / 10 gives 3.
     */
    private var levelKey = -1
    /**
     * Level whose badge is shown first and then shrunk away.
     */
    private var upperLevel = -1
    private var typelevel = -1
    /**
     * Level whose badge replaces the old one after it shrinks.
     */
    private var currentLevel = -1
    private lateinit var vAnimLay: ConstraintLayout

    /**
     * Builds a linear scaleX animator through the given values. With isRepeat it loops forever,
     * restarting from the first value each time. No duration is set here; the callers' AnimatorSet
     * durations apply to each child animator.
     */
    private fun animScaleX(
        view: View,
        isRepeat: Boolean = true,
        vararg `var`: Float
    ): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", *`var`)
        if (isRepeat) {
            objectAnimator.repeatCount = ValueAnimator.INFINITE
            objectAnimator.repeatMode = ValueAnimator.RESTART
        }
        objectAnimator.interpolator = LinearInterpolator()
        return objectAnimator
    }

    /**
     * Same as animScaleX but for scaleY. The two are always paired so a view scales evenly.
     */
    private fun animScaleY(
        view: View,
        isRepeat: Boolean = true,
        vararg `var`: Float
    ): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofFloat(view, "scaleY", *`var`)
        if (isRepeat) {
            objectAnimator.repeatCount = ValueAnimator.INFINITE
            objectAnimator.repeatMode = ValueAnimator.RESTART
        }
        objectAnimator.interpolator = LinearInterpolator()
        return objectAnimator
    }

    /**
     * Called only with true in this class, from onResume. It lays content behind the status and
     * navigation bars and hides them in sticky immersive mode.
     */
    private fun changeSystemWindowVisibility(isShow: Boolean) {
        val flags = window.decorView.systemUiVisibility
        if (isShow) {
            window.decorView.systemUiVisibility = flags or (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
            // Translucent bars let the dimmed window show through behind the system bars.
            window?.let {
                it.addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                )
            }
        } else {
            window.decorView.systemUiVisibility = flags and (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
            window?.let {
                it.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                )
            }
        }
    }

    /**
     * Cancels both endless loops before the exit animation so they stop driving hidden views.
     */
    private fun close() {
        animGoldCircle.cancel()
        startSet.cancel()
        scaleAll()
    }

    /**
     * Springs the view's translationY from 0 to half of vCircle's height. A stiffness of 200 gives
     * a slower, softer drop than the 1500 used in oldGradeDie. The end listener starts every
     * remaining entrance effect.
     */
    fun fontAnim(view: View) {
        val springAnimation = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y)
            .setSpring(
                SpringForce(
                    (vCircle.height / 2).toFloat() //结束点的位置
                )
                    .setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY) //弹跳效果，分别有NO_DAMPING（不会弹跳），HIGH_BOUNCY（弹跳比较明显），MEDIUM_BOUNCY，LOW_BOUNCY
                    .setStiffness(200f) //刚度
            ).setStartValue(0f);
        // Runs once the spring settles. The gold image scales in over 300 ms and the badge over
        // 460 ms, so the badge finishes slightly later.
        springAnimation.addEndListener { animation, canceled, value, velocity ->
            vStart1.visibility = View.VISIBLE
            vStart2.visibility = View.VISIBLE
            vStart3.visibility = View.VISIBLE
            vStart4.visibility = View.VISIBLE
            val gold = AnimatorSet()
            gold.duration = 300
            gold.playTogether(animScaleX(vGoldIm, false, 0f, 1f), animScaleY(vGoldIm, false, 0f, 1f))
            gold.start()
            val font = AnimatorSet()
            font.duration = 460
            font.playTogether(animScaleX(vTv, false, 0f, 1f), animScaleY(vTv, false, 0f, 1f))
            font.start()
            vCircle.visibility = View.VISIBLE;
            // Also schedules the three-second auto close.
            startGoldCircleAnim(vGoldIm)
            startsAnim(vStart1, vStart2, vStart3, vStart4)
        }
        springAnimation.start()
    }


    /**
     * Waits 500 ms, then shrinks the current badge to nothing over 200 ms. When that ends, the
     * badge image is swapped and view c slides in from above its own height.
     */
    private fun oldGradeDie(view: View, c: View) {
        val old = AnimatorSet()
        old.duration = 200
        old.startDelay = 500
        old.playTogether(animScaleX(view, false, 1f, 0f), animScaleY(view, false, 1f, 0f))
        old.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (typelevel == 1) {
                    // A missing key falls back to resource 0. This happens, for example, when
                    // currentLevel is 0 or is above 6 in this map.
                    vTv.setImageResource(tvImages[currentLevel] ?: 0)
                } else {
                    vTv.setImageResource(clipTeamImages[currentLevel] ?: 0)
                }
                // Starts one full height above its rest position and springs stiffly down to 0.
                val springAnimation = SpringAnimation(c, DynamicAnimation.TRANSLATION_Y)
                    .setSpring(
                        SpringForce(
                            0f //结束点的位置
                        )
                            .setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY) //弹跳效果，分别有NO_DAMPING（不会弹跳），HIGH_BOUNCY（弹跳比较明显），MEDIUM_BOUNCY，LOW_BOUNCY
                            .setStiffness(1500f) //刚度
                    ).setStartValue(-c.height.toFloat());
                // Chains into the second, softer drop in fontAnim.
                springAnimation.addEndListener { animation, canceled, value, velocity ->
                    fontAnim(c)
                }
                // Set before making the view visible so it never flashes at its rest position.
                c.translationY = -c.height.toFloat()
                c.visibility = View.VISIBLE
                springAnimation.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        old.start()
    }


    /**
     * Hides the decorations at once, then over 800 ms shrinks the badge from 0.8 to 0 while fading
     * the window dim from 1 to 0. A wave is drawn from the animation layout's vertical centre.
     */
    private fun scaleAll() {
        vGoldIm.visibility = View.INVISIBLE;
        vHintFont.visibility = View.INVISIBLE
        vCircle.visibility = View.INVISIBLE;
        vStart1.visibility = View.INVISIBLE
        vStart2.visibility = View.INVISIBLE;
        vStart3.visibility = View.INVISIBLE
        vStart4.visibility = View.INVISIBLE;
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener {
            val delta = it.animatedValue as Float
            setWindowBk(delta)
            // The animator's final update delivers exactly 0f, so finish() is called once, at the
            // end of the fade.
            if (delta == 0f) {
                finish()
            }
        }
        val scale = AnimatorSet()
        scale.duration = 800
        scale.playTogether(animScaleX(vTv, false, 0.8f, 0f), animScaleY(vTv, false, 0.8f, 0f), animator)
        // Vertical centre of vAnimLay in its parent's coordinates. For example, a top of 400 and a
        // height of 600 give 700.
        val realY = vAnimLay.top + (vAnimLay.height / 2)
        vWave.beginWave(realY.toFloat(), vAnimLay.height.toFloat())
        scale.start()
    }

    /**
     * Sets how dark the area behind the window is, from 0 (clear) to 1 (fully dark).
     * FLAG_DIM_BEHIND makes dimAmount take effect.
     */
    private fun setWindowBk(delta: Float) {
        val attributes = window.attributes
        attributes.dimAmount = delta
        window.attributes = attributes
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * One full turn every 10 s, looping. The delayed close is posted on the rotating view.
     */
    private fun startGoldCircleAnim(view: View) {
        animGoldCircle = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        animGoldCircle.repeatCount = ValueAnimator.INFINITE
        animGoldCircle.repeatMode = ValueAnimator.RESTART
        animGoldCircle.interpolator = LinearInterpolator()
        animGoldCircle.duration = 10000
        animGoldCircle.start()
        view.postDelayed({
            close()
        }, 3000)
    }

    /**
     * Each star pulses from full size to half and back once per second, forever, until close()
     * cancels the set.
     */
    private fun startsAnim(start1: View, start2: View, start3: View, start4: View) {
        startSet = AnimatorSet();
        startSet.duration = 1000
        startSet.playTogether(animScaleX(start1, true, 1f, 0.5f, 1f), animScaleY(start1, true, 1f, 0.5f, 1f), animScaleX(start2, true, 1f, 0.5f, 1f), animScaleY(start2, true, 1f, 0.5f, 1f), animScaleX(start3, true, 1f, 0.5f, 1f), animScaleY(start3, true, 1f, 0.5f, 1f), animScaleX(start4, true, 1f, 0.5f, 1f), animScaleY(start4, true, 1f, 0.5f, 1f))
        startSet.start()
    }


    /**
     * Leaving this empty keeps Back from interrupting the sequence. The activity ends only through
     * scaleAll().
     */
    override fun onBackPressed() {
        //重写此方法不执行任何动作
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both removes the exit transition, so the dim fade is the last thing seen.
        overridePendingTransition(0, 0)
    }


    /**
     * Must run after vTv is found, because it sets the starting badge image.
     */
    fun initData() {
        mUserLevelVa = intent.getIntExtra("user_level_current", 0)
        typelevel = intent.getIntExtra("user_type_current", 0)
        if (mUserLevelVa < 0) mUserLevelVa = 1;
        if (mUserLevelVa > 90) mUserLevelVa = 90;
        // Values 10 to 19 give key 1, and both levels stay 1, so the same badge is shown before
        // and after. For example, 35 gives key 3, so badge 2 is shown first and then badge 3.
        levelKey = mUserLevelVa / 10
        if (levelKey == 1) {
            upperLevel = 1;
            currentLevel = 1
        } else {
            upperLevel = levelKey - 1;
            currentLevel = levelKey
        }
        // typelevel 1 selects the grade images. Any other value, including the default 0, selects
        // the clip team images.
        if (typelevel == 1) {
            vTv.setImageResource(tvImages[upperLevel] ?: 0)
        } else {
            vTv.setImageResource(clipTeamImages[upperLevel] ?: 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar transparent before the layout is set.
        ImmersionBar.with(this).transparentStatusBar().init()
        setContentView(R.layout.act_badge_upgrade)
        vHintFont = findViewById(R.id.im_hint_font)
        vGoldIm = findViewById(R.id.im_gold)
        vStart1 = findViewById(R.id.im_start1)
        vStart2 = findViewById(R.id.im_start2)
        vStart3 = findViewById(R.id.im_start3)
        vStart4 = findViewById(R.id.im_start4)
        vCircle = findViewById(R.id.im_circle)
        vWave = findViewById<CircleWaveView>(R.id.v_wave)
        vTv = findViewById(R.id.im_tv)
        vAnimLay = findViewById(R.id.v_anim_lay)
        // Order matters here. The views are found first, initData() sets the old badge, and then
        // the animation chain starts.
        initData()
        oldGradeDie(vTv, vHintFont)
        // Starts fully dimmed. scaleAll() later fades this to 0.
        setWindowBk(1.0f)
    }

    /**
     * Runs on every resume so that immersive mode is restored after the window regains focus.
     */
    override fun onResume() {
        super.onResume()
        changeSystemWindowVisibility(true)
    }
}
