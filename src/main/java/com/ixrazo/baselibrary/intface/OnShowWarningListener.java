/*
 * Declares a single no-argument callback, onShow, with no result.
 */
package com.ixrazo.baselibrary.intface;

public interface OnShowWarningListener {
    public void onShow();
}
