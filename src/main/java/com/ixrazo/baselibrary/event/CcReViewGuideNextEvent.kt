package com.ixrazo.baselibrary.event

//点击去看看，跳转到下一步引导
class CcReViewGuideNextEvent
