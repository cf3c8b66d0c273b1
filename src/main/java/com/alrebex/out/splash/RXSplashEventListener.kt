package com.alrebex.out.splash

/** Set on an RXSplashAd for its show, click and dismiss events; the built SDK calls none of its members. */
interface RXSplashEventListener
