package com.zj.rebuild.im.fragment

import com.zj.ccIm.core.bean.PrivateFansEn
import com.zj.rebuild.personal.upload.RequestListHelper

/**
 * Connects the private-fans list to its delegate and adds no behaviour of its own.
 */
class PrivateMessageListHelper(delegate: PrivateInfoListDelegate)
    : RequestListHelper<PrivateFansEn>(delegate)
