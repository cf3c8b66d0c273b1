/*
 * View contract whose only callback signals that a card submission has completed.
 */
package com.ixrazo.welfarecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView

interface CardDetailsView : BaseView {
    fun onSubmissionCardResult();
}
