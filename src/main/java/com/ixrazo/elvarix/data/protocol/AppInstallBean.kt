package com.ixrazo.elvarix.data.protocol

// 安装信息的bean类
data class AppInstallBean(val sign: String, val nonce: String, val timestamp: Long)
