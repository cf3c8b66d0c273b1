/*
 * Maps a channel type to a list delegate: types 1 and 2 get the short-series delegate, and 0 or
 * any other value gets the common one.
 */
package com.zj.rebuild.partition.factory

class VideoListDelegateFactory {

    companion object {
        fun getRequestDelegate(type: Int): RankVideoListDelegate {
            val requestor: RankVideoListDelegate = when(type) {
                0 -> CommonVideoListDelegate()
                1,2 -> ShortVideoListDelegate()
                else -> CommonVideoListDelegate()
            }
            return requestor
        }
    }
}
