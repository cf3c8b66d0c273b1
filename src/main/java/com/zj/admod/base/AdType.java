package com.zj.admod.base;

import androidx.annotation.NonNull;

/*
used to initialize new AdType and provide access to its ad data.
 */
public enum AdType {

    /**
     * Each constant holds process-wide state shared by every caller.
     */
    INTERSTITIAL, REWARDED;


    /*
    instance of the appropriate adapter value. first its adapter will be null, so if getDataInstance()
    is used before initAdData(data) was called, BaseErrorAdapter will be used.
     */
    private AdData<? extends AdAdapter> adData = new AdData<>(this, null);

    /*
    return the adapter instance for this AdType
     */
    @NonNull
    public AdData getDataInstance() {
        return adData;
    }

    /**
     * Replaces the AdData, so objects returned earlier by getDataInstance() keep the old adapter.
     */
    public <T extends AdAdapter> void initAdData(T t) {
        adData = new AdData<>(this, t);
    }
}
