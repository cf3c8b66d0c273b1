// Stand-in for the Tapjoy SDK (no Tapjoy server here): connecting succeeds, and a placement's content is an offerwall window with no offers.
package com.tapjoy;

public interface TJPlacementVideoListener {
    void onVideoStart(TJPlacement placement);

    void onVideoError(TJPlacement placement, String message);

    void onVideoComplete(TJPlacement placement);
}
