/*
 * Shows a pull-to-refresh list of raffles and runs a once-a-second countdown on every entry
 * through a Handler. The presenter's list result goes to setDateToAdapter, which works out each
 * countdown and starts the tick loop. Message 0 ticks. Message 1 starts once any countdown runs
 * out. After 30 seconds, message 2 reloads the list. Item clicks lead by stateType to the raffle
 * screen, a toast or a win/lose dialog. Bus read events go to the presenter, whose callbacks
 * reload the list and, after a reward, send a money refresh event. Pending messages are cleared on
 * pause, on destroy and before each load.
 */
package com.ixrazo.welfarecenter.ui.activity

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.kennyc.view.MultiStateView
import com.ixrazo.baselibrary.ext.startLoading2
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.provider.data.protocol.LuckyTimeBean
import com.ixrazo.provider.data.protocol.Raffle
import com.ixrazo.provider.event.ReadRaffleMessageEvent
import com.ixrazo.provider.event.ReadRaffleReward
import com.ixrazo.provider.event.RefreshMoneyTextEvent
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.injection.component.DaggerRaffleListComponent
import com.ixrazo.welfarecenter.injection.module.RaffleListModule
import com.ixrazo.welfarecenter.presenter.RaffleListPresenter
import com.ixrazo.welfarecenter.presenter.view.RaffleListView
import com.ixrazo.welfarecenter.ui.adapter.RaffleListAdapter
import com.ixrazo.welfarecenter.utils.WelfareDialogShowUtils

import kotlinx.android.synthetic.main.welfare_activity_raffle_list_layout.*

