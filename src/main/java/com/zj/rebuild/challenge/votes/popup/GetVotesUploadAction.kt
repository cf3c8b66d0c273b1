/*
 * Opens the upload-method popup over the activity's content view for the dialog's group, passing
 * an empty group id when none is set.
 */
package com.zj.rebuild.challenge.votes.popup

import com.zj.provider.common.getContentView
import com.zj.provider.views.pop.UploadMethodPop

internal class GetVotesUploadAction(
    private val dialog: GetVotesDialog<*>
) : () -> Unit {
    override fun invoke() {
        UploadMethodPop.show(
            dialog.act.getContentView().findViewById(android.R.id.content),
            false,
            dialog.data.insGroupId.orEmpty()
        )
    }
}
