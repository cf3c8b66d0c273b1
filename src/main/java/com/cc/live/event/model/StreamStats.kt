package com.cc.live.event.model

/** The broadcaster's local video figures of one report. */
class StreamStats {
    var bitrate = 0
    var frameRate = 0
    var rendererOutputFrameRate = 0
    var targetBitrate = 0
    var targetFrameRate = 0
    var qualityAdaptIndication = 0
    var encodedBitrate = 0
    var encodedFrameWidth = 0
    var encodedFrameHeight = 0
    var encodedFrameCount = 0
    var codecType = 0
    var txPacketLossRate = 0
    var captureFrameRate = 0
    var captureBrightnessLevel = 0
}
