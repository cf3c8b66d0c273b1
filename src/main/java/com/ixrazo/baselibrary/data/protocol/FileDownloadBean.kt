package com.ixrazo.baselibrary.data.protocol

/*
 * @param watermarkVideoUri 添加水印之后的视频的下载地址
 */

data class FileDownloadBean(
    val watermarkVideoUri: String
)
