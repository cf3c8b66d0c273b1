/*
 * One top user of a challenge record, Serializable so it can be nested in ChallengeRecordItemBean.
 */
package com.zj.provider.service.challenge.beans

import java.io.Serializable

class Top3user:Serializable {
    var avatar= ""
    var id =  ""
    var name= ""
}
