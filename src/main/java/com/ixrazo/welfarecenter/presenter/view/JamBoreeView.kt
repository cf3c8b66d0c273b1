/*
 * View contract receiving box data as one JamBoreeBean, plus two payload-free callbacks for box
 * open results.
 */
package com.ixrazo.welfarecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.welfarecenter.data.protocol.JamBoreeBean

interface JamBoreeView : BaseView {
    fun onUserBoxListResult(bean: JamBoreeBean);
    fun onUserBoxOpenResult();
    fun onUserBoxOpenNextResult();
}
