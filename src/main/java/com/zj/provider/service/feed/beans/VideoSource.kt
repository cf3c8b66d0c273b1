package com.zj.provider.service.feed.beans

/** The feed's video bean is the one of the home feed (com.zj.provider.service.home.feed.beans). */
typealias VideoSource = com.zj.provider.service.home.feed.beans.VideoSource
