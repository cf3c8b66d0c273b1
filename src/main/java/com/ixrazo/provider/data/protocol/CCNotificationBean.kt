package com.ixrazo.provider.data.protocol

//{
//"page": 1,
//"size": 1,
//"content": [
//{
//"messageId": "103",
//"title": "第10页第2条",
//"content": "内容",
//"image": "",
//"jumpPage": "",
//"sendTime": "1559011534000"
//}
//]
//}

data class CCNotificationBean(
    val content: List<NotificationContent>,
    val page: Int,
    val size: Int ,
    val lastId: Int

)
