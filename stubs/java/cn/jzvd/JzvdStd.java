// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd.JzvdStd) with the views and hooks this app's fork uses
// (speed and mute buttons, replay/share layer, float container, thumb container, dim layer): the
// player's controls. The layout (jz_layout_std in stubs/res, or a subclass's getLayoutId()) holds the
// views under the ids read in init().
package cn.jzvd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JzvdStd extends Jzvd {
    private static final long DISMISS_CONTROL_DELAY = 2500;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public ImageView thumbImageView;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    public ProgressBar loadingProgressBar;
    public ProgressBar bottomProgressBar;
    public TextView titleTextView;
    public TextView replayTextView;
    public View mRetryLayout;
    public ImageView mSpeedImage;
    public ImageView layout_silencing_logo;
    public View thumbLayoutContainer;
    public View mongolianLayerLayout;
    public View mDisplayFloatContainer;
    public ReplayShareLayer mReplayShareLayer;
    public TextView mVideoStateOrViewNum;
    /** The fork's upload-state marks (rejected, new, state, grade, voting grade); null where the layout has none. */
    public View mUpLoadStateRejectedText, mVideoCurrentStateNewImage, mVideoCurrentStateImage, mVideoCurrentGradeImage, mVideoCurrentVotingGradeImage;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissControlView = new Runnable() {
        @Override
        public void run() {
            dissmissControlView();
        }
    };

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        thumbImageView = findViewById(R.id.thumb);
        topContainer = findViewById(R.id.layout_top);
        bottomContainer = findViewById(R.id.layout_bottom);
        loadingProgressBar = findViewById(R.id.loading);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        titleTextView = findViewById(R.id.title);
        replayTextView = findViewById(R.id.replay_text);
        mRetryLayout = findViewById(R.id.retry_layout);
        mSpeedImage = findViewById(R.id.image_speed_logo);
        layout_silencing_logo = findViewById(R.id.layout_silencing_logo);
        thumbLayoutContainer = findViewById(R.id.thumb_layout_container);
        mongolianLayerLayout = findViewById(R.id.mongolian_layer_layout);
        mDisplayFloatContainer = findViewById(R.id.display_float_container);
        mReplayShareLayer = findViewById(R.id.replay_share_layer);
        mVideoStateOrViewNum = findViewById(R.id.video_state_view_num);
        mUpLoadStateRejectedText = findViewById(R.id.mUpLoadStateRejectedText);
        mVideoCurrentStateNewImage = findViewById(R.id.mVideoCurrentStateNewImage);
        mVideoCurrentStateImage = findViewById(R.id.mVideoCurrentStateImage);
        mVideoCurrentGradeImage = findViewById(R.id.mVideoCurrentGradeImage);
        mVideoCurrentVotingGradeImage = findViewById(R.id.mVideoCurrentVotingGradeImage);
        for (View v : new View[]{startButton, fullscreenButton, thumbImageView, mRetryLayout, layout_silencing_logo}) {
            if (v != null) v.setOnClickListener(this);
        }
        if (mReplayShareLayer != null) {
            mReplayShareLayer.setReplayClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEvent(JZUserAction.ON_CLICK_START_AUTO_COMPLETE);
                    startVideo();
                }
            });
        }
    }

    /** The fork's upload overlay: the view count, hidden for a rejected upload (audit status 2). */
    public void setVideoStateOrViewNum(int auditStatus, boolean newVideo, int fonGrade, int viewNum) {
        mVideoStateOrViewNum.setVisibility(auditStatus == 2 ? GONE : VISIBLE);
        mVideoStateOrViewNum.setText(com.ixrazo.baselibrary.utils.StringUtils.INSTANCE.num2k(viewNum));
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        if (titleTextView != null) titleTextView.setText(jzDataSource.title);
        if (fullscreenButton != null) {
            fullscreenButton.setVisibility(screen == SCREEN_WINDOW_FULLSCREEN ? GONE : VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.start || id == R.id.thumb) {
            if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) return;
            switch (currentState) {
                case CURRENT_STATE_PLAYING:
                    onEvent(JZUserAction.ON_CLICK_PAUSE);
                    JZMediaManager.pause();
                    onStatePause();
                    break;
                case CURRENT_STATE_PAUSE:
                    onEvent(JZUserAction.ON_CLICK_RESUME);
                    JZMediaManager.start();
                    onStatePlaying();
                    break;
                case CURRENT_STATE_AUTO_COMPLETE:
                    onEvent(JZUserAction.ON_CLICK_START_AUTO_COMPLETE);
                    startVideo();
                    break;
                default:
                    onEvent(id == R.id.thumb ? JZUserActionStd.ON_CLICK_START_THUMB : JZUserAction.ON_CLICK_START_ICON);
                    startVideo();
            }
        } else if (id == R.id.fullscreen) {
            if (currentState == CURRENT_STATE_AUTO_COMPLETE) return;
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) backPress();
            else startWindowFullscreen();
        } else if (id == R.id.retry_layout) {
            onEvent(JZUserAction.ON_CLICK_START_ERROR);
            startVideo();
        }
    }

    // ---- states drive the controls ----

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        cancelDismissControlViewTimer();
        setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        updateStartImage();
        startDismissControlViewTimer();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        cancelDismissControlViewTimer();
        setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        updateStartImage();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        cancelDismissControlViewTimer();
        setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
        if (bottomProgressBar != null) bottomProgressBar.setProgress(100);
    }

    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout, int speedImage) {
        setVisibility(topContainer, topCon);
        setVisibility(bottomContainer, bottomCon);
        setVisibility(startButton, startBtn);
        setVisibility(loadingProgressBar, loadingPro);
        setVisibility(thumbImageView, thumbImg);
        setVisibility(thumbLayoutContainer, thumbImg);
        setVisibility(bottomProgressBar, bottomPro);
        setVisibility(mRetryLayout, retryLayout);
        setVisibility(mSpeedImage, speedImage);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    /** Shows play, pause or replay on the start button (and the replay layer) for the state. */
    public void updateStartImage() {
        if (startButton == null) return;
        boolean complete = currentState == CURRENT_STATE_AUTO_COMPLETE;
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
        } else if (complete) {
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
        }
        if (replayTextView != null) replayTextView.setVisibility(complete ? VISIBLE : INVISIBLE);
        if (mReplayShareLayer != null) mReplayShareLayer.setVisibility(complete ? VISIBLE : GONE);
    }

    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        handler.postDelayed(dismissControlView, DISMISS_CONTROL_DELAY);
    }

    public void cancelDismissControlViewTimer() {
        handler.removeCallbacks(dismissControlView);
    }

    /** Hides the controls while the video plays (the fork's spelling). */
    public void dissmissControlView() {
        if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR
                || currentState == CURRENT_STATE_AUTO_COMPLETE) {
            return;
        }
        setVisibility(topContainer, INVISIBLE);
        setVisibility(bottomContainer, INVISIBLE);
        setVisibility(startButton, INVISIBLE);
        setVisibility(bottomProgressBar, VISIBLE);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        cancelDismissControlViewTimer();
    }
}
