/*
 * Keeps a per-user record of which notification message ids have been pushed, stored as a JSON
 * list of UserNotificationStatisticsBean in LoginUtils.userNotificationStatistics. Each bean's
 * msgStr holds the ids, each followed by "|". Adding an id reads the whole list, changes it in
 * memory and writes it all back, while the lookup only reads and splits.
 */
package com.ixrazo.baselibrary.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.data.protocol.UserNotificationStatisticsBean

object UserNotificationStatisticsUtils {
    //给用户添加已推送消息id
    fun addMsgByUserId(userId: Int, msgId: Int){
        //获取已有数据
        val gson = Gson()

        // Gson returns null for a null source string, so the first add creates a new list.
        val list = gson.fromJson<MutableList<UserNotificationStatisticsBean>>(
            LoginUtils.userNotificationStatistics,
            object : TypeToken<List<UserNotificationStatisticsBean>>() {}.type
        )

        if(list == null){
            val list = ArrayList<UserNotificationStatisticsBean>()
            list.add(UserNotificationStatisticsBean(userId,"${msgId}|"))

            LoginUtils.userNotificationStatistics = Gson().toJson(list)
        }else {
            var isHave = false
            list?.forEach {
                if(it.userId == userId){
                    isHave = true
                }
            }
            if(isHave){
                // Only the first bean for the user is updated, and nothing checks for repeats:
                // adding 7 to "3|" gives "3|7|", and adding 7 again gives "3|7|7|".
                list!!.first { it.userId == userId }.also {
                    it.msgStr += "${msgId}|"
                }
            }else{
                list!!.add(UserNotificationStatisticsBean(userId,"${msgId}|"))
            }


            LoginUtils.userNotificationStatistics = Gson().toJson(list)
        }

    }

    //判断用户有没有被推送过这条消息
    fun isHaveMsgByUserId(userId: Int, msgId: Int): Boolean{
        //获取已有数据
        val gson = Gson()

        val list = gson.fromJson<List<UserNotificationStatisticsBean>>(
            LoginUtils.userNotificationStatistics,
            object : TypeToken<List<UserNotificationStatisticsBean>>() {}.type
        )

        if(list == null){
            return false
        }else {
            var isHave = false
            list?.forEach {
                if(it.userId == userId){
                    isHave = true
                }
            }
            if(isHave){
                val userNotificationStatisticsBean =
                    list!!.first { it.userId == userId }
                //消息id以"|"分隔存储
                return userNotificationStatisticsBean.msgStr!!.split("|").contains("${msgId}")
            }else{
                return false
            }
        }
    }
}
