// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd.JZMediaSystem): JZMediaInterface over android.media.MediaPlayer,
// reporting its events to the current player through JZMediaManager.
package cn.jzvd;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;

public class JZMediaSystem extends JZMediaInterface {
    public MediaPlayer mediaPlayer;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private float speed = 1f;

    @Override
    public void prepare() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(jzDataSource.looping);
            mediaPlayer.setVolume(leftVolume, rightVolume);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    applySpeed();
                    JZMediaManager.post(new Runnable() {
                        @Override
                        public void run() {
                            Jzvd current = JzvdMgr.getCurrentJzvd();
                            if (current != null) current.onPrepared();
                        }
                    });
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    JZMediaManager.post(new Runnable() {
                        @Override
                        public void run() {
                            Jzvd current = JzvdMgr.getCurrentJzvd();
                            if (current != null) current.onAutoCompletion();
                        }
                    });
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, final int what, final int extra) {
                    JZMediaManager.post(new Runnable() {
                        @Override
                        public void run() {
                            Jzvd current = JzvdMgr.getCurrentJzvd();
                            if (current != null) current.onError(what, extra);
                        }
                    });
                    return true;
                }
            });
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
                    JZMediaManager.post(new Runnable() {
                        @Override
                        public void run() {
                            Jzvd current = JzvdMgr.getCurrentJzvd();
                            if (current != null) current.onInfo(what, extra);
                        }
                    });
                    return false;
                }
            });
            mediaPlayer.setDataSource(String.valueOf(jzDataSource.getCurrentUrl()));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            JZMediaManager.post(new Runnable() {
                @Override
                public void run() {
                    Jzvd current = JzvdMgr.getCurrentJzvd();
                    if (current != null) current.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            });
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) mediaPlayer.seekTo((int) time);
    }

    @Override
    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        if (mediaPlayer != null) mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    private void applySpeed() {
        if (mediaPlayer == null || speed <= 0f || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        try {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            params.setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
        } catch (RuntimeException ignored) {
            // not prepared yet; applied on prepare
        }
    }
}
