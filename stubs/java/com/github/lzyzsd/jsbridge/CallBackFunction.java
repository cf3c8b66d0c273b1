// Stand-in for JsBridge 1.x (com.github.lzyzsd.jsbridge.CallBackFunction), which no registry here
// serves: sends a handler's answer back to the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
