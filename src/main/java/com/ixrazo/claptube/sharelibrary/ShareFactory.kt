/*
 * Entry point that hands out the shared ShareManager instance as an IShare.
 */
package com.ixrazo.claptube.sharelibrary

import android.content.Context

class ShareFactory {
    companion object {
        fun getShareManager(context: Context): IShare {
            return ShareManager.getInstance(context)
        }
    }

}
