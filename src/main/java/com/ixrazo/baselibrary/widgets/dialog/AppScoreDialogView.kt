/*
 * Shows a star-rating prompt with cancel and confirm buttons. Each rating change recomputes
 * whether the score reaches the store threshold. Confirm hands that result to the listener and
 * then closes the dialog, while cancel closes it without calling the listener.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView

@SuppressLint("ViewConstructor")
class AppScoreDialogView(
    context: Context,
    val listener: AppScoreListener
) :
    MyBaseNoDissmissDialogView(context), View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    /**
     * The threshold is inclusive: a rating of 4.0 or more sets isCanGoAppStore, so 3.5 gives false
     * and 4.5 gives true.
     */
    private var goAppStoreMinRating = 4
    /**
     * Stays false until the rating bar reports a change, so confirming without touching the stars
     * passes false.
     */
    private var isCanGoAppStore = false
    override fun getLayoutId(): Int {
        return R.layout.common_app_score_dialog_layout
    }

    override fun initData() {

    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mAppScoreDialogCancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mAppScoreDialogConfirm).setOnClickListener(this)
        findViewById<AppCompatRatingBar>(R.id.mAppScoreDialogRatingBar).onRatingBarChangeListener =
            this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mAppScoreDialogCancel -> {
                dismiss()

            }
            R.id.mAppScoreDialogConfirm -> {
                listener.appScoreConfirm(isCanGoAppStore)
                dismiss()

            }
        }
    }

    interface AppScoreListener {
        fun appScoreConfirm(goAppStore: Boolean = false)
    }

    /**
     * The fromUser flag is ignored, so a rating set from code updates the flag the same way as a
     * tap.
     */
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        isCanGoAppStore = rating >= goAppStoreMinRating
    }

}
