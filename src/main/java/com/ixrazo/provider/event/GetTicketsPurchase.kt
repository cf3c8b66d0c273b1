package com.ixrazo.provider.event

/*
* 购买门票成功之后，同步更新全局的门票数据
* */
class GetTicketsPurchase
