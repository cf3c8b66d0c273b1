package com.zj.player.ut

/**
 * The play qualities a player may be asked to switch to.
 */
enum class PlayQualityLevel {
    AUTO, LOW, MEDIUM, HIGH
}
