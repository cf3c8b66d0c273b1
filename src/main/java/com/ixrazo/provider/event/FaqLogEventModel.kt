package com.ixrazo.provider.event

/**
 * 为了统计文章观看时长所用
 */
class FaqLogEventModel(val questionId:String, val action:Int)
