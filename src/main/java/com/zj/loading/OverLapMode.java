package com.zj.loading;

/**
 * How the loading view covers the content under it. FO floats over the content on a translucent
 * veil, so the content stays visible; without it the view covers the content with its background.
 */
public enum OverLapMode {
    FO
}
