/*
 * Mutable holder of an integer code and an optional payload, null by default.
 */
package com.zj.rebuild.im.bean

class RouteMessage<T>(var code: Int) {

    var data : T? = null

    constructor(data: T?, code: Int) : this(code) {
        this.data = data
    }

}
