package com.zj.provider.service.user_level.beans

import java.io.Serializable

/**
 * Implements Serializable, so field names and types shape its serialized form. Every field starts
 * null, so readers must handle missing values.
 */
class CashBindResult : Serializable {
    var banktransferDocumentId: String? = null  //Document ID number
    var banktransferAccount: String? = null  //Account number or phone number
    var banktransferAccountType: String? = null //Account type
    var banktransferName: String? = null //Name
    //banktransfer bank details
    var banktransferCheckdigit: String? = null
    var banktransferBankCode: String? = null
    var banktransferBankbranch: String? = null
    var banktransferPhone: String? = null
}
