/*
 * A notification page with its paging values and the count of unclaimed notifications.
 */
package com.ixrazo.messagecenter.data.protocol

data class CCOfficialNotificationBean(val page: Int,
                                      val size: Int,
                                      val unclaimedNum: Int,
                                      val content: List<CCNewNotificationContent>)
