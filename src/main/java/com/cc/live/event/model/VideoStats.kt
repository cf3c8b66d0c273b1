package com.cc.live.event.model

/** A remote stream's video figures of one report, as the audience receives it. */
class VideoStats {
    var uid = 0
    var delay = 0
    var width = 0
    var height = 0
    var receivedBitrate = 0
    var decoderOutputFrameRate = 0
    var rendererOutputFrameRate = 0
    var packetLossRate = 0
    var rxStreamType = 0
    var totalFrozenTime = 0
    var frozenRate = 0
    var totalActiveTime = 0
    var publishDuration = 0
}
