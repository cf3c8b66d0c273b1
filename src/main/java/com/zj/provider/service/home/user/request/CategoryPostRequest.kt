/*
 * Sent through the converter as the body of commitUserPreferCategory.
 */
package com.zj.provider.service.home.user.request

class CategoryPostRequest(
        var userid: Int,
        var token: String,
        var classify: List<String>
)
