package com.alrebex.out.nativead

/** Set on an RXNativeAd for its render, show, click and close events; the built SDK calls none of its members. */
interface RXNativeEventListener
