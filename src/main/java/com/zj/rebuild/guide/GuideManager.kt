/*
 * Tracks a user's progress through a new-user guide and runs step callbacks that callers register
 * per page. Callers add actions to a GuidePage constant, then call run with a block that is
 * applied to a single lazily created GuideOperation. That operation loads progress from LoginUtils
 * into a LiveData and copies each page's value, found by reflection through the page's lowercased
 * name, into the enum's doneStep and hasNextStep. It runs step actions only while a next step
 * remains, sends finished steps to MainApi, and draws a SpotlightView over the activity. destroy
 * resets the enum state and drops the operation, so a later run starts fresh.
 */
package com.zj.rebuild.guide

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.service.login.GuideStepInfo
import com.zj.provider.service.login.GuideUpdateBean
import com.zj.provider.service.main.MainApi
import com.zj.rebuild.youtube.widget.SpotlightView
import java.util.Locale

/**
 * 新人引导管理类
 *
 */

object GuideManager {

    const val REWARD_STEP_1_NAME = "new_start_rewards"

    /**
     * Sent to SensorUtils.addEvent by doStepActionIfNeed: a continuing step 1 sends this name, and
     * steps 2 and 3 send the next two.
     */
    const val REWARD_STEP_2_NAME = "new_start_no_free_box"

    const val REWARD_STEP_3_NAME = "new_start_raffle"

    const val REWARD_STEP_4_NAME = "new_start_top_dollar"

    /**
     * Marks progress that is unknown or could not be read; updateGuidePageStep treats it as having
     * no next step.
     */
    const val INVALIDATE_STEP = -1

    /**
     * 新人引导的页面
     */
    enum class GuidePage(
        var doneStep: Int,
        var hasNextStep: Boolean,
        var maxStep: Int,
        var stepActions: SparseArray<() -> Boolean>
    ) {
        /**
         * REWARD allows steps up to 3 and starts with unknown progress; its lowercased name,
         * reward, must match a GuideStepInfo field. Since enum constants live for the whole
         * process, this state is shared by every caller.
         */
        REWARD(INVALIDATE_STEP, false, 3, SparseArray(3)) //奖励页面引导
        ;

        internal fun addActions(step: Int, action: () -> Boolean) {
            // Once maxStep actions are stored, further registrations are ignored, even for a new
            // step; before that, registering an existing step replaces its action.
            if (stepActions.size() == maxStep) return

            stepActions.put(step, action)
        }

        internal fun reset() {
            stepActions.clear()
            hasNextStep = false
            doneStep = INVALIDATE_STEP
        }
    }


    /**
     * 新人引导的实际操作类
     */
    private class GuideOperation : GuideOperationIn {

        /**
         * The last step whose action returned true, or -1; doStepActionIfNeed uses it to block the
         * same step from running twice.
         */
        private var curStep: Int = -1

        /**
         * Stays null until loadGuideStepInfo accepts a reward step in range; clear swaps in a new
         * instance, so observers of the old one get no further values.
         */
        private var guideStepInfo: MutableLiveData<GuideStepInfo> = MutableLiveData()

        /**
         * Created on the first report and reused afterwards, with its step pointing at the current
         * info.
         */
        private var guideStepUpdateBean: GuideUpdateBean? = null

        private var onDismissListener: (() -> Unit)? = null

        private var showing: Boolean = false


        /**
         * 根据页面种类，从接口的model中读取当前页面的引导完成进度
         */
        private fun setUpPageStepInfo(guidePage: GuidePage) {
            // For example, REWARD maps to the int field reward in GuideStepInfo.
            val fieldName = guidePage.name.lowercase(Locale.ENGLISH)
            try {
                val field = GuideStepInfo::class.java.getDeclaredField(fieldName)
                field.isAccessible = true
                this.updateGuidePageStep(guidePage, field.getInt(guideStepInfo.value))
            } catch (e: NoSuchFieldException) {
                updateGuidePageStep(guidePage, INVALIDATE_STEP)
                Log.e(
                    GuideOperation::class.java.simpleName,
                    "fillPageStepInfo: no such field: $fieldName",
                )
            }
        }

