package com.ixrazo.baselibrary.common

/**
 * 用户行为的状态值，
 * 何为关注，何为点赞等
 */
class UserBehaviorStatus {


    /**
     * Follow, subscribe, like and collection states all use 0 and 1, so a bare Int does not show
     * which kind of status it holds.
     */
    companion object {
        //用户没有被关注，0
        val NO_FOLLOW = 0
        //粉丝数量递增单位
        val FANS_ADD_UNITS = 1
        //订阅数量递增单位
        val SUBSCRIBE_ADD_UNITS = 1
        //用户被关注，1
        val FOLLOW = 1
        //用户已订阅，1
        val SUBSCRIBED = 1

        //用户没有订阅，0
        val NO_SUBSCRIBED = 0


        //用户信息的性别：
        //男性 为  1
        val SEX_MALE = 1
        //女性 为  2
        val SEX_GIRL = 2


        //用户没有点赞，0
        val NO_LIKE = 0
        //用户点赞
        val LIKE = 1
        //用户没有收藏
        val NO_COLLECTION = 0
        //用户收藏过，1
        val COLLECTION = 1


    }
}
