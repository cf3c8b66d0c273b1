/*
 * Mutable httpCode plus content typed Any, which readers must cast before use.
 */
package com.zj.provider.service.home.treasure.bean

data class DeWuInfo(var httpCode: Int, var content: Any)
