// Stand-in for EasyRefreshLayout 1.x (com.ajguan.library.State): the phases of a pull to refresh.
package com.ajguan.library;

public enum State {
    RESET, PULL, REFRESHING, COMPLETE
}
