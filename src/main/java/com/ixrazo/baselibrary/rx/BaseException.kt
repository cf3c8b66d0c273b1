/*
 * Error that carries a numeric server result code and an optional message through an Rx stream.
 */
package com.ixrazo.baselibrary.rx

class BaseException(val code: Int, val msg: String?) : Throwable()
