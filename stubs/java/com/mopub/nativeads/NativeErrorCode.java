// Stand-in for the MoPub native-ads SDK and its Pangle/Mintegral renderers (discontinued; no ad server here): requests answer "no fill".
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
