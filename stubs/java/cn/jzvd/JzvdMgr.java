// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd.JzvdMgr): which player is playing now.
package cn.jzvd;

public class JzvdMgr {
    private static Jzvd firstFloor;

    public static Jzvd getCurrentJzvd() {
        return firstFloor;
    }

    public static void setCurrentJzvd(Jzvd jzvd) {
        firstFloor = jzvd;
    }

    public static void completeAll() {
        if (firstFloor != null) {
            Jzvd jzvd = firstFloor;
            firstFloor = null;
            jzvd.onCompletion();
        }
    }
}
