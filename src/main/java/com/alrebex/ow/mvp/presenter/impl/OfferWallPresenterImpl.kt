/*
 * Drives an offer list screen by loading offers through TaskListModelImpl, splitting them into
 * unfinished and finished lists for the view, and keeping per-tab load states for impression
 * tracking. When needToCheckUsage is true, a load also compares completed event rewards with
 * values stored in shared preferences, plays a spaced-out reward notification sequence, and hands
 * usage-monitored offers to UsageMonitor. Usage callbacks patch the matching cached offer and
 * re-render without that check, or fall back to a full reload when the offer is not cached. The
 * view is held weakly, so view updates are skipped once it is gone.
 */
package com.alrebex.ow.mvp.presenter.impl

import android.os.Handler
import android.os.Looper
import com.alrebex.AppLifecycleManager
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.bean.eventTaskHasTimeTaskType
import com.alrebex.ow.core.manager.BalanceManager
import com.alrebex.ow.core.usage.UsageMonitor
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.DiscoveryCache
import com.alrebex.ow.mvp.model.entity.OngoingOffer
import com.alrebex.ow.mvp.model.impl.TaskListModelImpl
import com.alrebex.ow.mvp.presenter.UsagePresenter
import com.alrebex.ow.mvp.view.FragmentListView
import com.alrebex.ow.track.EventTracker
import com.alrebex.ow.utils.RiskControlHelper
import com.alrebex.rcommonlib.utils.ListUtils
import com.alrebex.rcommonlib.utils.SpUtils
import org.json.JSONObject
import java.lang.ref.WeakReference

class OfferWallPresenterImpl(pView: FragmentListView, mOWConfig: OWConfig) : UsagePresenter {

    /**
     * Preferences file name and key under which recordRewards stores a JSON object mapping each
     * offer id, as a string, to the completed event reward seen last time.
     */
    companion object {
        const val SP_NAME = "ow_sp_name"
        const val SP_KEY_OFFER_EVENT = "ow_sp_key_offer_event"
    }

    /**
     * PENDING means no load result yet, and impression events are only sent once a tab's state has
     * left PENDING.
     */
    enum class LoadState {
        PENDING, NO_DATA, HAS_DATA
    }

    /**
     * Time in ms of the last refresh accepted by loadUsage; starting at 0 lets the first call
     * always load.
     */
    private var lastRefreshTime = 0L

    private val config: OWConfig = mOWConfig

    /**
     * 120000 ms, two minutes.
     */
    private val refreshIntervalMs = 1000 * 60 * 2
    private var ongoingState: LoadState = LoadState.PENDING
    private var completedState: LoadState = LoadState.PENDING

    private val model = TaskListModelImpl()
    private val viewRef: WeakReference<FragmentListView> = WeakReference(pView)
    /**
     * Lets playRewardSequence post notifications back to the main thread from its worker thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Sends "task" 1 when the completed list had items and 2 when it was empty; nothing is sent
     * before the first load result.
     */
    private fun trackCompletedImpression() {
        if (completedState != LoadState.PENDING) {
            val unitId = config.unitIdValue
            val resourceId = config.resourceIdValue
            val eventsWith = mapOf(
                "task" to if (completedState == LoadState.HAS_DATA) 1 else 2
            )
            EventTracker.trackEvent("ow_cp_impression", unitId, resourceId, eventsWith)
        }
    }

    /**
     * Same rule as trackCompletedImpression, applied to the ongoing tab.
     */
    private fun trackOngoingImpression() {
        if (ongoingState != LoadState.PENDING) {
            val unitId = config.unitIdValue
            val resourceId = config.resourceIdValue
            val eventsWith = mapOf(
                "task" to if (ongoingState == LoadState.HAS_DATA) 1 else 2
            )
            EventTracker.trackEvent("ow_og_impression", unitId, resourceId, eventsWith)
        }
    }

