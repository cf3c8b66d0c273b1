package com.jalvivik.ok.gp;

import android.view.View;

import com.jalvivik.ok.gp.code.AdApi;
import com.jalvivik.ok.gp.utils.SdkCore;
import com.jalvivik.ok.gp.utils.SdkLog;

/**
 * Static entry point. Every call forwards to the shared SdkCore or AdApi singleton, so state is
 * process-wide and the same for all callers.
 */
public class OkSpin {

    /**
     * 是否开启debug模式
     *
     * @param enable 开启 | 关闭
     */
    public static void debug(boolean enable) {
        SdkCore.Singleton.setDebug(enable);
    }

    /**
     * 初始化Spin SDK，已初始化时只记录日志并返回
     *
     * @param placementId 广告位id
     */
    public static void initSDK(String placementId) {
        SdkCore core = SdkCore.Singleton;
        // A repeat call after a successful init only logs, so the placement id passed later is
        // ignored.
        if (core.initialized) {
            SdkLog.logAlreadyInitialized();
            return;
        }

        // This method never sets the initialized flag itself, so isInit reports only what the
        // initializer side has recorded.
        core.getInitializer().init(new SpinInitCallback(placementId));
    }

    /**
     * 是否获取到Spin SDK初始化成功标识
     *
     * @return true 已初始化 | false 未初始化
     */
    public static boolean isInit() {
        return SdkCore.Singleton.initialized;
    }

    /**
     * 是否有可用的广告
     *
     * @param placementId 广告位id
     * @return true 有可用 | false 无可用
     */
    public static boolean isReady(String placementId) {
        return AdApi.Singleton.isReady(placementId);
    }

    /**
     * 加载广告
     *
     * @param placementId 广告位id
     */
    public static void loadBanner(String placementId) {
        AdApi.Singleton.loadBanner(placementId);
    }

    /**
     * 显示广告，将本地广告渲染为view
     *
     * @param placementId 广告id
     * @return 可被添加到父布局的view
     */
    public static View showBanner(String placementId) {
        return AdApi.Singleton.showBanner(placementId);
    }

    /**
     * 开启一个插屏广告
     *
     * @param placementId 广告位id
     */
    public static void openInteractive(String placementId) {
        AdApi.Singleton.openInteractive(placementId);
    }

    public static void setListener(AdListener listener) {
        // Only one listener is held; each call replaces the previous one.
        SdkCore.Singleton.adListener = listener;
    }

    public interface AdListener {

        /**
         * 初始化完成后执行。
         */
        void onInitSuccess();

        /**
         * 广告可用，此后能够获取广告元素
         *
         * @param placementId 广告id
         */
        void onBannerReady(String placementId);

        /**
         * 广告点击时执行
         *
         * @param placementId 广告id
         */
        void onBannerClick(String placementId);

        /**
         * 插屏广告拉起时执行
         *
         * @param placementId 广告id
         */
        void onInteractiveOpen(String placementId);

        /**
         * 插屏广告关闭时执行
         *
         * @param placementId 广告id
         */
        void onInteractiveClose(String placementId);

        /**
         * 出错时执行
         *
         * @param error 错误信息
         */
        void onError(com.jalvivik.ok.gp.utils.Error error);
    }
}
