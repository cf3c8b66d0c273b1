/*
 * Mutable holder of three string fields: lang, userid and token.
 */
package com.zj.provider.service.user_level.api

class OtherRequestInfo {
	var lang: String = ""
	var userid = ""
	var token = ""
}
