/*
 * Tracks elapsed time toward a target duration, driven by a shared timer, and reports progress,
 * completion and a max-reached state. startTimer stores the owner weakly, seeds the elapsed time
 * from initTime and registers the controller as the timer observer. Each tick in onChanged then
 * adds the elapsed milliseconds while the state is Running or PreStop. pause and resume move the
 * state among Stop, Running, PreStop and Completed. When enablePreStop is set, a pause from
 * Running first enters PreStop, and a second timer keyed by PreStopObserver's simple name stops it
 * later. release saves progress through storeProgress and clears listeners and the owner.
 */
package com.zj.provider.privilege

import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zj.timer.TimerManager
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

abstract class ProgressController<CONFIG>: TimeController(), Observer<Long>{

    /**
     * 当前进度持有者
     */
    private var weakLifecycle: WeakReference<LifecycleOwner>? = null

    /**
     * 进度时长的变化LiveData
     */
    protected var curTimeMills = MutableLiveData<Long>(0L)

    /**
     * 当前状态
     */
    private val curState = MutableLiveData(State.Stop)
    /**
     * Milliseconds spent in PreStop before the pre-stop timer sets Stop and pauses.
     */
    private val timePreStop = 5000L
    /**
     * 进度时长
     */
    protected var durationMills = 0L
    /**
     * 是否已达最大值不再增长
     */
    var isMax = false
    /**
     * 是否时间增长
     */
    private var shouldAdvance = false

    /**
     * 是否正在领取奖励的流程中
     */
    protected var isClaimingReward = false
    /**
     * 使用默认的pretop时间
     */
    var timePerStep = timePreStop

    private var onProgress: ((Float, Long) -> Unit)? = null
    private var onCompleted: (()->Unit)? = null
    private var onMax: (()->Unit)? = null
    /**
     * Receives success, whether the maximum was reached, and the reward amount, in the order
     * SilentTimeController passes them.
     */
    protected var onClaimRewardResult: ((Boolean, Boolean, Int) -> Unit)? = null

    /**
     * 开始计时时的初始进度时间
     */
    protected abstract val initTime: Long

    /**
     * 是否在暂停时先进入 preStop 状态
     * true - 会于 preStop 状态停留 timePreStop 后再停止
     */
    protected abstract val enablePreStop: Boolean

    /**
     * Config
     */
    abstract fun getConfig(): CONFIG?

    /**
     * 时间进度条状态
     */
    enum class State(private val colorString: String){
        // Only Stop has a distinct color; Running, PreStop and Completed share one value.
        Stop("#5CC9f9"),
        Running("#FFA30B"),
        PreStop("#FFA30B"),
        Completed("#FFA30B");

        fun getColor() = colorString
    }

    /**
     * preStop 计时触发时回调 onPreStopEnd
     */
    inner class PreStopObserver(val onPreStopEnd:()->Unit): Observer<Long> {
        /**
         * The tick value is ignored, so the first emission of the pre-stop timer ends the
         * pre-stop.
         */
        override fun onChanged(t: Long?) {
            onPreStopEnd()
        }
    }

    private fun doPreStop(){
        // Prevents a second pre-stop timer from being registered while one is pending; if the
        // owner has been collected, neither the state nor any timer changes.
        if (curState.value == State.PreStop) return
        weakLifecycle?.get()?.apply {
            curState.value = State.PreStop
            addTimerObserver(this, timePreStop, PreStopObserver{
                // Setting Stop first makes pause skip both the pre-stop branch and the PreStop
                // no-op, so it reaches super.pause (or marks Completed).
                curState.value = State.Stop
                pause()
                // Removes the pre-stop observer so it fires only once.
                TimerManager.removeObserver(this, PreStopObserver::class.java.simpleName)
            }, PreStopObserver::class.java.simpleName)
        }
    }

    /**
     * 保存当前进度
     */
    abstract fun storeProgress()

    /**
     * Because getProgress clamps to 1 and returns 0 for a zero duration, this holds only when
     * elapsed time is at least durationMills and durationMills is non-zero.
     */
    private fun isCompleted() = getProgress() >= 1f

    private fun releaseCallbacks(){
        onProgress = null
        onCompleted = null
        onClaimRewardResult = null
        onMax = null
    }

    /**
     * Replaces all four callbacks, so an omitted argument clears the previous one. It then replays
     * the terminal state at once, with max taking precedence over completion.
     */
    fun addListener(onProgress: ((Float, Long) -> Unit)? = null,
                            onCompleted: (()->Unit)? = null,
                            onMax: (()->Unit)? = null,
                            onClaimRewardResult: ((Boolean, Boolean, Int) -> Unit)? = null):ProgressController<CONFIG>{
        this.onProgress = onProgress
        this.onCompleted = onCompleted
        this.onMax = onMax
        this.onClaimRewardResult = onClaimRewardResult

        if (isMax){
            onMax?.invoke()
        }else if (isCompleted()){
            onCompleted?.invoke()
        }

        return this
    }

