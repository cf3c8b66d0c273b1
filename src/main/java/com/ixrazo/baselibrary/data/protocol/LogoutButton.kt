/*
 * Holds android and ios boolean flags, both true unless set otherwise.
 */
package com.ixrazo.baselibrary.data.protocol

class LogoutButton{
    var android: Boolean = true
    var ios: Boolean = true
}
