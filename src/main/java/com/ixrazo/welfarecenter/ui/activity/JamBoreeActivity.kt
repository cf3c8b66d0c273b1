/*
 * Shows the user's treasure boxes in a list, opens them through the presenter, and keeps the
 * balance, the shard count and the scratch-card count in step through the event bus. initData asks
 * for the box list, and onUserBoxListResult fills the adapter and the shared lists. A tap on a
 * row's open control, or the open button in its info dialog, goes through boxOpen, which records
 * the row index that refreshData later uses. Each open result calls refreshData, which credits the
 * rewards, drops the opened content or the whole row, and lowers the unused-box count.
 */
package com.ixrazo.welfarecenter.ui.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.kennyc.view.MultiStateView
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.provider.event.NotifyNextClickableEvent
import com.ixrazo.provider.event.RefreshMoneyTextEvent
import com.ixrazo.provider.event.ScratchCardReduceEvent
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.BoxBean
import com.ixrazo.welfarecenter.data.protocol.Content
import com.ixrazo.welfarecenter.data.protocol.JamBoreeBean
import com.ixrazo.welfarecenter.injection.component.DaggerJamBoreeComponent
import com.ixrazo.welfarecenter.injection.module.JamBoreeModule
import com.ixrazo.welfarecenter.presenter.JamBoreePresenter
import com.ixrazo.welfarecenter.presenter.view.JamBoreeView
import com.ixrazo.welfarecenter.ui.adapter.JamBoreeAdapter
import com.ixrazo.welfarecenter.utils.WelfareDialogShowUtils
import com.ixrazo.welfarecenter.widgets.dialog.CollectTreasureChestDialogView
import com.ixrazo.welfarecenter.widgets.dialog.CollectTreasureInfoDialogView

import kotlinx.android.synthetic.main.welfare_fragment_jamboree_layout.*

