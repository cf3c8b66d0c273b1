/*
 * Holds a calling code that starts as "1" and can be changed or set to null.
 */
package com.ixrazo.logincenter.data.protocol

class CallingCodeInfo {
    var callingCode: String? = "1"
}
