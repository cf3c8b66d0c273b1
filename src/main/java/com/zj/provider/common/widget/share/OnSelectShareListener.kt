/*
 * Callback through which the share popup reports the SharePlatform picked, with its context.
 */
package com.zj.provider.common.widget.share

import android.content.Context

interface OnSelectShareListener {
    fun selectShareType(context: Context, pl: SharePlatform)
}
