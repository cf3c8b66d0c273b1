// Stand-in for JiaoZiVideoPlayer 6.x (cn.jzvd.JZMediaManager): the one media engine all players share,
// with the data source now loaded and the surface it draws on.
package cn.jzvd;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

public class JZMediaManager implements TextureView.SurfaceTextureListener {
    private static JZMediaManager jzMediaManager;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public JZMediaInterface jzMediaInterface = new JZMediaSystem();
    public TextureView textureView;
    public SurfaceTexture savedSurfaceTexture;
    public Surface surface;

    public static JZMediaManager instance() {
        if (jzMediaManager == null) jzMediaManager = new JZMediaManager();
        return jzMediaManager;
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static Object getCurrentUrl() {
        JZDataSource source = instance().jzMediaInterface.jzDataSource;
        return source == null ? null : source.getCurrentUrl();
    }

    public static void setDataSource(JZDataSource jzDataSource) {
        instance().jzMediaInterface.jzDataSource = jzDataSource;
    }

    public static void pause() {
        instance().jzMediaInterface.pause();
    }

    public static void start() {
        instance().jzMediaInterface.start();
    }

    public static void setSpeed(float speed) {
        instance().jzMediaInterface.setSpeed(speed);
    }

    public void prepare() {
        releaseMediaPlayer();
        jzMediaInterface.prepare();
        if (surface != null) jzMediaInterface.setSurface(surface);
    }

    public void releaseMediaPlayer() {
        jzMediaInterface.release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (savedSurfaceTexture == null) {
            savedSurfaceTexture = surfaceTexture;
            surface = new Surface(surfaceTexture);
            prepare();
        } else if (textureView != null) {
            textureView.setSurfaceTexture(savedSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return savedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
