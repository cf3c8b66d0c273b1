/*
 * Builds a full-screen help overlay with three fixed lists of question-and-answer entries,
 * labelled "general", "discovery" and "rewards", and shows it over a FragmentActivity's content.
 * The constructor inflates the layout, fills each RecyclerView with a QAAdapter, loads an optional
 * header image with Glide and registers a back-press callback that starts disabled. show() records
 * an impression event, marks the view attached, enables that callback and adds the view to the
 * activity content. dismiss() reverses these steps. Only show() and dismiss() change the attached
 * flag and the callback's enabled state, and they change them together.
 */
package com.alrebex.ow.mvp.view.dialog

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.open.R
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.QuestionAnswer
import com.alrebex.ow.mvp.view.fragment.adapter.QAAdapter
import com.alrebex.ow.track.EventTracker
import com.bumptech.glide.Glide

/**
 * Extends FrameLayout and is created in code from an activity and a config rather than from XML,
 * so the standard View constructors are absent and the lint check is suppressed. The content is
 * built once in init, so the same instance can be shown and dismissed repeatedly.
 */
@SuppressLint("ViewConstructor")
class QADialog(
    activity: FragmentActivity,
    owConfig: OWConfig
) : FrameLayout(activity) {

    // Only enabled while the dialog is shown, so back presses close it
    private val mBackPressedCallback = object : OnBackPressedCallback(false) {
        // The isAttached() check also makes a press that arrives after dismiss() do nothing.
        override fun handleOnBackPressed() {
            if (isAttached()) {
                dismiss()
            }
        }
    }

    /**
     * True between show() and dismiss(). The back callback reads it to decide whether to close.
     */
    private var attached: Boolean = false
    private val mActivity: FragmentActivity
    private val mOWConfig: OWConfig

    init {
        mActivity = activity
        mOWConfig = owConfig
        // Inflates the layout into this FrameLayout as its root, so the returned view is this
        // layout and the later lookups find the inflated children.
        val question = inflate(activity, R.layout.roulax_layout_fragment_qa, this)
        val recyclerView1 = question.findViewById<RecyclerView>(R.id.roulax_question_rv_1)
        // The third argument labels the group this adapter serves. All three adapters share the
        // same owConfig.
        val adapter1 = QAAdapter(activity, owConfig, "general")
        adapter1.setData(
            mutableListOf(
                QuestionAnswer(
                    question = "How does Zentro ow work？",
                    answer = "Zentro ow rewards you for the time.you spend in apps.Pick any apps from your apps feed,play it and profit from the first minute!The longer you play the game,the more rewards tiy will earn.You need to open the app you want to play, so we can time and issue rewards for you"
                )
            )
        )
        recyclerView1.adapter = adapter1

        val recyclerView2 = question.findViewById<RecyclerView>(R.id.roulax_question_rv_2)
        val adapter2 = QAAdapter(activity, owConfig, "discovery")
        adapter2.setData(
            mutableListOf(
                QuestionAnswer(
                    question = "I selected an app, but it shows as 'pending'",
                    answer = "When the status of the task is Pending, please wait patiently. Our reward distribution needs the approval of the advertiser. You can continue to play the game. If the advertiser approves, we will distribute the reward to you according to your game time!"
                ),
                QuestionAnswer(
                    question = "Why do I not see new apps to collect rewards with?",
                    answer = "Our recommendation system determines whether an app is suitable for you or not. It looks like we currently cannot find a match for your profile or you have already tried all our offers. If you open your game feed again in a few days time, we should have some new apps for you to explore and play!"
                ),
                QuestionAnswer(
                    question = "I selected an app-but I keepgetting forwarded to the Play Store!",
                    answer = "Don't worry, this is what should happen! We can only reward your Zentro ow if you get the app from the Google Play Store."
                ),
                QuestionAnswer(
                    question = "How can I get different apps in my app feed?",
                    answer = "Our recommendation system handpicks those offers that you are guaranteed to love the most! Why don't you try them out to convince yourself? If you don't like the apps for some reasons, you can always come back in a few days time - we add new apps on a regular basis, so they will end up in your suggestions at some point."
                )
            )
        )
        recyclerView2.adapter = adapter2

        val recyclerView3 = question.findViewById<RecyclerView>(R.id.roulax_question_rv_3)
        val adapter3 = QAAdapter(activity, owConfig, "rewards")
        adapter3.setData(
            mutableListOf(
                QuestionAnswer(
                    question = "Why am I not getting rewards?",
                    answer = "Are you sure you already finished the current level completely? If not, keep playing for a few more minutes to get your reward - the \"Installed Apps\" section tells you how much more Zentro ow is needed per game. In other cases, it could also be that you already finished all the levels for this game. Why don't you try out a new game?\n\nOtherwise, you might want to refresh the game feed, restart this app or check your network connection - it could be that we have not processed all of your Zentro ow yet. We also do not grant rewards for apps that were removed from the device and downloaded again at a later time."
                ),
                QuestionAnswer(
                    question = "I played for very long but only got a few coins.",
                    answer = "Keep going, you probably only need to play a few more minutes to get there! Our Zentro ow reward mechanism gets more rewarding the longer you play. While you already earn from the first minute, the levels afterwards take a bit longer to complete - but they also give you a lot higher rewards! In your \"Installed Apps\" section, you can see in real-time how long it still takes you to reach your next reward. If you feel like the time isn't moving forward, you can try refreshing the game feed or check your network connection. Probably the system only needs a few more seconds to catch up with you! After you finished the last level, you can no longer earn with your Zentro ow - but you can move on to another game and start earning from scratch!"
                ),
                QuestionAnswer(
                    question = "I installed an app but it is not shown in my \"Installed Apps\"section",
                    answer = "You were probably just too fast! Please wait for the app to finish downloading to your device and refresh the offerwall. Otherwise please bear in mind that you have to get an app from the Google Play Store after you selected it from your Zentro ow game feed. If you have not downloaded the game from the Play Store or you went directly to the Play Store for the download without selecting it from the game feed, we cannot reward your Zentro ow."
                ),
                QuestionAnswer(
                    question = "Why don't I get rewarded every minute?",
                    answer = "Our Zentro ow reward mechanism gets more rewarding the longer you play. While you already earn from the first minute, the levels afterwards take a bit longer to complete - but they also give you a lot higher rewards! In your \"Installed Apps\" section, you can see in real-time how long it still takes you to reach your next reward."
                )
            )
        )
        recyclerView3.adapter = adapter3
        // The header back button closes the overlay the same way a system back press does.
        question.findViewById<ImageView>(R.id.btn_question_back).setOnClickListener {
            dismiss()
        }
        val iconView = question.findViewById<ImageView>(R.id.roulax_question_title_bg)
        // The header image is loaded only when the config carries a settings value with an app
        // image. Otherwise the layout's own content stays.
        owConfig.settingValue?.appImage?.let {
            Glide.with(iconView).load(it).into(iconView)
        }
        // The callback is registered with the activity as its lifecycle owner, so the dispatcher
        // drops it when the activity is destroyed. Because it starts disabled, back presses behave
        // normally until show() is called.
        activity.onBackPressedDispatcher.addCallback(
            activity,
            mBackPressedCallback
        )
    }

    fun isAttached(): Boolean {
        return attached
    }

    /**
     * The flag and the callback are set before the view is added, so a back press right after
     * show() finds the overlay attached. The view is added with MATCH_PARENT in both directions,
     * so it covers the whole content area.
     */
    fun show(){
        EventTracker.trackEvent(
            "ow_sp_impression", mOWConfig.unitIdValue, mOWConfig.resourceIdValue
        )
        attached = true
        mBackPressedCallback.isEnabled = true
        mActivity.addContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Only a view that still has a parent is detached and has its state cleared, so a second
     * dismiss() does nothing. The parent is cast to ViewGroup because removeView is declared
     * there.
     */
    fun dismiss(){
        parent?.let {
            attached = false
            mBackPressedCallback.isEnabled = false
            (it as ViewGroup).removeView(this)
        }
    }
}
