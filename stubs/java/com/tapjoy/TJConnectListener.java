// Stand-in for the Tapjoy SDK (no Tapjoy server here): connecting succeeds, and a placement's content is an offerwall window with no offers.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
