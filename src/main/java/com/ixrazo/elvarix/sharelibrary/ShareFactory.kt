/*
 * Static entry point that returns the IShare which ShareManager.getInstance gives for a context.
 */
package com.ixrazo.elvarix.sharelibrary

import android.content.Context

class ShareFactory {
    companion object {
        fun getShareManager(context: Context): IShare {
            return ShareManager.getInstance(context)
        }
    }
}
