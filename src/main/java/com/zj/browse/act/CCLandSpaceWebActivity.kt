package com.zj.browse.act

/**
 * The web container shown in landscape (set in the manifest).
 */
class CCLandSpaceWebActivity : CCPortraitWebActivity()
