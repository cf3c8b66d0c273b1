/*
 * Row kinds for the recommendation list: a header, or one user.
 */
package com.zj.rebuild.im.fragment

import com.zj.provider.service.im.IMRecommendUserInfo

sealed class RecommendModel {
    object Header : RecommendModel()

    data class User(val user: IMRecommendUserInfo) : RecommendModel()
}
