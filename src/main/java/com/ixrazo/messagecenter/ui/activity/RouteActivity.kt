/*
 * Hosts one fragment chosen by an int extra: onCreate reads ROUTE_ID, falling back to ROUTE_ADD
 * when the extra is absent, and route adds the matching fragment into R.id.content in one
 * committed transaction.
 */
package com.ixrazo.messagecenter.ui.activity

import android.os.Bundle

import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.ui.fragment.AddFragment
import com.ixrazo.messagecenter.ui.fragment.AddFriendFragment
import com.ixrazo.messagecenter.ui.fragment.NewFriendListFragment
import com.ixrazo.messagecenter.ui.fragment.QRScanerFragment
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

@PageName("my_friend")
class RouteActivity: BaseActivity() {
    /**
     * Route codes are carried in the intent under ROUTE_ID, but route maps only codes 4 to 7 to a
     * fragment.
     */
    companion object{
        val ROUTE_ID = "route_id"
        val ROUTE_FINISH = -1
        val ROUTE_ADDFRIEND = 4
        val ROUTE_ADD = 5
        val ROUTE_NEW_FRIENDS = 6
        val ROUTE_QR_SCAN = 7
        val ROUTE_NOTIFICATION = 8
    }

    override fun setContent(): Any? {
        return R.layout.message_route
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        route(intent.getIntExtra(ROUTE_ID, ROUTE_ADD))
    }

    /**
     * For ROUTE_FINISH, and for any code with no branch below, no fragment is added and an empty
     * transaction is committed. ROUTE_FINISH also finishes the activity.
     */
    private fun route(code: Int) {
        if (code == ROUTE_FINISH) {
            finish()
        }
        val fm = supportFragmentManager
        val tr = fm.beginTransaction()
        when (code) {
            ROUTE_ADDFRIEND -> tr.add(R.id.content, AddFriendFragment())
            ROUTE_ADD -> tr.add(R.id.content, AddFragment())
            ROUTE_NEW_FRIENDS -> tr.add(R.id.content, NewFriendListFragment())
            ROUTE_QR_SCAN -> tr.add(R.id.content, QRScanerFragment())
        }
        tr.commit()
    }
}
