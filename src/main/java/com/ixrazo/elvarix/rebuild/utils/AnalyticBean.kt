/*
 * Contract for four fixed analytics tag strings, one per tag kind.
 */
package com.ixrazo.elvarix.rebuild.utils

interface AnalyticBean {
    fun getUmTag():String
    fun getCaTag():String
    fun getNvTag():String
    fun getSaTag():String
}
