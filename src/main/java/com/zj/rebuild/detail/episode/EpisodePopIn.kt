/*
 * What an episode popup asks of its controller: the current playback state and requests for a new
 * source.
 */
package com.zj.rebuild.detail.episode

interface EpisodePopIn {
    fun onPlayNewSource(d: Any)
    fun getCurrentPlayingId(): String
    fun getCurrentPlayingEpisodeIndex(): Int
    fun inFullMaxScreen(): Boolean
}