        /**
         * 更新上报完成进度页面信息
         *
         */
        private fun updateGuidePageStep(guidePage: GuidePage, doneStep: Int) {
            guidePage.doneStep = doneStep
            // With maxStep 3, doneStep 1 gives true (2 <= 3), doneStep 3 gives false (4 > 3), and
            // doneStep -1 gives false through the second check.
            guidePage.hasNextStep = guidePage.doneStep + 1 <= guidePage.maxStep && guidePage.doneStep != INVALIDATE_STEP
        }

        override fun clear() {
            guideStepInfo = MutableLiveData()
            guideStepUpdateBean = null
            onDismissListener = null
            setShowing(false)
            curStep = -1
        }

        override fun doStepActionIfNeed(guidePage: GuidePage, step: Int, serial: Boolean) {
            if (!guidePage.hasNextStep) return
            // A repeat of the current step is blocked while a spotlight is showing; when none is
            // showing, only step 2 may run again.
            if(curStep == step && (isShowing() || step != 2)) return
            Log.e("guide_debug","doStepActionIfNeed： $serial  $step  ${guidePage.doneStep + 1}")
            // In serial mode only the step right after the last finished one may run; for example,
            // doneStep 0 allows step 1 only.
            if (serial && step != guidePage.doneStep + 1) return
            val isContinue =
                guidePage.stepActions.get(step) { throw NoSuchMethodException("Have no target step action, please check the action whether is registered") }
                    .invoke()
            Log.e("guide_debug","end")
            // A true result makes the step current and logs the event name for the next step;
            // false resets curStep so the step can be retried.
            curStep = if (isContinue) step else -1
            if(isContinue){
                when (step) {
                    1 ->  SensorUtils.addEvent(REWARD_STEP_2_NAME)
                    2 ->  SensorUtils.addEvent(REWARD_STEP_3_NAME)
                    3 ->  SensorUtils.addEvent(REWARD_STEP_4_NAME)
                }
            }
        }

        override fun isShowing(): Boolean = showing

        override fun isStepInfoValid(): Boolean {
            return guideStepInfo.value != null
        }

