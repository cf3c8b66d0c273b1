package com.ixrazo.provider.event

/**
 * 从新刷新游戏角标，去掉小红点
 */
class RefreshGameTipsRedSpotsEvent
