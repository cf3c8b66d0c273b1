/*
 * Starts RouteActivity with the given tag stored under its ROUTE_ID extra, and that activity
 * decides where to route.
 */
package com.ixrazo.messagecenter.utils

import android.content.Context
import android.content.Intent
import com.ixrazo.messagecenter.ui.activity.RouteActivity

object MessageUtils {

    /*
    * 跳转页面
    * */
    fun togglePages(context:Context,tag: Int) {
        var intent = Intent(context, RouteActivity::class.java)
        intent.putExtra(RouteActivity.ROUTE_ID, tag)
        context.startActivity(intent)
    }
}
