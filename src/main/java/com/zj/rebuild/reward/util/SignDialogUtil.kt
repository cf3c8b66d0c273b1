/*
 * Drives the daily check-in flow. showSignInfoDialog opens a popup that lists the sign-in days and
 * totals their cent rewards, and its button dismisses the popup and calls performSign. performSign
 * shows a loading view and sends the sign request for the first entry with status 1. On success it
 * opens showSignResultDialog and posts bus events, and for coin rewards it also plays a sound and
 * shows a toast. Tapping OK in the result dialog enqueues a one-time reminder job through
 * enqueueWork. The sound player is held in a shared soft reference that playSound creates lazily
 * and stopPlayer tears down.
 */
package com.zj.rebuild.reward.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.eightbitlab.rxbus.Bus
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ixrazo.baselibrary.data.protocol.RewardSignInfo
import com.ixrazo.baselibrary.event.DailySignSuccessEvent
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SoundPoolPlayer
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.provider.service.common.CommonApi
import com.zj.rebuild.R
import com.zj.rebuild.reward.adapter.SignAdapter
import com.zj.views.pop.CusPop
import com.zj.views.ut.DPUtils
import java.lang.ref.SoftReference
import java.util.Locale

class SignDialogUtil {

    companion object {

        /**
         * Shared by playSound and stopPlayer. Because it is a SoftReference, the player can be
         * collected under memory pressure, so playSound builds a new one whenever get() returns
         * null.
         */
        private var mPlayer: SoftReference<SoundPoolPlayer>? = null

        /**
         * Stores the enqueue time in the job's input under the key currentTime, which
         * SignRemindWork reads back to decide whether a day has passed. No initial delay is set on
         * the request here.
         */
        internal fun enqueueWork(context: Context) {
            val signRemindBuilder = OneTimeWorkRequest.Builder(SignRemindWork::class.java)
                .setInputData(
                    Data.Builder().putLong("currentTime", System.currentTimeMillis()).build()
                )
            val request = signRemindBuilder.build()
            WorkManager.getInstance(context).enqueue(request)
        }

        internal fun getRealNum(isTarget: Boolean, signInfo: RewardSignInfo?): Int {
            // Returns the quantity only for the reward type being asked about, otherwise 0. For a
            // coin reward of 50, getRealNum(true, info) gives 50 and the cent call gives 0. A null
            // info or item also yields 0.
            return if (isTarget) signInfo?.rewardItem?.itemQuantity ?: 0 else 0
        }

        internal fun playSound(resId: Int, context: Context) {
            try {
                if (mPlayer?.get() == null) {
                    mPlayer = SoftReference(SoundPoolPlayer.create(context))
                }
                // Stops any sound still playing before starting resId.
                if (mPlayer?.get()?.isPlaying == true) mPlayer?.get()?.stop()
                mPlayer?.get()?.play(resId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        internal fun stopPlayer() {
            mPlayer?.get()?.stop()
            mPlayer?.get()?.destroy()
            // Clearing and dropping the reference makes the next playSound build a fresh player
            // instead of reaching the destroyed one.
            mPlayer?.clear()
            mPlayer = null
        }

        fun performSign(view: View?, signInfo: MutableList<RewardSignInfo>?) {
            view ?: return
            view.context.apply {
                ViewLoading.show(this)
                // Picks the first entry whose status is 1. With a null list or no match, info is
                // null and day 0 is sent.
                val info = signInfo?.firstOrNull {
                    it.status == 1
                }
                // The callback dismisses the loading view first in both outcomes. success must be
                // exactly true, so a null result counts as failure.
                CommonApi.performSign(info?.day ?: 0) { success, _, _ ->
                    ViewLoading.dismiss(this)
                    if (success == true) {
                        showSignResultDialog(view, info)
                        Bus.send(DailySignSuccessEvent())
                        // Only the types coin and cent are recognised. Any other type gives both
                        // flags false and zero amounts in the refresh event.
                        val isCoin = info?.rewardItem?.itemType == "coin"
                        val isCent = info?.rewardItem?.itemType == "cent"
                        val e = RefreshMoneyTextEvent(
                            isCoin,
                            getRealNum(isCoin, info),
                            isCent,
                            getRealNum(isCent, info)
                        )
                        Bus.send(e)
                        if (isCoin) {
                            playSound(R.raw.add_coin_animate, this)
                            // Stops and destroys the player 3 seconds after the coin sound starts,
                            // so the next sign creates a new one.
                            view.postDelayed({
                                stopPlayer()
                            }, 3000L)
                            ToastUtils.showVoteRewardToast(
                                this,
                                R.drawable.icon_piggy_coin,
                                " +${info?.rewardItem?.itemQuantity ?: 0}"
                            )
                        }
                    } else {
                        // Any result other than true, including null, is reported with the generic
                        // network-error text.
                        ToastUtils.showToast(
                            this,
                            this.getString(R.string.tt_net_error),
                            Gravity.CENTER
                        )
                    }
                }
            }
        }

        fun showSignInfoDialog(view: View?, signInfo: MutableList<RewardSignInfo>?) {
            view ?: return
            CusPop.create(view).contentId(R.layout.sign_dialog)
                .focusAble(true)
                .outsideTouchAble(true)
                .show(Gravity.CENTER) { v, pop ->
                    val centNum = signInfo?.filter {
                        // Totals only cent rewards across all days. For example, cent items of 10,
                        // 20 and 30 give 60 cents, which the title shows formatted as dollars.
                        it.rewardItem?.itemType == "cent"
                    }?.sumOf {
                        it.rewardItem?.itemQuantity ?: 0
                    } ?: 0
                    v.findViewById<TextView>(R.id.tvTitle).run {
                        text = SpannableString(
                            v.context.getString(
                                R.string.check_in_for_7_days_and_get_money,
                                MoneyFormatUtils.getTwoDecimalDollarsByCents(centNum)
                            )
                        ).also {
                            // Both spans cover the same range, from the first "$" to the end of
                            // the title, which gives that tail a 12sp size and a yellow colour.
                            it.setSpan(
                                AbsoluteSizeSpan(DPUtils.sp2px(12f)),
                                it.indexOf("$"),
                                it.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )

                            it.setSpan(
                                ForegroundColorSpan(Color.parseColor("#ffe000")),
                                it.indexOf("$"),
                                it.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    v.findViewById<RecyclerView>(R.id.recycleView).run {
                        // Falls back to an empty list when signInfo is null. The item click only
                        // dismisses the popup, and targetView hands the anchor view to the
                        // adapter.
                        adapter = SignAdapter(signInfo ?: mutableListOf(), onSighClick = {
                            pop.dismiss()
                        }).also {
                            it.targetView = view
                        }
                        // Lays the day cells out in rows, centred on both axes.
                        layoutManager = FlexboxLayoutManager(view.context).also {
                            it.flexDirection = FlexDirection.ROW
                            it.justifyContent = JustifyContent.CENTER
                            it.alignItems = AlignItems.CENTER
                        }
                    }

                    v.findViewById<Button>(R.id.btnCheckIn).run {
                        setOnClickListener {
                            SensorUtils.addElementClickEvent(
                                "click_7_days_check_in", "pagePathName" to "reward"
                            )
                            // Dismisses the info popup before signing, so the loading view and
                            // result dialog appear without it. The same anchor view and list are
                            // passed on.
                            pop.dismiss()
                            performSign(view, signInfo)
                        }
                    }
                }
        }

        @SuppressLint("SetTextI18n")
        fun showSignResultDialog(view: View?, item: RewardSignInfo?) {
            view ?: return
            // Without a sign entry there is nothing to show, so a sign with no status-1 entry
            // opens no result dialog.
            item ?: return
            CusPop.create(view).contentId(R.layout.sign_result_dialog)
                .show { v, pop ->
                    v.findViewById<Button>(R.id.btnOk).run {
                        setOnClickListener {
                            pop.dismiss()
                            // The reminder job is enqueued only from this button.
                            enqueueWork(context)
                        }
                    }
                    v.findViewById<TextView>(R.id.tvTitle).run {
                        text = v.context.getString(R.string.Success).uppercase(Locale.getDefault())
                    }
                    v.findViewById<ImageView>(R.id.ivResult).run {
                        // A null type is passed to getLargeImageByType as an empty string.
                        setImageResource(getLargeImageByType(item.rewardItem?.itemType ?: ""))
                    }
                    v.findViewById<TextView>(R.id.tvNum).run {
                        // Cent amounts are formatted through getTwoDecimalDollarsByCents, while
                        // other types show the raw quantity after the plus sign.
                        if (item.rewardItem?.itemType == "cent") {
                            val num = item.rewardItem?.itemQuantity ?: 0
                            text = "+" + MoneyFormatUtils.getTwoDecimalDollarsByCents(num)
                        } else {
                            text = "+" + item.rewardItem?.itemQuantity
                        }
                    }
                }
        }
    }

}