@Route(path = "/WelfareCenter/jamBoree")
class JamBoreeActivity : BaseMvpActivity<JamBoreePresenter>(), JamBoreeView,
	BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
	private val mLayoutManager: LinearLayoutManager by lazy {
		LinearLayoutManager(this)
	}
	private val mAdapter: JamBoreeAdapter by lazy {
		JamBoreeAdapter()
	}
	//防暴击
	private var clickPressTime: Long = 0
	//转化前的红包列表
	private lateinit var mContentList: MutableList<Content>
	//碎片id列表
	private lateinit var mDebrisIds: MutableList<Int>
	//点击的当前item下标
	private var mPosition: Int = 0
	//宝箱列表
	private lateinit var mBoxInfoList: MutableList<BoxBean>

	override fun setContent(): Any {
		return R.layout.welfare_fragment_jamboree_layout
	}

	override fun initView() {
		StatusBarUtil.setOnlyPadding(this, JamBoreeToolbar)
		//宝箱列表
		mJamBoreeRecyclerView.layoutManager = mLayoutManager
		mJamBoreeRecyclerView.adapter = mAdapter
	}

	override fun setListener() {
		mAdapter.onItemChildClickListener = this
		//返回
		mJamBoreeHeadBack.setOnClickListener(this)
		//查看我的碎片
		mCheckMyShardsLayout.setOnClickListener(this)
	}

	override fun injectComponent() {
		DaggerJamBoreeComponent
			.builder()
			.activityComponent(activityComponent)
			.jamBoreeModule(JamBoreeModule())
			.build()
			.inject(this)
		// The presenter reports its results back to the onUser… callbacks below through this
		// reference.
		mPresenter.mView = this
	}

	// The lists are created here before the request, because boxOpen and the result callbacks
	// write into them.
	override fun initData() {
		mContentList = ArrayList()
		mDebrisIds = ArrayList()
		mBoxInfoList = ArrayList()
		//获取用户宝箱列表
		mPresenter.userBoxList(LoginUtils.userid, LoginUtils.token)
	}

	override fun onClick(v: View) {
		when (v.id) {
			//返回
			R.id.mJamBoreeHeadBack -> {
				finish()
			}
			//查看我的碎片
			R.id.mCheckMyShardsLayout -> {
				ARouter.getInstance().build("/WelfareCenter/debris_gifts").navigation()
			}
		}
	}

	override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		// The cast only holds while the adapter's data are BoxBean rows.
		val b = adapter.data[position] as BoxBean
		when (view.id) {
			//点击了捻开
			R.id.mJamBoreeStateOpen -> {
				val secondClickTime = System.currentTimeMillis()
				// Both open paths share one timestamp, so a tap within 150 ms of the last accepted
				// one is dropped: an accepted tap at 1000 ms and another at 1100 ms give 100, not
				// over 150.
				if (secondClickTime - clickPressTime > 150) {
					clickPressTime = secondClickTime
					boxOpen(b)
				}
			}
			//点击了item上的宝箱
			R.id.mJamBoreeStatePicLayout -> {
				WelfareDialogShowUtils.showCollectTreasureInfoDialog(this, b.icon_light, b.title, b.brief, b.box_rewards, object : CollectTreasureInfoDialogView.OnClickOpenNewListener {
					override fun openNewClick() {
						val secondClickTime = System.currentTimeMillis()
						if (secondClickTime - clickPressTime > 150) {
							clickPressTime = secondClickTime
							boxOpen(b)
						}
					}
				})
			}
			else -> {
			}
		}
	}

	//点击了拆出红包或者表情（调用开启宝箱接口）
	private fun boxOpen(bean: BoxBean) {
		// This copy is taken before refreshData removes the first content, so the result dialog
		// gets the row's contents as they were at the tap.
		mContentList.clear()
		mContentList.addAll(bean.content)
		// mPosition is the row that refreshData later credits and shrinks.
		mPosition = mAdapter.data.indexOf(bean)
		// Only the row's first content is opened, so a row needs at least one content.
		val openId: Int = mAdapter.data[mPosition].content[0].open_id
		//默认开启宝箱
		mPresenter.boxOpen(LoginUtils.userid, LoginUtils.token, openId, 1, true)
	}

	/**开启宝箱成功：刷新数据，并弹出宝箱开启结果弹窗*/
	override fun onUserBoxOpenResult() {
		refreshData()
		WelfareDialogShowUtils.showCollectTreasureChestDialog(this, mContentList, mDebrisIds, object : CollectTreasureChestDialogView.OnClickNextListener {
			// The next open sends 2 and false where the first open sent 1 and true.
			override fun nextClick(openId: Int) {
				//开启宝箱：打开下一个
				mPresenter.boxOpen(LoginUtils.userid, LoginUtils.token, openId, 2, false)
			}
		})
	}

	//转化完以后的回调
	override fun onUserBoxOpenNextResult() {
		// This uses mPosition from the original tap, so the same row shrinks again.
		refreshData()
		//开启宝箱后，开启下一个回调，设置可点击
		Bus.send(NotifyNextClickableEvent())
	}

	private fun refreshData() {
		var sumGiftMoney = 0
		//刷新余额（此处默认全部的红包都是用于转余额）
		mAdapter.data[mPosition].content[0].rewards.forEach {
			if (it.reward_type == 1) {
				sumGiftMoney += it.reward_quantity
			}
		}
		//刷新余额
		Bus.send(RefreshMoneyTextEvent(true, sumGiftMoney, false, 0))
		//删除数据列表下标为mPosition的item数据
		//1、已转化的内容从数据列表中删除
		//2、箱子里剩余内容个数
		//3、打开一个宝箱（刮刮卡）的次数减一
		if (mAdapter.data[mPosition].content.size > 1) {
			// With more than one content, only the first content is dropped and size goes down by
			// one; for example, 3 becomes 2.
			mAdapter.data[mPosition].content.removeAt(0)
			mAdapter.data[mPosition].size = mAdapter.data[mPosition].size - 1
			mAdapter.notifyItemChanged(mPosition)
		} else {
			// The last content takes the whole row, and the full refresh covers the shifted
			// positions after it.
			mAdapter.data.removeAt(mPosition)
			mAdapter.notifyDataSetChanged()
		}
		// Removing the last row switches the view to the empty state.
		if (mAdapter.data.size == 0) {
			mJamBoreeStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
		}
		//打开一次宝箱，开启宝箱次数减一
		LoginUtils.box_unused_num = LoginUtils.box_unused_num - 1
		//Rxbus通知刮刮卡次数减1
		Bus.send(ScratchCardReduceEvent())
	}

	//用户宝箱列表
	override fun onUserBoxListResult(bean: JamBoreeBean) {
		mCheckMyShardsNum.text = bean.debris_num.toString()
		if (bean.box.isNotEmpty() && bean.box != null) {
			if (mJamBoreeStateView.viewState == MultiStateView.VIEW_STATE_LOADING) {
				mJamBoreeStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
			}
			mBoxInfoList.clear()
			mBoxInfoList.addAll(bean.box)
			mDebrisIds.clear()
			mDebrisIds.addAll(bean.debris_ids)
			// addData appends to what the adapter already holds.
			mAdapter.addData(bean.box)
			//初始化宝箱总数
			var chestCount = 0
			// The unused count is the number of contents across all boxes: boxes with 2 and 3
			// contents give 5, and each open then lowers it by one in refreshData.
			bean.box.forEach {
				chestCount += it.content.size
			}
			LoginUtils.box_unused_num = chestCount
			//Rxbus通知刷新刮刮卡次数
			Bus.send(ScratchCardReduceEvent())
		} else {
			// An empty box list shows the empty state, and the unused count is left unchanged.
			mJamBoreeStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
		}
	}
}
