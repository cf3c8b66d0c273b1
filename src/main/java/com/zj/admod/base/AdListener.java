package com.zj.admod.base;

/*
 Base ad listener for AdMod. callback for initialize the AdMod and handle errors.
 */
public interface AdListener {
    /**
     * Identifies this listener in Util; errors go only to listeners whose token equals this one.
     */
    String getToken();
    void initAdError(AdType[] errorAdType, String errorMessage);
    void initAdSuccess(AdType[] initializeAdType);
    void onError(AdType adType, String errorMessage);
}
