/*
 * Declares one contract: any implementer must expose a read-only name string.
 */
package com.zj.webkit.proctol

interface WebJavaScriptIn {
    val name:String
}
