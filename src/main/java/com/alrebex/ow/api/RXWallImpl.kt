/*
 * Holds the offer wall's process-wide state: the user id, kept in memory and in shared
 * preferences, plus one reward and one prize listener. Setting a non-empty id saves it and then
 * runs reporting, domain, package, play-time, pending-task and DortavikSDK setup in that order.
 * The balance is read from BalanceManager only once an id exists.
 */
package com.alrebex.ow.api

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alrebex.AppLifecycleManager
import com.alrebex.cache.database.entity.OWSetting
import com.alrebex.cache.database.repository.OWSettingRepository
import com.alrebex.ow.core.manager.AreaDomainManager
import com.alrebex.ow.core.manager.BalanceManager
import com.alrebex.ow.core.manager.PendingTaskManager
import com.alrebex.ow.core.manager.PlayTimeManager
import com.alrebex.ow.core.manager.ReportStepManager
import com.alrebex.ow.core.pack.PackageMonitor
import com.alrebex.ow.core.usage.UsageMonitor
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.RXWallActivity
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.rcommonlib.utils.SpUtils
import com.dortavik.DortavikSDK

class RXWallImpl: RXWall {

    companion object{
        private const val USER_ID_PREF_KEY="ow_userid"
        const val CONFIG_INTENT="ow_config"
        const val OW_PREF="ow_pref"
        const val OW_USER_REWARD="ow_userreward"

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first reads of instance share
         * one object.
         */
        private val instanceLazy=lazy {
            RXWallImpl()
        }

        val instance:RXWall
            get() = instanceLazy.value
    }

    /**
     * Queried from the repository on every read; nothing is cached here.
     */
    override val oWSetting: OWSetting?
        get() = OWSettingRepository.getOWSettingByUnitId()

    /**
     * Each listener slot holds one listener; setting again replaces it, and nothing here clears
     * it.
     */
    private var prizeRewardListener:RXWallPrizeRewardListener?=null
    override val offerWallPrizeRewardListener: RXWallPrizeRewardListener?
        get() = prizeRewardListener

    override fun setOfferWallPrizeRewardListener(rxWallPrizeRewardListener: RXWallPrizeRewardListener) {
        prizeRewardListener=rxWallPrizeRewardListener
    }

    private var rewardListener:RXWallRewardListener?=null
    override val offerWallRewardListener: RXWallRewardListener?
        get() = rewardListener

    override fun setOfferWallRewardListener(rxWallRewardListener: RXWallRewardListener) {
        rewardListener=rxWallRewardListener
    }

    /**
     * Empty means no id yet, so the getter reads the store again on each access until a non-empty
     * id is found.
     */
    private var _userId=""
    override var userId: String
        get() {
            // Fall back to the persisted user id when none is set in memory
            if (TextUtils.isEmpty(_userId)){
                _userId= SpUtils.getString(AppLifecycleManager.getInstance().context, OW_PREF, USER_ID_PREF_KEY,"")
            }
            return _userId
        }
        set(value) {
            // An empty value is logged and dropped, leaving the previous id in memory and in
            // storage.
            if (TextUtils.isEmpty(value)){
                RXLogUtil.e("UserId must not be null: $value")
                return
            }
            // The id is saved before the managers below run, and every non-empty set, even a
            // repeat of the same id, runs them all again.
            _userId=value
            SpUtils.putString(AppLifecycleManager.getInstance().context, OW_PREF, USER_ID_PREF_KEY,value)
            ReportStepManager.registerLifecycleListener()
            AreaDomainManager.refreshAreaDomain(value)
            PackageMonitor.init()
            // The callback ignores both of its arguments and starts the usage service whenever it
            // is invoked.
            PlayTimeManager.requestPlayTime(value){
                _,_->UsageMonitor.startUsageService()
            }
            PendingTaskManager.checkPendingTasks()
            // Errors from DortavikSDK.init are caught so they cannot escape the setter once the id
            // is saved.
            try {
                DortavikSDK.init()
            }catch (e:Throwable){
                RXLogUtil.e(e.toString())
            }
        }

    override val userRewarded: Long
        get() {

            // Reading userId may load the stored id; with none, the result is 0 and BalanceManager
            // is not called.
            if (TextUtils.isEmpty(userId)) {
                return 0
            }else{
                return BalanceManager.getBalance()
            }
        }


    override fun startOfferWall(context: Context, config: OWConfig){
        // The intent is built from the lifecycle manager's current activity but started with the
        // given context.
        val intent = Intent(AppLifecycleManager.getInstance().activity, RXWallActivity::class.java).apply {
            putExtra(CONFIG_INTENT, config)
        }
        context.startActivity(intent)
    }

}
