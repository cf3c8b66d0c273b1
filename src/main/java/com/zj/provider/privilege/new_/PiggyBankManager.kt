/*
 * Accumulates piggy bank coins on a global timer and submits them as a content reward. One lazily
 * created instance, registered with TimerManager by init, receives each tick in onChanged. While
 * resumed and not committing, it advances a PiggyBankBean by the tick value; whenever the
 * configured interval is crossed, it adds a random, possibly doubled coin amount and posts that
 * same bean through LiveData. Screens subscribe with addObserver, and claimCoins sends the bean's
 * total to CommonApi.contentReward, clearing state on success. release unregisters and drops the
 * instance, so only init brings ticks back.
 */
package com.zj.provider.privilege.new_

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.common.toMd5
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.common.bean.ContentRewardBean
import com.zj.timer.TimerManager
import java.util.Random

public class PiggyBankManager private constructor() : Observer<Long> {

    /**
     * Set while a claim request is outstanding; it blocks both new claims and accumulation.
     */
    var isCommitting = false
    /**
     * Count of upcoming isDouble rolls that are forced to be non-doubled after a double.
     */
    private var lastCRIT = 0
    private var lastPiggyBankBean: PiggyBankBean? = null
    private val piggyBankData =
        MutableLiveData<PiggyBankBean?>()

    companion object {

        // Global gate read by increasesTo, so ticks are ignored until resume is called.
        // addObserver and removeObserver also clear it, so resume must follow them.
        private var isRunning = false
        fun isResumed() = isRunning

        fun resume(){
            isRunning = true
        }
        fun pause(){
            isRunning = false
        }

        var piggyBankManager: PiggyBankManager? = null

        // Clears progress, the posted value and the double cooldown, but keeps the instance and
        // its timer registration.
        fun reset() {
            piggyBankManager?.let {
                it.lastPiggyBankBean = null
                it.piggyBankData.value = null
                it.lastCRIT = 0
            }
        }

        fun release() {
            pause()
            reset()
            piggyBankManager?.let {
                it.lastPiggyBankBean = null
                TimerManager.removeObserver(it)
            }
            piggyBankManager = null
        }


        // Creates the singleton lazily; this alone does not register it with TimerManager.
        private fun get(): PiggyBankManager {
            return piggyBankManager ?: PiggyBankManager().also {
                piggyBankManager = it
            }
        }


        fun addObserver(lifecycleOwner: LifecycleOwner, observer: Observer<PiggyBankBean?>) {
            isRunning = false
            get().piggyBankData.observe(lifecycleOwner, observer)
        }

        fun removeObserver(observer: Observer<PiggyBankBean?>) {
            isRunning = false
            piggyBankManager?.piggyBankData?.removeObserver(observer)
        }

        fun uploadClaimState(v: View, watchAd: Boolean, onResult: (reward: ContentRewardBean?, isMax: Boolean) -> Unit) {
            claimCoins(v, watchAd, onResult)
        }

        fun claimCoins(v: View, isWatchAd: Boolean, onResult: (reward: ContentRewardBean?, isMax: Boolean) -> Unit) {
            // If today's cap is already reached, isMax is reported as true without sending a
            // request.
            if (CCPrivilegeConfiguration.piggyBankIsMaxToday) {
                onResult.invoke(null, true)
                return
            }

            // no manager or a claim already in flight
            if (piggyBankManager?.isCommitting != false) {
                // Here, as with a missing bean or a zero total below, onResult is never invoked.
                return
            }
            piggyBankManager?.piggyBankData?.value?.let { bean ->
                if (bean.totalReward <= 0) {
                    return
                }

                piggyBankManager?.isCommitting = true
                try {
                    SensorUtils.addEvent("content_coin", bean.totalReward.toString(), "detail")
                    val timeT = System.currentTimeMillis()
                    // The sign is the MD5 of the request time, app version, user id and a literal
                    // content marker joined by semicolons, and the same timeT is passed to the
                    // call.
                    val key = RequestHeaderInfoUtils.getVersionName() + ";" + LoginUtils.userId + ";content"
                    val token = (timeT.toString() + ";" + key).toMd5()
                    val info = ContentInfo(token, bean.totalReward, isWatchAd)
                    // Success clears progress and refreshes user info before onResult. A failed
                    // call only releases isCommitting and gives no callback.
                    CommonApi.contentReward(info, timeT) { isSuccess, result, _ ->
                        if (isSuccess && result != null) {
                            try {
                                reset()
                                piggyBankManager?.lastPiggyBankBean = null
                                CommonApi.getUserInfo(true);
                                ableWatchAd = result.ableWatchAd ?: false
                                onResult.invoke(result, false)
                            } finally {
                                piggyBankManager?.isCommitting = false
                            }
                        } else {
                            piggyBankManager?.isCommitting = false
                        }
                    }
                } catch (e: Exception) {
                    // Covers an exception thrown while building or sending the request, so the
                    // flag cannot stay set.
                    piggyBankManager?.isCommitting = false
                }
            }
        }

        // Updated from each successful claim's ableWatchAd, and set to false when that field is
        // absent.
        var ableWatchAd = true

        internal fun init() {
            TimerManager.addObserverForever(16L, "piggy_bank_key", get())
        }
    }

