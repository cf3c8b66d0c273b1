package com.zj.browse.act

/**
 * The web container of the aquarium game, shown in portrait.
 */
class CCAquariumWebActivity : CCPortraitWebActivity()
