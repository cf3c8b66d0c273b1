/*
 * Holds the user center's numeric and string codes in nested classes, read as
 * UserCenterConstant.TYPE_PHONE or UserCenterConstant.TypesRewards.REWARD_COIN. They are plain val
 * rather than const val, so Java callers reach them through the Companion getters.
 */
package com.ixrazo.usercenter.common

class UserCenterConstant {


    /**
     * The reward codes skip 3, and REWARD_MORE (4) comes after 5 and 6, so ordering by value does
     * not follow the declaration order.
     */
    class TypesRewards{
        companion object {
            val NO_REWARD = 0
            val REWARD_COIN = 1
            val REWARD_CASH = 2
            val REWARD_FISH = 5
            val REWARD_PEARL = 6
            val REWARD_MORE = 4
        }

    }

    class RewardType{
        companion object {
            val TYPE_COIN = "coin"
            val TYPE_CENT = "cent"
        }

    }

    companion object {

        /**
         * Each profile field has its own code, and the numbers are neither contiguous nor in
         * order.
         */
        val TYPE_BIRTHDAY : Int = 1
        val TYPE_PHONE : Int = 2
        val TYPE_EMAIL : Int  = 3
        val TYPE_INTRODUCTION : Int = 12
        val TYPE_LOCATION : Int = 11
        val TYPE_HEAD_PORTRAIT : Int = 5
        val TYPE_GENDER : Int = 8
        val TYPE_PAYPAL : Int = 9
        val TYPE_LOCAL_LANGUAGE : Int = 14
        val TYPE_USERNAME : Int = 10

        val COINTYPE = 1
        val CASHYYPE = 2

        val JUMP_FORM_PERSONAL_INFO_TYPE : Int = 1

        val USER_FOCUS_SYSTEM_SIZE : Int = 10
        val USER_FOCUS_SYSTEM_START_PAGE : Int = 1
    }



}
