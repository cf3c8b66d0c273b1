// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd.JZUserAction) with the fork's event arguments:
// told of what the user does with a player.
package cn.jzvd;

import com.ixrazo.baselibrary.data.protocol.PlayerInfoBean;

public interface JZUserAction {
    int ON_CLICK_START_ICON = 0;
    int ON_CLICK_START_ERROR = 1;
    int ON_CLICK_START_AUTO_COMPLETE = 2;
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_AUTO_COMPLETE = 6;
    int ON_ENTER_FULLSCREEN = 7;
    int ON_QUIT_FULLSCREEN = 8;

    void onEvent(int type, Object url, int screen, String form, float speed);

    /** Without a speed: the same event at speed 0. */
    default void onEvent(int type, Object url, int screen, String form) {
        onEvent(type, url, screen, form, 0f);
    }

    void onEvent(int type, Object url, int screen, String form, float speed, PlayerInfoBean info);
}
