// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd.JZUserActionStd): the user actions of a JzvdStd.
package cn.jzvd;

public interface JZUserActionStd extends JZUserAction {
    int ON_CLICK_START_THUMB = 101;
}
