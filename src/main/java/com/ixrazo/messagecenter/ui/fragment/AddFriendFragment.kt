/*
 * Lets the user find people to add as friends, by typed search or by a scanned QR code, and shows
 * the results in a list. The search field drives two paths. A TextWatcher reacts at once to each
 * edit: it toggles the clear button and the result panel and puts the state view into loading. An
 * Rx stream sends the query to the presenter only after 300 ms without typing. The presenter
 * answers through onSearchUpdate, onSearchOneUpdate and onRequestAddFriendResult, and the Rx
 * subscription made in setBaseListener is released in onDestroyView.
 */
package com.ixrazo.messagecenter.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jakewharton.rxbinding.widget.RxTextView
import com.ixrazo.baselibrary.ext.applicationCameraAuthority
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.data.protocol.Friend
import com.ixrazo.messagecenter.data.protocol.FriendsBean
import com.ixrazo.messagecenter.ui.activity.RouteActivity
import com.ixrazo.messagecenter.ui.adapter.SearchFriendListAdapter
import com.ixrazo.messagecenter.utils.MessageDilogShowUtils
import com.ixrazo.messagecenter.weiget.AddFriendDialogView
import kotlinx.android.synthetic.main.message_fragment_add_friend.*
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class AddFriendFragment : IMBaseFragment(), View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    override fun getLayoutID(): Int {
        return R.layout.message_fragment_add_friend
    }

    /**
     * Tags the scanner launch so that onActivityResult handles only that result.
     */
    private val REQUEST_CODE = 101
    private val mAdapter by lazy {
        SearchFriendListAdapter()
    }
    private val layoutManager by lazy {
        LinearLayoutManager(context)
    }
    /**
     * Kept so that onDestroyView can unsubscribe, which stops debounced searches from reaching a
     * destroyed view.
     */
    private var mSearchSubscription: Subscription? = null

    override fun setBaseView() {
        setToolbar(getString(R.string.Add_Friends), true)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mAdapter
        // Child clicks inside list rows are routed to onItemChildClick.
        mAdapter.onItemChildClickListener = this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果
            if (resultCode == RESULT_OK && data != null) {
                val bundle = data.extras
                if (bundle == null) {
                    return
                }
                // The scanner reports result_type 1 with a decoded string, or 2 on failure.
                // Bundle.getInt gives 0 for a missing key, so a missing or other type is ignored.
                if (bundle.getInt("result_type") == 1) {
                    val result = bundle.getString("result_string")
                    ToastUtils.showAccountToast(requireActivity(), getString(R.string.Success))
                    // A null scan string becomes an empty lookup rather than being skipped.
                    mPresenter.searchOneUser(result ?: "")
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils.showAccountToast(requireActivity(), getString(R.string.Fail))
                }
            }
        }
    }

    override fun setBaseListener() {
        mSearch.setOnClickListener(this)
        mCode.setOnClickListener(this)
        mScan.setOnClickListener(this)
        clear.setOnClickListener(this)
        setEditViewListener()
    }

    private fun setEditViewListener() = with(search) {
        // debounce emits only after 300 ms with no further change. skip(1) drops the text
        // RxTextView emits on subscribe, so nothing is searched on open. observeOn moves delivery
        // back to the main thread after debounce has switched threads.
        mSearchSubscription = RxTextView.textChanges(this)
                .debounce(300,TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<CharSequence>{
                    override fun onNext(t: CharSequence?) {
                        // Clearing the field also reaches here after the delay, so an empty query
                        // is sent too.
                        mPresenter.searchUser(t.toString())
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                    }

                })
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on every edit, before the delayed search fires, so the loading state shows at
            // once. onSearchUpdate later replaces it with content, empty or error.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    clear.visibility = View.VISIBLE
                    mSearchResult.visibility = View.VISIBLE
                    mStateView.startLoading()
                } else {
                    mSearchResult.visibility = View.GONE
                    clear.visibility = View.GONE
                }

            }
        })
    }

    override fun onDestroyView() {
        // Unsubscribed before super so that no pending debounce callback touches views after they
        // are torn down.
        mSearchSubscription?.unsubscribe()
        mSearchSubscription = null
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mScan -> startForResult()
            R.id.mCode -> MessageDilogShowUtils.showUserQRCodeDialog(requireActivity())
            R.id.clear -> {
                // Setting empty text fires both listeners: the watcher hides the panel and, 300 ms
                // later, an empty search is sent.
                search.setText("")
            }
        }
    }

    override fun onSearchUpdate(result: FriendsBean?) {
        super.onSearchUpdate(result)
        // A non-null bean with items shows content and replaces the adapter data. An empty bean
        // shows EMPTY and leaves the adapter data unchanged. A null bean shows ERROR.
        result?.run {
            if (list.isNotEmpty()) {
                mStateView.viewState = CcMultiStateView.ViewState.CONTENT
                mAdapter.setNewData(list)
            } else {
                mStateView.viewState = CcMultiStateView.ViewState.EMPTY
            }
        }?:let {
            mStateView.viewState = CcMultiStateView.ViewState.ERROR
        }
    }

    override fun onSearchOneUpdate(b: FriendsBean?) {
        // A null or empty lookup ends here with no message to the user.
        if (b == null || b.list.isEmpty()){
            return
        }
        // Only the first user found is offered. Confirming sends that userid with mode 1, while
        // the list's add button sends mode 2.
        MessageDilogShowUtils.showAddFriendDialog(requireActivity(), b.list[0], object : AddFriendDialogView.CallBack {
            override fun onAdd() {
                mPresenter.requestAddFriend(b.list[0].userid, 1)
            }
        })
        // The list is filled with the lookup result at the same time as the dialog is shown.
        mAdapter.setNewData(b.list)
    }

    override fun onRequestAddFriendResult(result: String?) {
        result?.run {
            ToastUtils.showAccountToast(requireActivity(), this)
        }
    }

    /**
     * 启动二维码扫描
     */
    private fun startForResult() {
        // The scanner is opened through the camera-authority helper. Its result comes back to
        // onActivityResult under REQUEST_CODE.
        requireActivity().applicationCameraAuthority {
            val intent = Intent(context, RouteActivity::class.java)
            intent.putExtra(RouteActivity.ROUTE_ID, RouteActivity.ROUTE_QR_SCAN)
            startActivityForResult(intent, REQUEST_CODE)
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The add button's tag must hold an Int user id, because the cast on the add path fails
        // otherwise. The row's Friend object is used only for the icon click.
        val friend = adapter!!.data[position] as Friend
        when (view.id) {
            R.id.add -> {
                mPresenter.requestAddFriend(view.tag as Int, 2)
            }
            R.id.messageFriendIcon -> startAct("com.zj.rebuild.personal.PersonalInfoActivity", Pair("target_user_id", friend.userid))
        }
    }
}
