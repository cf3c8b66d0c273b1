package com.zj.player.ut;

import androidx.annotation.Nullable;

import com.zj.player.base.InflateInfo;
import com.zj.player.z.ZController;

import java.util.List;

/**
 * The view side of a ZController: the player reports its state changes here. Written in Java so
 * that implementations may take the path as nullable or not.
 */
public interface Controller {

    void onPlay(String path, boolean isRegulate);

    void onPause(String path, boolean isRegulate);

    void onCompleted(String path, boolean isRegulate);

    void onError(Exception e);

    default void onPrepare(String path, long videoSize, boolean isRegulate) {
    }

    default void onLoading(String path, boolean isRegulate) {
    }

    default void onStop(String path, boolean isRegulate) {
    }

    default void onDestroy(String path, boolean isRegulate) {
    }

    default void onSeekChanged(int seek, long buffered, boolean fromUser, long played, long videoSize) {
    }

    default void onSeekingLoading(@Nullable String path) {
    }

    default void updateCurPlayerInfo(int volume, float speed) {
    }

    /** Where the render is placed; null keeps it out of any view. */
    @Nullable
    default android.view.ViewGroup getControllerRootView() {
        return null;
    }

    default boolean keepScreenOnWhenPlaying() {
        return true;
    }

    /** Where the render goes when getControllerRootView gives no view. */
    @Nullable
    default InflateInfo getControllerInfo() {
        return null;
    }

    /** The player that now drives this view. */
    default void onControllerBind(@Nullable ZController<?, ?> controller) {
    }

    default void updateCurPlayingQuality(@Nullable PlayQualityLevel currentQ, @Nullable List<PlayQualityLevel> allQ) {
    }
}
