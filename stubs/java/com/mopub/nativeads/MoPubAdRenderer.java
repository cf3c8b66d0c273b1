// Stand-in for the MoPub native-ads SDK and its Pangle/Mintegral renderers (discontinued; no ad server here): requests answer "no fill".
package com.mopub.nativeads;

/** Renders a native ad into a layout. */
public interface MoPubAdRenderer {
}
