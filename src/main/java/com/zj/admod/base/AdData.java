/*
 * Pairs an AdType with its adapter and routes isReady, show and loadAd to it along with a listener
 * token. When the adapter is null, the shared BaseErrorAdapter stands in and reports an error to
 * that token's listener.
 */
package com.zj.admod.base;

/*
handle details of ad data.
 */
public class AdData<T extends AdAdapter> {

    private final T data;
    private final AdType adType;

    AdData(AdType adType, T data) {
        this.data = data;
        this.adType = adType;
    }

    private AdAdapter getAdapter(AdType type, String token) {
        T child = getChildAdapter();
        return child == null ? BaseErrorAdapter.getErrorAdapter(token, type) : child;
    }

    private T getChildAdapter() {
        return data;
    }

    boolean isReady(String token) {
        return getAdapter(adType, token).isReady();
    }
    void show(String token) {
        getAdapter(adType, token).show();
    }
    public void loadAd(String token) {
        getAdapter(adType,token).load();
    }
}
