/*
 * Creates a GuideApi proxy from the shared RetrofitFactory on every call and passes the response
 * through convert, giving the Observable of String that GuideService declares.
 */
package com.ixrazo.elvarix.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.elvarix.data.api.GuideApi

import javax.inject.Inject

class GuideRepository  @Inject constructor() {
    fun appUpDate(wifi: Boolean) = convert(RetrofitFactory.instance.create(GuideApi::class.java).appUpDate(wifi))
    fun getUserSelfInfo(userid: Int,token:String) = convert(RetrofitFactory.instance.create(GuideApi::class.java).getUserSelfInfo(userid,token))
}
