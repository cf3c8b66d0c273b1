/*
 * Declares a single no-argument callback, onHide, with no result.
 */
package com.ixrazo.baselibrary.intface;

public interface OnHideWarningListener {
    public void onHide();
}
