// Stand-in for EasyRefreshLayout 1.x (com.ajguan.library.IRefreshHeader): the header view that
// EasyRefreshLayout shows above its content and tells how the pull goes.
package com.ajguan.library;

public interface IRefreshHeader {
    void reset();

    void pull();

    void refreshing();

    void onPositionChange(float currentPos, float lastPos, float refreshPos, boolean isTouch, State state);

    void complete();
}