@Route(path = "/WelfareCenter/raffle_list")
class RaffleListActivity : BaseMvpActivity<RaffleListPresenter>(), RaffleListView,
    BaseQuickAdapter.OnItemChildClickListener, EasyRefreshLayout.EasyEvent {

    private val mAdapter by lazy { RaffleListAdapter() }
    private val layoutManager by lazy { LinearLayoutManager(this) }

    // Created in initData and filled by setDateToAdapter; the Handler changes counttime and
    // finaltime on these same objects in place, then asks the adapter to redraw.
    private lateinit var raffleList: MutableList<Raffle>

    // Set false by initData; onResume reloads only once it is false.
    private var isFirst = true
    // isRefresh marks that some item still ticked this round; isReset marks that some item reached
    // one second or less; isTimeDown keeps message 1 from being sent again until the next load
    // resets it.
    var isRefresh = false
    var isReset = false
    var isTimeDown = false
    // Saved when the user opens a raffle they won, and read later by onReadRaffleReward.
    private var mWinningAmount = 0.0
    private var mWinningType = 0

    private val mHandler = object : Handler(){
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    raffleList.forEach {
                        // Each tick takes 1000 off an item: counttime 3500 becomes 2500, then
                        // 1500, then 500, after which the item only sets isReset.
                        if (it.counttime > 1000){
                            it.counttime = it.counttime - 1000
                            it.finaltime = TimeFormatUtils.getFormatTime(it.counttime)
                            isRefresh = true
                        }else{
                            isReset = true
                        }
                    }
                    // The tick repeats only while at least one item ticked, so the loop stops by
                    // itself once every countdown is done.
                    if (isRefresh){
                        this.sendEmptyMessageDelayed(0, 1000)
                        this@RaffleListActivity.isRefresh = false
                    }
                    if (this@RaffleListActivity.isReset && !this@RaffleListActivity.isTimeDown){
                        sendEmptyMessage(1)
                    }
                    mAdapter.notifyDataSetChanged()
                }
                1 -> {
                    this@RaffleListActivity.isTimeDown = true
                    // Waits 30 seconds after a countdown ends before message 2 reloads the list.
                    this.sendEmptyMessageDelayed(2, 30000)
                }
                2 -> {
                    onRefreshData(false)
                }
            }
            super.handleMessage(msg)
        }
    }


    /**
     * 从网络获取数据
     */
    private fun getDataFromNet() {
        // Stops old ticks from editing the list while a new load is pending.
        removeAllMessage()
        mLuckyTimeStateView.startLoading2()
        mPresenter.getBountyBoardList(LoginUtils.userid, LoginUtils.token,false)
    }

    private fun onRefreshData(loading: Boolean){
        removeAllMessage()
        mPresenter.getBountyBoardList(LoginUtils.userid, LoginUtils.token,loading)
    }

    /**
     * 移除所有消息
     */
    private fun removeAllMessage() {
        mHandler.removeMessages(1)
        mHandler.removeMessages(0)
        mHandler.removeMessages(2)
    }

    /**
     * 设置数据到Adapter
     */
    private fun setDateToAdapter(list: List<Raffle>){

        raffleList.clear()
        list.forEach {
            // Example: lottery_time 10000 and LoginUtils.date 4000 give counttime 6000.
            it.counttime = it.lottery_time - LoginUtils.date
            it.finaltime = TimeFormatUtils.getFormatTime(it.counttime)
            raffleList.add(it)
        }
        // Cleared so the new list can schedule its own delayed reload.
        isReset = false
        isTimeDown = false

        mAdapter.setNewData(raffleList)
        // Clears pending messages again so that only one tick chain runs; an empty list starts no
        // ticking.
        removeAllMessage()
        if (raffleList.size > 0)
            mHandler.sendEmptyMessageDelayed(0, 1000)
    }

    override fun setContent(): Any {
        return R.layout.welfare_activity_raffle_list_layout
    }

    override fun initObserve() {

        Bus.observe<ReadRaffleReward>()
            .subscribe {
                mPresenter.readRaffleReward(LoginUtils.userid, LoginUtils.token, it.raffleid,it.period)
            }.registerInBus(this)

        Bus.observe<ReadRaffleMessageEvent>()
            .subscribe {
                mPresenter.readRaffleMessage(LoginUtils.userid, LoginUtils.token, it.raffleid,it.period)
            }.registerInBus(this)

    }

    override fun initView() {
        setToolbar("Raffle", true)
        mLuckyTimeRecyclerView.layoutManager = layoutManager
        mLuckyTimeRecyclerView.adapter = mAdapter
        mRefresh.setRefreshHeadView(RefreshHeaderView(this))
        mRefresh.setLoadMoreModel(LoadModel.NONE)
    }

    override fun setListener() {
        mAdapter.onItemChildClickListener = this
        mRefresh.addEasyEvent(this)
    }

    override fun injectComponent() {
        DaggerRaffleListComponent.builder().activityComponent(activityComponent)
            .raffleListModule(RaffleListModule()).build().inject(this)
        // The presenter reports its results back through this view reference.
        mPresenter.mView = this
    }
    fun isSupportSwipeBack(): Boolean {
        return true
    }

    override fun initData(){
        raffleList = ArrayList()
        isFirst = false
        getDataFromNet()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeAllMessage()
        // A null token removes every pending callback and message, not only the three message
        // codes.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as Raffle
        when (view.id) {
            R.id.mLuckyTimeImageBg -> {
                // 3 opens the raffle screen with the item as "raffleData", 4 shows a toast, 5
                // shows the win or lose dialog.
                when(item.stateType){
                    3 ->{  //未参与
                        ARouter.getInstance().build("/WelfareCenter/raffle")
                            .withSerializable("raffleData", item).navigation()
                    }
                    4 ->{ //参与
                        val msg = Toast.makeText(this, "Drawing tickets..",Toast.LENGTH_SHORT)
                        msg.show()
                    }
                    5 -> {

                        // The user of the first message counts as the winner; amount and type are
                        // kept for the reward broadcast that follows reading the reward.
                        if (item.message[0].userid == LoginUtils.userid){
                            mWinningAmount = item.quantity
                            mWinningType = item.quantity_type
                            WelfareDialogShowUtils.showWinPrizeDialog(this, item)
                        }else{
                            WelfareDialogShowUtils.showNotWinPrizeDialog(this, item)
                        }

                    }
                }

            }
            R.id.mMyTicketsNoLayout -> {
                ARouter.getInstance().build("/WelfareCenter/raffle")
                    .withSerializable("raffleData", item).navigation()
            }
        }

    }

    override fun onRefreshing() {
        getDataFromNet()
    }

    override fun onLoadMore() {

    }

    override fun onLuckyTimeListResult(result: LuckyTimeBean) {
        // On a null or empty list the empty state shows, and since loading cleared all messages,
        // no countdown runs.
        if(result.raffle_list == null || result.raffle_list.isEmpty()){
            mRefresh.refreshComplete()
            mLuckyTimeStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY)
        }else{
            mRefresh.refreshComplete()
            mLuckyTimeStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT)
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            setDateToAdapter(result.raffle_list)
        }
    }

    override fun onReadRaffleMessage() {
        onRefreshData(true)
    }

    override fun onReadRaffleReward() {
        // Type 0 sends the amount as an int in the first slot; type 1 sends it converted to cents
        // in the last slot; any other type sends nothing but still reloads.
        when(mWinningType){
            0 -> {
                Bus.send(RefreshMoneyTextEvent(true,mWinningAmount.toInt(),false, 0))
            }
            1 -> {
                Bus.send(RefreshMoneyTextEvent(false,0,true, MoneyFormatUtils.getCentsByUSD(mWinningAmount.toFloat())))
            }
        }
        onRefreshData(true)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the screen after the first load, which restarts the ticks
        // that onPause stopped.
        if (!isFirst){
            onRefreshData(true)
        }

    }

    override fun onPause() {
        super.onPause()
        // Ticks stop while the screen is hidden; the reload in onResume works out fresh
        // countdowns.
        removeAllMessage()
    }

}
