/*
 * Describes one challenge record and implements Serializable so it can go through Java
 * serialization. Its top3user entries are Top3user objects, which are Serializable as well.
 */
package com.zj.provider.service.challenge.beans

import com.ixrazo.baselibrary.data.protocol.RewardRule
import java.io.Serializable

class ChallengeRecordItemBean : Serializable {
    var  bannerImage =""
    var  clipsVideo :String? = ""
    var  coverImage :String? = ""
    var  exampleVideo :String? = ""
    var  clipsVideoCover :String? = ""
    var  groupName :String? = ""
    var  groupInfoId  :String? = ""
    var  id:Int = 0
    var  introPage :String? = ""
    var  rewardRules:List<RewardRule>? = null
    var  startTime :String? = ""
    /**
     * Defaults to -1 rather than 0, so an unset status can be told apart from zero.
     */
    var  status :Int = -1
    var  stopTime:String? = ""
    var  isJoined = false
    var  latestFinish = false
    var  top3user:List<Top3user>? = null
    /**
     * Prints every field. Quoted nullable fields show null as text, so a null groupInfoId prints
     * as groupInfoId='null'. Update this line when adding fields.
     */
    override fun toString(): String {
        return "ChallengeRecordItemBean(bannerImage='$bannerImage', clipsVideo=$clipsVideo, coverImage='$coverImage', exampleVideo=$exampleVideo, clipsVideoCover=$clipsVideoCover, groupName=$groupName, groupInfoId='$groupInfoId', id=$id, introPage='$introPage', rewardRules='$rewardRules', startTime='$startTime', status=$status, stopTime='$stopTime', isJoined=$isJoined, latestFinish=$latestFinish, top3user=$top3user)"
    }


}