    /**
     * Index 0 is treated as the ongoing tab and 1 as the completed tab; any other index sends
     * nothing.
     */
    override fun onItemRemove(index: Int) {
        when (index) {
            0 -> trackOngoingImpression()
            1 -> trackCompletedImpression()
        }
    }

    override fun onStart() {
        // Start loads with the reward and usage check, while stop reloads without it.
        loadData(true)
    }

    override fun onStop() {
        loadData(false)
    }

    override fun onUsageRemoved(usageBean: UsageBean) {
        // The list from ListUtils.copyList is edited; the matching offer is removed and reinserted
        // at the same index, so its position is kept.
        val currentList = ListUtils.copyList(model.getCachedItems())

        //更新数据，完成的任务移到已完成列表
        val findBean = currentList.firstOrNull {
            it.offerId == usageBean.offerId
        }
        if (findBean != null) {
            val index = currentList.indexOf(findBean)
            currentList.remove(findBean)
            findBean.taskEventList = usageBean.eventTaskList.toMutableList()
            findBean.gainedReward = usageBean.myReward
            // A status 1 offer becomes status 2 as soon as any reward has been gained.
            if (findBean.offerStatus == 1 && usageBean.myReward > 0) {
                findBean.offerStatus = 2
            }
            if (findBean.offerStatus == 2) {
                // taskEventStatus is 1 when every event task is completed and 2 when any is not,
                // e.g. events [done, not done] give 2.
                findBean.taskEventStatus = 1
                //判断下是否有未完成的子任务
                if (usageBean.eventTaskList.any { !it.isCompleted() }) {
                    findBean.taskEventStatus = 2
                }
            }

            // finishTime is stored in seconds since the epoch.
            findBean.finishTime = (System.currentTimeMillis() / 1000).toInt()
            currentList.add(index, findBean)
            // Passing false means this local patch triggers no reward notification and no
            // UsageMonitor update.
            showData(currentList, false)
        } else {
            //更新失败，重新拉取数据
            loadData(false)
        }
    }

    /**
     * 在 OnGoingFragment 中显示的任务列表有两部分：
     * 1.进行中任务（排在最前面）
     * 2.审核中任务（排在后面）
     * 如果开关打开则只显示进行中任务。
     */
    private fun buildOnGoingList(raw: List<OngoingOffer>): List<OngoingOffer> {
        // Status 2 offers come first, then status 1 offers unless settingValue.pendingShow is 2,
        // with null settings counting as showing them; other statuses are dropped. Example: raw
        // [A:1, B:2, C:2] gives [B, C, A], or [B, C] when pendingShow is 2.
        val ongoingList = mutableListOf<OngoingOffer>()
        ongoingList.addAll(raw.filter { it.offerStatus == 2 })
        val pendingShow = if (config.settingValue?.pendingShow == 2) true else false
        if (!pendingShow) {
            ongoingList.addAll(raw.filter { it.offerStatus == 1 })
        }
        return ongoingList
    }

    override fun loadUsage() {
        val currentTimeMillis = System.currentTimeMillis()
        // A call within two minutes of the last accepted one does nothing, e.g. last at 10000 ms,
        // a call at 100000 is skipped and one at 130000 loads.
        if (currentTimeMillis - lastRefreshTime >= refreshIntervalMs) {
            lastRefreshTime = currentTimeMillis
            loadData(true)
        }
    }

