package com.zj.rebuild.im.fragment

import android.view.View
import android.widget.TextView
import com.zj.provider.base.BaseAnalyticLinkageFragment
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.R

/** The Introduction tab of a ClapHouse: the creator's name, introduction and whether the user follows them. */
class AboutVFragment : BaseAnalyticLinkageFragment() {
    override val mLayoutId = R.layout.im_fragment_about_v
    override val pageName: String = "ClapHouse_Introduction"
    var ownerId: Int = 0
    private var followView: TextView? = null

    override fun initView(rootView: View) {
        followView = rootView.findViewById(R.id.im_about_v_follow)
        PersonalApi.getPersonalInfo(ownerId) { success, data, _ ->
            if (!success || data == null) return@getPersonalInfo
            rootView.findViewById<TextView>(R.id.im_about_v_name).text = data.nickname
            rootView.findViewById<TextView>(R.id.im_about_v_introduction).text = data.introduction
            setFollow(data.followStatus == 1)
        }
    }

    fun setFollow(isFollow: Boolean) {
        followView?.setText(if (isFollow) R.string.im_about_v_following else R.string.im_about_v_not_following)
    }
}
