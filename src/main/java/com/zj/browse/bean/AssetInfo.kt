package com.zj.browse.bean

/**
 * 资产信息
 */
class AssetInfo(val gold: Int, val cash: Float)