    /**
     * 添加进度变化Observer
     */
    fun addProgressObserver(lifecycleOwner: LifecycleOwner, progressObserver: Observer<Long>){
        curTimeMills.observe(lifecycleOwner, progressObserver)
    }

    /**
     * Add Time Progress Bar State Observer
     */
    fun addStateObserver(lw: LifecycleOwner, stateObserver: Observer<State>){
        curState.observe(lw, stateObserver)
    }

    fun advance(shouldAdvance: Boolean){
        // Remembered so reset can re-apply the same running or paused choice.
        this.shouldAdvance = shouldAdvance
        // 增长
        if (shouldAdvance) resume() else pause()
    }

    /**
     * @return true - 符合时间领取条件开始领取
     */
    @CallSuper
    open fun claimTimeProgressReward(): Boolean = when{
        // Rejects a second claim while one is in flight, and any claim before completion or after
        // max.
        isClaimingReward -> false
        !isCompleted() || isMax -> false
        else -> true
    }

    fun getProgress():Float{
        if (durationMills == 0L) return 0f
        // Example: 30000 elapsed of 60000 gives 0.5; any overrun is clamped to 1.
        val progress = (curTimeMills.value?.toFloat()?:0f) * 1f / durationMills
        return progress.coerceIn(0f, 1f)
    }

    /**
     * @return 剩余时间，SECONDS 时为秒，否则为毫秒
     */
    fun getRemainTime(timeUnit: TimeUnit = TimeUnit.SECONDS):Long{
        // Integer division truncates, so 59999 ms remaining reports 59 s; the result is negative
        // when elapsed time exceeds the duration.
        return if (timeUnit == TimeUnit.SECONDS) (durationMills-(curTimeMills.value?:0L))/1000
        else durationMills-(curTimeMills.value?:0L)
    }

    override fun onChanged(elapsed: Long) {
        // Each terminal check pauses and returns before time is added, so completion is noticed on
        // the tick after the one that reached the duration.
        if (getConfig() == null){
            pause()
            return
        }else if (isMax){
            pause()
            onMax?.invoke()
            return
        }else if (isCompleted()){ // 时间进度完成
            pause()
            onCompleted?.invoke()
            return
        }

        when(curState.value){
            // PreStop still accumulates, so the grace period counts toward progress.
            State.Running,  State.PreStop -> {
                // 时间增长中
                curTimeMills.value = (curTimeMills.value?:0L) + elapsed

                if (getProgress() in 0f .. 1f)
                    onProgress?.invoke(getProgress(), getRemainTime())
            }
            else -> {
                // do nothing
            }
        }

    }

    @CallSuper
    open fun startTimer(lw: LifecycleOwner, interval: Long): ProgressController<CONFIG> {
        // The first owner is kept until release clears it; later owners passed here are ignored.
        if (weakLifecycle == null)
            weakLifecycle = WeakReference(lw)

        // Every call overwrites accumulated progress with initTime.
        curTimeMills.value = initTime

        // Avoids registering this controller twice with the timer.
        if (!isObserving){
            addTimerObserver(lw, interval, this@ProgressController)
        }

        return this
    }

    override fun pause() {
        // From Running with pre-stop enabled, the main timer keeps ticking until the pre-stop
        // timer fires.
        if (enablePreStop && curState.value == State.Running){
            doPreStop()
            return
        }else if (curState.value == State.PreStop){
            // do nothing
        }else if (isMax || isCompleted()){
            // Terminal state; any pending pre-stop is cancelled so it cannot later overwrite
            // Completed with Stop.
            curState.value = State.Completed

            weakLifecycle?.get()?.apply {
                TimerManager.removeObserver(this, PreStopObserver::class.java.simpleName)
            }
        }else{
            curState.value = State.Stop
        }

        super.pause()
    }

    override fun resume() {
        super.resume()
        // When max or completed, the timer is resumed but the state is not changed, so the next
        // tick pauses it again and re-fires onMax or onCompleted.
        if (isMax || isCompleted()){
        }else {
            curState.value = State.Running
            // 移除preStop任务
            weakLifecycle?.get()?.apply {
                // Cancels a pending pre-stop so it cannot stop a timer that is running again.
                TimerManager.removeObserver(this, PreStopObserver::class.java.simpleName)
            }
        }
    }

    @CallSuper
    open fun reset(){
        curTimeMills.value = 0L
        // Re-applies the last advance choice after zeroing the time.
        if (shouldAdvance) resume() else pause()
    }

    @CallSuper
    open fun release(lw: LifecycleOwner) {
        // Order matters: the owner is cleared so the next startTimer records a new one, and
        // storeProgress runs last while curTimeMills still holds the final value.
        removeTimeObserver(lw)
        weakLifecycle = null
        releaseCallbacks()
        storeProgress()
    }
}
