// Stand-in for the MoPub native-ads SDK and its Pangle/Mintegral renderers (discontinued; no ad server here): requests answer "no fill".
package com.mopub.nativeads;

public class PangleAdRenderer implements MoPubAdRenderer {
    private final PangleAdViewBinder viewBinder;

    public PangleAdRenderer(PangleAdViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