        override fun loadGuideStepInfo() {
            try {
                val info = GuideStepInfo()
                info.video = LoginUtils.getUserGuideVideo()
                info.reward = LoginUtils.getUserGuideReward()
                info.discover = LoginUtils.getUserGuideDiscover()
                info.me = LoginUtils.getUserGuideMe()

                val maxStep = GuidePage.REWARD.maxStep
                val step = info.reward
                // Progress is accepted only for a reward step from 0 to 3; otherwise the pages
                // keep their previous state, and any exception from LoginUtils is just printed.
                if (step in 0..maxStep) {
                    guideStepInfo.value = info
                    GuidePage.values().forEach {
                        setUpPageStepInfo(it)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        override fun observeGuideStepInfo(context: Context?, onGuideStepInfoArrived: (GuideStepInfo) -> Unit) {
            // LiveData needs a LifecycleOwner, so other contexts get no callback; null values are
            // skipped.
            if (context !is LifecycleOwner) return
            guideStepInfo.observe(context) {
                it?.apply {
                    onGuideStepInfoArrived.invoke(this)
                }
            }
        }

        override fun reportStepEnd(guidePage: GuidePage, step: Int) {
            val info = guideStepInfo.value ?: return
            val fieldName = guidePage.name.lowercase(Locale.ENGLISH)
            try {
                val field = GuideStepInfo::class.java.getDeclaredField(fieldName)
                field.isAccessible = true
                // Progress only moves forward: reporting a step at or below the stored value
                // returns without touching the page or calling the server.
                if (field.getInt(info) >= step) return
                field.setInt(info, step)
                guideStepInfo.value = info
            } catch (e: NoSuchFieldException) {
                Log.e(
                    GuideOperation::class.java.simpleName,
                    "updatePageStepInfo: no such field: $fieldName",
                )
            }
            // Copies the new step into the enum, so reporting step 3 on REWARD ends that page's
            // guide.
            updateGuidePageStep(guidePage, step)
            if (guideStepUpdateBean == null) {
                guideStepUpdateBean = GuideUpdateBean().apply {
                    token = LoginUtils.getToken()
                    userid = LoginUtils.getUserId()
                }
            }
            guideStepUpdateBean?.step = info
            // Sends the whole info object along with the token and user id taken at the first
            // report.
            MainApi.updateGuideStep(guideStepUpdateBean!!)
        }

        override fun setOnDismissListener(l: () -> Unit) {
            onDismissListener = l
        }

        fun setShowing(isShowing: Boolean) {
            this.showing = isShowing
        }

        override fun show(act: Activity, targetView: View, tipText: String, fontGravity: Int) {
            if (act.isFinishing || act.isDestroyed) return
            setShowing(true)
            val wm =
                act.getSystemService(Context.WINDOW_SERVICE).let { if (it is WindowManager) it else null }
            val point = Point()
            wm?.defaultDisplay?.getRealSize(point)
            if (point.x <= 0 || point.y <= 0) {
                point.set(-1, -1)
            }
            val spotlightView = SpotlightView(act)
            val decor = act.window.decorView
            val content = if (decor is ViewGroup) decor else null
            // The overlay is added to the decor view, so it sits above the activity content.
            content?.addView(spotlightView, ViewGroup.LayoutParams(point.x, point.y))
            spotlightView.show(
                targetView, tipText, fontGravity, {
                    onDismissListener?.invoke()
                    targetView.performClick()
                    (spotlightView.parent as? ViewGroup)?.removeView(spotlightView)
                    setShowing(false)
                },
            )
        }

    }

    /**
     * 新人引导操作行为的接口
     */
    interface GuideOperationIn {

        fun setOnDismissListener(l: () -> Unit)

        fun isShowing(): Boolean

        fun doStepActionIfNeed(guidePage: GuidePage, step: Int, serial: Boolean = false)

        fun loadGuideStepInfo()

        fun isStepInfoValid(): Boolean

        fun observeGuideStepInfo(context: Context?, onGuideStepInfoArrived: (GuideStepInfo) -> Unit)

        fun reportStepEnd(guidePage: GuidePage, step: Int)

        fun show(act: Activity, targetView: View, tipText: String, fontGravity: Int)

        fun clear()

    }

    /**
     * Created on the first run and set back to null by destroy.
     */
    private var guideOperation: GuideOperationIn? = null

    /**
     * 注册某一阶段引导的行为
     */
    fun registerStepAction(guidePage: GuidePage, step: Int, stepAction: () -> Boolean): GuideManager {
        guidePage.addActions(step, stepAction)
        return this
    }

    /**
     * 执行具体的的引导操作
     */
    fun run(func: GuideOperationIn.() -> Unit) {
        if (guideOperation == null) {
            guideOperation = GuideOperation()
        }
        guideOperation?.apply {
            try {
                // Any exception from the block, such as a missing step action, is printed and not
                // rethrown.
                func(this)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * 判断是否出于新人引导阶段
     */
    fun isShowing(): Boolean = guideOperation?.isShowing() ?: false

    /**
     * 判断GuideStepInfo数据加载是否成功
     */
    fun isStepInfoValid(): Boolean = guideOperation?.isStepInfoValid() ?: false

    /**
     * 销毁新人引导数据
     */
    fun destroy() {
        // Enum state outlives the operation, so both are reset here.
        GuidePage.values().forEach { it.reset() }
        guideOperation?.clear()
        guideOperation = null
    }

}
