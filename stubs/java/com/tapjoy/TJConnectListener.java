// Stand-in for the Tapjoy SDK (no Tapjoy server here): connecting fails and placements have no content.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
