// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd.Jzvd) with the members this app's fork (BaseSpeedPlayer,
// the com.ixrazo.provider players) uses, which no usable registry build provides: a video player view.
// One player plays at a time (JzvdMgr); it plays through JZMediaManager's MediaPlayer into a
// TextureView and moves through the states normal, preparing, playing, pause, auto-complete, error.
package cn.jzvd;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixrazo.baselibrary.data.protocol.PlayerInfoBean;

public abstract class Jzvd extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;

    public static final int CURRENT_STATE_IDLE = -1;
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** The fork's watch status: the video was not (STATUS_ON) or was (STATUS_OK) watched to its end. */
    public static final int STATUS_ON = 0;
    public static final int STATUS_OK = 1;

    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public static int VIDEO_IMAGE_DISPLAY_TYPE = 0;
    /** The length of the video now set up, in ms, as the app reports it (setVideoTotalTime). */
    public static long videoTotalTime;
    public static JZUserAction JZ_USER_EVENT;

    public int currentState = CURRENT_STATE_IDLE;
    public int currentScreen = SCREEN_WINDOW_NORMAL;
    public JZDataSource jzDataSource;
    public PlayerInfoBean mVideoInfo = new PlayerInfoBean(0, "", "", STATUS_ON, "", 0, "", "", "", 0, false);
    /** The fork's orientation of the video frame (horizontal or vertical), set by the lists. */
    public int mScreenState;
    public ViewGroup textureViewContainer;
    /** The fork's names: the surface's container, and the list row's video (id, state, place, origin). */
    public ViewGroup surfaceParent;
    public int mPid;
    public int mStatus;
    public int mFeedOrder;
    public boolean isDrag;
    public String mVideoFrom;

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        inflate(context, getLayoutId(), this);
        textureViewContainer = findViewById(R.id.surface_container);
        surfaceParent = textureViewContainer;
        if (textureViewContainer != null) textureViewContainer.setOnTouchListener(this);
    }

    // ---- static controls ----

    public static void releaseAllVideos() {
        JzvdMgr.completeAll();
        JZMediaManager.instance().releaseMediaPlayer();
        JZMediaManager.instance().savedSurfaceTexture = null;
        JZMediaManager.instance().surface = null;
    }

    public static void goOnPlayOnPause() {
        Jzvd current = JzvdMgr.getCurrentJzvd();
        if (current == null) return;
        if (current.currentState == CURRENT_STATE_AUTO_COMPLETE || current.currentState == CURRENT_STATE_NORMAL
                || current.currentState == CURRENT_STATE_ERROR) {
            releaseAllVideos();
        } else if (current.currentState == CURRENT_STATE_PLAYING) {
            JZMediaManager.pause();
            current.onStatePause();
        }
    }

    public static void goOnPlayOnResume() {
        Jzvd current = JzvdMgr.getCurrentJzvd();
        if (current != null && current.currentState == CURRENT_STATE_PAUSE) {
            current.onStatePlaying();
            JZMediaManager.start();
        }
    }

    /** Leaves full screen if a player is in it; true when the back press was used for that. */
    public static boolean backPress() {
        Jzvd current = JzvdMgr.getCurrentJzvd();
        if (current != null && current.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            current.clearFloatScreen();
            return true;
        }
        return false;
    }

    public static void setVideoImageDisplayType(int type) {
        VIDEO_IMAGE_DISPLAY_TYPE = type;
    }

    public void setVideoTotalTime(long time) {
        videoTotalTime = time;
    }

    public void setVideoInfoDate(PlayerInfoBean info) {
        if (info != null) mVideoInfo = info;
    }

    // ---- set up and start ----

    public void setUp(String url, String title, int screen) {
        setUp(new JZDataSource(url, title), screen);
    }

    public void setUp(JZDataSource jzDataSource, int screen) {
        if (this.jzDataSource != null && jzDataSource.getCurrentUrl() != null
                && this.jzDataSource.containsTheUrl(jzDataSource.getCurrentUrl())) {
            return;
        }
        if (JzvdMgr.getCurrentJzvd() == this) releaseAllVideos();
        this.jzDataSource = jzDataSource;
        this.currentScreen = screen;
        onStateNormal();
    }

    /** The fork's start from a list or the details page: plays the source that setUp gave, if any. */
    public void startPlay() {
        if (jzDataSource != null) startVideo();
    }

    public void startVideo() {
        Jzvd current = JzvdMgr.getCurrentJzvd();
        if (current != null && current != this) releaseAllVideos();
        JzvdMgr.setCurrentJzvd(this);
        JZMediaManager.setDataSource(jzDataSource);
        addTextureView();
        onStatePreparing();
    }

    private void addTextureView() {
        if (textureViewContainer == null) {
            JZMediaManager.instance().prepare();
            return;
        }
        JZMediaManager manager = JZMediaManager.instance();
        if (manager.textureView != null && manager.textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) manager.textureView.getParent()).removeView(manager.textureView);
        }
        manager.savedSurfaceTexture = null;
        manager.surface = null;
        manager.textureView = new TextureView(getContext().getApplicationContext());
        manager.textureView.setSurfaceTextureListener(manager);
        textureViewContainer.addView(manager.textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void removeTextureView() {
        JZMediaManager manager = JZMediaManager.instance();
        if (manager.textureView != null && manager.textureView.getParent() == textureViewContainer && textureViewContainer != null) {
            textureViewContainer.removeView(manager.textureView);
        }
    }

    // ---- media callbacks (main thread) ----

    public void onPrepared() {
        onStatePrepared();
        onStatePlaying();
    }

    public void onAutoCompletion() {
        onEvent(JZUserAction.ON_AUTO_COMPLETE);
        onStateAutoComplete();
    }

    /** Called when this player stops being the current one. */
    public void onCompletion() {
        onStateNormal();
        removeTextureView();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) clearFloatScreen();
    }

    public void onError(int what, int extra) {
        if (what != 38 && extra != -38 && what != -38) {
            onStateError();
            if (JzvdMgr.getCurrentJzvd() == this) JZMediaManager.instance().releaseMediaPlayer();
        }
    }

    public void onInfo(int what, int extra) {
    }

    // ---- states ----

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
    }

    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
    }

    public void onStatePrepared() {
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
    }

    // ---- windows ----

    public void startWindowFullscreen() {
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        JZUtils.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);
        onEvent(JZUserAction.ON_ENTER_FULLSCREEN);
    }

    /** Leaves full screen (the fork's name for it). */
    public void clearFloatScreen() {
        currentScreen = SCREEN_WINDOW_NORMAL;
        JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
        onEvent(JZUserAction.ON_QUIT_FULLSCREEN);
    }

    public void startWindowTiny() {
        currentScreen = SCREEN_WINDOW_TINY;
    }

    // ---- input ----

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    // ---- events ----

    public void onEvent(int type) {
        onEvent(type, 1f);
    }

    public void onEvent(int type, float speed) {
        if (JZ_USER_EVENT != null && jzDataSource != null) {
            String form = mVideoInfo != null ? mVideoInfo.mVideoFrom : "";
            JZ_USER_EVENT.onEvent(type, jzDataSource.getCurrentUrl(), currentScreen, form, speed, mVideoInfo);
        }
    }
}
