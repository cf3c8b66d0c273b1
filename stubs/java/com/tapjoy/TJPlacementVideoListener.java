// Stand-in for the Tapjoy SDK (no Tapjoy server here): connecting fails and placements have no content.
package com.tapjoy;

public interface TJPlacementVideoListener {
    void onVideoStart(TJPlacement placement);

    void onVideoError(TJPlacement placement, String message);

    void onVideoComplete(TJPlacement placement);
}
