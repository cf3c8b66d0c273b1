package com.zj.im.chat.modle

/** Wraps a value that the app hands through the IM client to the observers of its class (IMHelper.route). */
class RouteInfo<T : Any>(val data: T)
