/*
 * Callback delivering fetched share data, possibly null.
 */
package com.ixrazo.sharemiddleware

import com.ixrazo.sharemiddleware.data.protocol.ShareBean

interface OnShareInfoCallBack {
    fun onCallBack(share: ShareBean?)

}