    private fun loadData(needToCheckUsage: Boolean) {
        // The risk check applies when riskControl is 1 or settings are null; both tabs then show
        // no data and the model is not asked to load.
        if ((config.settingValue?.riskControl ?: 1) == 1 && RiskControlHelper.isRiskControlled()) {
            viewRef.get()?.showCompletedFragmentNoData()
            viewRef.get()?.showOnGoingFragmentNoData()
            completedState = LoadState.NO_DATA
            ongoingState = LoadState.NO_DATA
            return
        }
        // Results arrive through callbacks, and the loading dialog shown on a network start is
        // dismissed by showData or onLoadFail.
        model.loadItems(object : DiscoveryCache.LoadCallback {
            override fun onLoadSuccess(pResultList: List<OngoingOffer>) {
                showData(pResultList.toMutableList(), needToCheckUsage)
            }

            override fun onLoadFromNetworkStart() {
                viewRef.get()?.showLoadingDialog()
            }

            override fun onLoadFail() {
                // States become NO_DATA only while the view still exists; without a view they keep
                // their previous values.
                val view = viewRef.get()
                if (view != null) {
                    ongoingState = LoadState.NO_DATA
                    completedState = LoadState.NO_DATA
                    view.showCompletedFragmentNoData()
                    view.showOnGoingFragmentNoData()
                    view.dismissLoadingDialog()
                }
            }
        })
    }

    /**
     * A null list does nothing. BalanceManager receives the full list even when the view is gone,
     * but states, tab lists and usage checks need a live view.
     */
    fun showData(list: MutableList<OngoingOffer>?, needToCheckUsage: Boolean) {
        if (list != null) {
            BalanceManager.updateBalance(list)
            viewRef.get()?.apply {
                //分已完成的和未完成的
                val unfinishedList = list.filter { !it.isFinished() }.toMutableList()
                if (unfinishedList.size > 0) {
                    ongoingState = LoadState.HAS_DATA
                    val ongoingList = buildOnGoingList(unfinishedList)
                    showOnGoingFragmentList(ongoingList)
                    //显示事件任务完成提示，存储积分类型的任务是否为启动监听状态
                    if (needToCheckUsage) {
                        // Only taskType 2 offers are checked for reward changes, while
                        // saveUsageBeans receives the whole ongoing list.
                        recordRewards(ongoingList.filter { it.taskType == 2 })
                        saveUsageBeans(ongoingList)
                    }
                } else {
                    ongoingState = LoadState.NO_DATA
                    showOnGoingFragmentNoData()
                }


                val completedList = list.filter { it.isFinished() }.toMutableList()
                if (completedList.size > 0) {
                    completedState = LoadState.HAS_DATA
                    showCompletedFragmentList(completedList)
                } else {
                    completedState = LoadState.NO_DATA
                    showCompletedFragmentNoData()
                }
                dismissLoadingDialog()
            }
        }
    }

    /**
     * Sums the rewards of completed event tasks per offer and queues a notification for each
     * positive gain over the stored sum, e.g. stored 30 and now 50 shows 20.
     */
    private fun recordRewards(pList: List<OngoingOffer>) {
        if (pList.isEmpty()) {
            return
        }
        val context = AppLifecycleManager.getInstance().context
        val eventListStr =
            SpUtils.getString(context, SP_NAME, SP_KEY_OFFER_EVENT, "{}")
        val oldEventList = JSONObject(eventListStr)
        val rewardToShowList = mutableListOf<Int>()
        val beanToShowList = mutableListOf<OngoingOffer>()
        // Storage is rebuilt from this call's offers only, so ids absent from pList are dropped,
        // and if one returns later its whole reward counts as new.
        val currentEventList = JSONObject()
        pList.forEach { bean ->
            var reward = 0
            bean.taskEventList.filter { it.isCompleted() }.forEach {
                reward += it.reward
            }
            // optInt yields 0 for an offer with no stored entry.
            val oldReward = oldEventList.optInt(bean.offerId.toString())
            if (reward - oldReward > 0) {
                rewardToShowList.add(reward - oldReward)
                beanToShowList.add(bean)
            }
            currentEventList.put(bean.offerId.toString(), reward)
        }
        SpUtils.putString(
            AppLifecycleManager.getInstance().getContext(),
            SP_NAME, SP_KEY_OFFER_EVENT, currentEventList.toString()
        )
        if (rewardToShowList.size != 0) {
            startRewardAnimation(rewardToShowList, beanToShowList)
        }

    }

