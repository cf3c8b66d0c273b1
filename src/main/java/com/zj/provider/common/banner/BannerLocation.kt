/*
 * Enumerates banner placements, each paired with a fixed integer location code.
 */
package com.zj.provider.common.banner

enum class BannerLocation(val location: Int){
    GAME(1),

    ME(2),

    REWARD(3),

    DISCOVER(4);
}
