/*
 * Acts as a blank loading page. It reads a group id from the "data" extra, requests that group's
 * info, and on success passes the info as JSON under the same extra key to InsGroupActivity, then
 * closes. A missing or empty id, a failed request or a null result only closes the page.
 */
package com.zj.rebuild.challenge.ins.act

import android.content.Intent

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.zj.api.base.BaseRetrofit
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.service.challenge.api.InsGroupApi
import com.zj.rebuild.R

/**
 * Description:活动落地页
 */
class InsGroupLoadingActivity : BaseActivity() {

    /**
     * Kept so finish can cancel the request.
     */
    private var compo: BaseRetrofit.RequestCompo? = null
    private lateinit var loadingView: BaseLoadingView
    private lateinit var groupInfoId: String


    private fun gotoInsGroupActivity(info: GroupInfo) {
        val intent = Intent(this, InsGroupActivity::class.java)
        intent.putExtra("data", Gson().toJson(info))
        startActivity(intent)
        // Zero enter and exit animations make the switch without a transition.
        overridePendingTransition(0, 0)
        finish()
    }

    override fun setContent(): Any? {
        return R.layout.act_interest_group_loading_activity_layout
    }

    /**
     * Cancels after the base finish, and the success path reaches here too, after the request has
     * already answered.
     */
    override fun finish() {
        super.finish()

        compo?.cancel()
    }

    override fun initView() {

        loadingView = findViewById(R.id.ins_group_loading_act_blv)
        loadingView.setMode(DisplayMode.LOADING)

        // Both a missing and an empty id throw and are caught below, which logs the trace and
        // closes the page before any request is made.
        try {
            groupInfoId = intent?.getStringExtra("data")
                ?: throw NullPointerException("unable to start interest-group activity, the groupInfoId is required !")

            if (groupInfoId.isEmpty()) throw NullPointerException("unable to start interest-group activity , the groupInfoId must not be empty !")

        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            return
        }

        // The callback's third argument is ignored.
        compo = InsGroupApi.getActiveInsGroupInfo(groupInfoId) { isSuccess, info, _ ->
            if (isSuccess && info != null) {
                gotoInsGroupActivity(info)
            } else {
                // A failed request or a null info ends the page.
                finish()
            }
        }
    }

}
