// Stand-in for JsBridge 1.x (com.github.lzyzsd.jsbridge.BridgeHandler): handles one named call from the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
