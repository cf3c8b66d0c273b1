/*
 * Keeps the most recent unit id and ad type in memory; setAdInfo replaces both together, and both
 * read as empty until it is called.
 */
package com.alrebex.ow.core.manager

/**
 * Holds ad information.
 */
object AdInfoHolder {
    private var _unitId = ""
    private var _adType = ""

    fun setAdInfo(unitId: String, adType: String) {
        this._unitId = unitId
        this._adType = adType
    }

    val unitId: String
        get() = _unitId

    val adType: String
        get() = _adType
}
