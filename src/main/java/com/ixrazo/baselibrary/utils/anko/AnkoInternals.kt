package com.ixrazo.baselibrary.utils.anko

import com.ixrazo.baselibrary.ext.router.StartActivityUtils

/**
 * The intent helpers under the name that the anko-style extensions use.
 */
typealias AnkoInternals = StartActivityUtils
