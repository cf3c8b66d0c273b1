/*
 * Unchecked base exception for this package, whose message is empty by default.
 */
package com.ixrazo.baselibrary.utils.anko

open class AnkoException(message: String = "") : RuntimeException(message)
