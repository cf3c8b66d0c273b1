/*
 * Error for responses whose result code is a string rather than an integer.
 */
package com.ixrazo.baselibrary.rx

class BaseGameException(val code: String, val msg: String) : Throwable()
