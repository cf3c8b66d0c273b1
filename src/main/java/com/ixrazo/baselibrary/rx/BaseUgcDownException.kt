/*
 * Error raised by BaseUgcDownFunc for non-200 codes; it holds the code and the message.
 */
package com.ixrazo.baselibrary.rx

class BaseUgcDownException(val code: Int, val msg: String) : Throwable()
