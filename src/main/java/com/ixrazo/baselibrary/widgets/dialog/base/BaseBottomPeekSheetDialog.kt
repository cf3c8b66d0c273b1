package com.ixrazo.baselibrary.widgets.dialog.base

/** The bottom sheet opened to a peek height: the base library's BaseBottomSheetDialog under the name the ranking dialogs use. */
typealias BaseBottomPeekSheetDialog = com.ixrazo.baselibrary.utils.BaseBottomSheetDialog