    /**
     * Applies a time-based usage result to the cached offer by replacing its steps, finished step,
     * reward, available time and finish time, then re-renders without the usage check.
     */
    override fun onUsageAdded(usageBean: UsageBean) {
        val currentList = ListUtils.copyList(model.getCachedItems())

        //更新数据，完成的任务移到已完成列表
        val findBean = currentList.firstOrNull {
            it.offerId == usageBean.offerId
        }
        if (findBean != null) {
            val index = currentList.indexOf(findBean)
            currentList.remove(findBean)
            findBean.taskList = usageBean.taskList.toMutableList()
            findBean.finishStep = usageBean.finishedStep
            findBean.gainedReward = usageBean.myReward
            findBean.taskAvailableTime = usageBean.taskAvailableTime
            findBean.finishTime = (System.currentTimeMillis() / 1000).toInt()
            currentList.add(index, findBean)
            showData(currentList, false)
        } else {
            //更新失败，重新拉取数据
            loadData(false)
        }
    }

    /**
     * 保存启动监听的 usage task
     */
    private fun saveUsageBeans(list: List<OngoingOffer>) {
        // taskType 1 offers are registered with their taskList, taskType 2 offers only when their
        // event list has a timed event task, and other types are skipped. UsageMonitor is called
        // even with an empty list.
        val usageBeans = mutableListOf<UsageBean>()
        list.forEach {
            if (it.taskType == 1) {
                val bean = UsageBean(
                    it.packageName,
                    it.taskIcon,
                    0L,
                    it.offerId,
                    it.finishStep,
                    UsageBean.taskListToJson(it.taskList),
                    it.gainedReward,
                    it.taskAvailableTime,
                    it.taskId,
                    it.taskType,
                    it.offerType
                )
                usageBeans.add(bean)
            } else if (it.taskType == 2) {
                if (it.taskEventList.eventTaskHasTimeTaskType()) {
                    val bean = UsageBean(
                        it.packageName,
                        it.taskIcon,
                        0L,
                        it.offerId,
                        it.finishStep,
                        UsageBean.eventTaskListToJson(it.taskEventList),
                        it.gainedReward,
                        it.taskAvailableTime,
                        it.taskId,
                        it.taskType,
                        it.offerType
                    )
                    usageBeans.add(bean)
                }

            }
        }
        UsageMonitor.checkUsageCache(usageBeans)
    }

    /**
     * Click and impression events go out only when the selection moves to a different tab, e.g. 1
     * to 0 tracks ongoing, 0 to 0 sends nothing.
     */
    override fun onItemMove(oldIndex: Int, newIndex: Int) {
        when (newIndex) {
            0 -> {
                if (oldIndex != 0) {
                    EventTracker.trackEvent(
                        "ow_og_botton_click",
                        config.unitIdValue,
                        config.resourceIdValue
                    )
                    trackOngoingImpression()
                }
            }
            1 -> {
                if (oldIndex != 1) {
                    EventTracker.trackEvent(
                        "ow_cp_botton_click",
                        config.unitIdValue,
                        config.resourceIdValue
                    )
                    trackCompletedImpression()
                }
            }
        }
    }

    private fun startRewardAnimation(
        rewardToShowList: List<Int>,
        beanToShowList: List<OngoingOffer>
    ) {
        // Runs on a new thread because playRewardSequence sleeps between notifications.
        Thread {
            playRewardSequence(rewardToShowList, this, beanToShowList)
        }.start()
    }

    private fun playRewardSequence(
        rewardToShowList: List<Int>,
        presenter: OfferWallPresenterImpl,
        beanToShowList: List<OngoingOffer>
    ) {
        // Each notification is posted to the main thread and the thread then waits 2 s, so n
        // rewards take about 2n seconds; indices match because recordRewards filled both lists
        // together.
        for (i in rewardToShowList.indices) {
            presenter.mainHandler.post {
                presenter.viewRef.get()?.apply {
                    showEventFinishedNotification(
                        beanToShowList[i], rewardToShowList[i]
                    )
                }
            }
            Thread.sleep(2000)
        }
    }
}
