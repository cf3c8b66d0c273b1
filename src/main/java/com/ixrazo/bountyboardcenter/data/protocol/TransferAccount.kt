/*
 * Holds a user's transfer account details: account, payee, phone, bank and identity fields, all
 * nullable and mutable so they can be filled in one by one.
 */
package com.ixrazo.bountyboardcenter.data.protocol

import java.io.Serializable

/**
 * Serializable, so a whole account can be written out by Java serialization.
 */
data class TransferAccount (
    var userId: Int? = null,				//用户ID
    var account: String? = null,			//用户帐号
    var name: String? = null,  			//收款人姓名
    var phone: String? = null,			//用户手机号码
    var accountType: String? = null,	//帐号类型
    var bankbranch: String?=  null,		//支行名字
    var checkdigit: String?= null,		//验证码
    var documentId: String?= null,		//身份证号
    var bankCode: String?= null			//銀行代碼
): Serializable
