/*
 * Wraps RecommendUserListDelegate in a RequestListHelper and adds tap handling after the delegate
 * has filled each row. Tapping the header logs an analytics event and calls request(true), which
 * asks the delegate for the list at its current offset. Tapping a user row opens a conversation
 * for that user's group.
 */
package com.zj.rebuild.im.fragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zj.analyticSdk.CCAnalytic
import com.zj.rebuild.im.act.ConversationActivity
import com.zj.rebuild.personal.upload.RequestListHelper

class RecommendUserListHelper :
    RequestListHelper<RecommendModel>(
        RecommendUserListDelegate()
    ) {

    override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: RecommendModel) {
        // Runs first so the row's views are filled before click listeners are set.
        super.bind(holder, position, data)

        when (data) {
            is RecommendModel.Header -> holder.itemView.setOnClickListener {
                CCAnalytic.get()?.trackEvent("click_button", "page_name" to "ClapHouse", "button_name" to "Rotate")
                // The delegate ignores the refresh flag and pages by its own offset, so each tap
                // moves on to the next batch.
                request(true)
            }
            is RecommendModel.User ->
                holder.itemView.setOnClickListener(object : View.OnClickListener {

                    override fun onClick(view: View?) {
                        val userId = data.user.userId
                        val groupId = data.user.groupId
                        val groupName = data.user.groupName

                        // All three fields must be present; if any is null, the tap does nothing.
                        if (userId != null && groupId != null && groupName != null) {
                            ConversationActivity.start(
                                holder.itemView.context,
                                userId,
                                groupId, groupName,
                                false,
                                false,
                                null,
                                null,
                                null
                            )
                        }
                    }

                })
        }


    }
}
