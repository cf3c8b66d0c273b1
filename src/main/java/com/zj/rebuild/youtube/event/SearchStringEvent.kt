/*
 * Carries an optional search string and the SearchStringType it is meant for.
 */
package com.zj.rebuild.youtube.event

class SearchStringEvent(val searchStr: String?, val toType: SearchStringType) {
}
