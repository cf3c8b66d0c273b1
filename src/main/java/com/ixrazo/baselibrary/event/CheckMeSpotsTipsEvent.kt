package com.ixrazo.baselibrary.event

//检查Me页面的提示点
class CheckMeSpotsTipsEvent
