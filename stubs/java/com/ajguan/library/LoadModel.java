// Stand-in for EasyRefreshLayout 1.x (com.ajguan.library.LoadModel): whether a drag up at the end
// of the content asks for more (COMMON_MODEL, ADVANCE_MODEL) or not (NONE).
package com.ajguan.library;

public enum LoadModel {
    COMMON_MODEL, ADVANCE_MODEL, NONE
}