    /**
     * Request body for contentReward: the sign, the coin total and whether an ad was watched.
     */
    data class ContentInfo(
        var sign: String,
        var rewardNum: Int,
        var watchAd: Boolean
    )

    override fun onChanged(t: Long?) {
        /**
         * The timer's tick value is used as the elapsed period.
         */
        increasesTo(CCPrivilegeConfiguration.piggyBankTimeInterval, t)
    }

    private fun increasesTo(num: Int?, period: Long?) {
        if (num == null || period == null) {
            return
        }
        if (isCommitting) {
            return
        }
        if (!isRunning) {
            return
        }

        if (lastPiggyBankBean == null) {
            // The first tick only creates the bean; nothing is posted and no time is counted.
            lastPiggyBankBean = PiggyBankBean(num)
        } else {
            lastPiggyBankBean?.apply {
                // 如果当前step + 播种的变化的步长 和当前总的步长 有可能超过改变的间隔步长
                if ((step + period) >= num) {
                    // The interval has been reached. For example, num 1000, tick 16 and step 992
                    // give 1008, so coins are rolled and step restarts at 0 with stepInterval set
                    // to the full interval; the leftover 8 is not carried over.
                    val bottomRand = CCPrivilegeConfiguration.piggyBankMaxCoinsValue -
                            CCPrivilegeConfiguration.piggyBankMinCoinsValue
                    stepInterval = num.toLong()
                    getRandomCoins(bottomRand, this)
                    isInterval = true
                    step = 0
                } else {
                    // 如果1.已经获取再当前间隔步长的金额,2.设置时间间隔步长是大于0的  则重置当前间隔步长
                    if ((step <= 0 && stepInterval > 0)) {
                        // The tick right after a payout only clears stepInterval and does not add
                        // its period.
                        stepInterval = 0
                    } else {
                        step += period
                        stepInterval = step
                    }
                    isInterval = false
                }
                // The same mutable bean is posted every time, so observers see later changes made
                // to it.
                piggyBankData.postValue(this)
            }
        }
    }


    /**
     * bottomRand is the max-minus-min spread; with no spread, every payout is the minimum coin
     * value.
     */
    private fun getRandomCoins(bottomRand: Int, piggyInfo: PiggyBankBean) {
        if (bottomRand > 0) {
            // A uniform pick k in 0..spread is scaled to 5k, weighted toward low values by
            // getLCAInt, then divided by 5. For example, spread 4 and k 2 give a weighted 0..10,
            // so v is 0, 1 or 2, with 0 chosen 45 times in 66.
            val v = getLCAInt((0..bottomRand).random() * 5) / 5
            val origin: Int = (v + CCPrivilegeConfiguration.piggyBankMinCoinsValue)
            val isDouble = isDouble()
            val value = if (isDouble) {
                origin * 2
            } else {
                origin
            }
            piggyInfo.update(origin, value, isDouble)
        } else {
            val isDouble = isDouble()
            val origin: Int =
                CCPrivilegeConfiguration.piggyBankMinCoinsValue
            val value = if (isDouble) {
                origin * 2
            } else {
                origin
            }
            piggyInfo.update(origin, value, isDouble)
        }
    }

    // weighted pick in 0..nprob, lower values are more likely
    private fun getLCAInt(nprob: Int): Int {
        val prob = nprob + 1
        // Value i gets weight prob - i. With nprob 2, the weights are 3, 2 and 1 out of a
        // sumNumber of 6, so 0 comes back half the time.
        val sumNumber = (prob + 1) * (prob) / 2
        // The absolute value of the remainder keeps point in 0 until sumNumber.
        val point = Math.abs(Random().nextInt() % sumNumber)

        var sum = 0
        for (i in 0 until prob) {
            sum += prob - +i
            if (sum > point) {
                return i
            }
        }
        return 0
    }


    private fun isDouble(): Boolean {
        // When no cooldown is left, the numbers 33 through 43 give an 11 percent chance of
        // doubling.
        val nextInt = kotlin.random.Random.nextInt(100)
        var isDouble = false
        if (lastCRIT > 0) {
            lastCRIT--
        } else if (33 <= (nextInt) && nextInt < 44) {
            isDouble = true
        }
        if (isDouble) {
            // After a double, the next two rolls are forced to false, each using up one count.
            lastCRIT += 2
        }
        return isDouble
    }
}
