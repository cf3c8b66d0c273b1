package com.zj.ccIm.core.bean

/**
 * A change of the user's assets that a screen routes to the others (IMHelper.route with
 * "assets_changed"): sparks and diamonds gained (or spent, negative), and coins when they changed.
 */
class AssetsChanged(val sparks: Int, val diamonds: Int, val coins: Int?)
