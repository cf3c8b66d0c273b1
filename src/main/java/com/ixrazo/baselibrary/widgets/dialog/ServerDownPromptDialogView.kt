/*
 * Shows a prompt whose message and action-button text depend on the type string passed in, which
 * is one of the three companion constants. initData fills both texts from string resources, and
 * initListeners wires the close control and the action button to onClick. onClick then routes an
 * action tap to the listener by the same type and dismisses.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView

class ServerDownPromptDialogView(
    context: Context, val type: String, val listener: ServerDownPromptListener
) : MyBaseNoDissmissDialogView(context), View.OnClickListener {

    /**
     * Type keys are compared with == against the constructor's type. Any other string leaves the
     * layout's own texts in place and makes the action button only dismiss.
     */
    companion object{
        val SERVER_DOWN_PROMPT_TYPE_FEED = "server_down_prompt_type_feed"
        val SERVER_DOWN_PROMPT_TYPE_GAME = "server_down_prompt_type_game"
        val SERVER_DOWN_PROMPT_TYPE_UPDATE = "server_down_prompt_type_update"
    }

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the one its type
     * needs.
     */
    interface ServerDownPromptListener {
        /**
         * 点击feed
         */
        fun clickFeed(){}
        /**
         * 点击game
         */
        fun clickGame(){}
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {

        if(type == SERVER_DOWN_PROMPT_TYPE_FEED){
            findViewById<AppCompatTextView>(R.id.mServerDownPromptDialogContent).text = context.getString(R.string.Play_some_games_and_come_back_later)
            findViewById<AppCompatTextView>(R.id.mServerDownPromptDialogDoIt).text = context.getString(R.string.Press_to_enter_game)
        }else if(type == SERVER_DOWN_PROMPT_TYPE_UPDATE){
            findViewById<AppCompatTextView>(R.id.mServerDownPromptDialogContent).text = context.getString(R.string.You_can_try_to_reconnect_later)
            findViewById<AppCompatTextView>(R.id.mServerDownPromptDialogDoIt).text = context.getString(R.string.OK)
        } else if(type == SERVER_DOWN_PROMPT_TYPE_GAME){
            findViewById<AppCompatTextView>(R.id.mServerDownPromptDialogContent).text = context.getString(R.string.Watch_some_videos_and_come_back_later)
            findViewById<AppCompatTextView>(R.id.mServerDownPromptDialogDoIt).text = context.getString(R.string.Press_to_enter_video)
        }
    }

    override fun initListeners() {
        findViewById<RelativeLayout>(R.id.mServerDownPromptDialogClose).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mServerDownPromptDialogDoIt).setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.main_server_down_prompt_window_dialog_layout

    override fun onClick(v: View) {
        when (v.id) {
            // Closing dismisses without calling the listener.
            R.id.mServerDownPromptDialogClose -> dismiss()
            R.id.mServerDownPromptDialogDoIt -> {
                // UPDATE has no branch here, so its OK button just dismisses. FEED calls clickFeed
                // and GAME calls clickGame.
                when (type) {
                    SERVER_DOWN_PROMPT_TYPE_FEED -> listener.clickFeed()
                    SERVER_DOWN_PROMPT_TYPE_GAME -> listener.clickGame()
                }

                // Runs after the callback, whatever the type.
                dismiss()
            }

        }
    }
}
