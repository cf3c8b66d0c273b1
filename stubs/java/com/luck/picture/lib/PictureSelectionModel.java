// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): the settings of one
// pick, chained; forResult starts PictureSelectorActivity for a result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final PictureSelectionConfig config;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        config = PictureSelectionConfig.getCleanInstance();
        config.mimeType = mimeType;
        config.camera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) { config.themeStyleId = themeStyleId; return this; }
    public PictureSelectionModel selectionMode(int mode) { config.selectionMode = mode; return this; }
    public PictureSelectionModel maxSelectNum(int num) { config.maxSelectNum = num; return this; }
    public PictureSelectionModel imageSpanCount(int count) { config.imageSpanCount = count; return this; }
    public PictureSelectionModel previewImage(boolean enable) { config.enablePreview = enable; return this; }
    public PictureSelectionModel previewVideo(boolean enable) { config.enPreviewVideo = enable; return this; }
    public PictureSelectionModel enablePreviewAudio(boolean enable) { config.enablePreviewAudio = enable; return this; }
    public PictureSelectionModel isCamera(boolean isCamera) { config.isCamera = isCamera; return this; }
    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { config.zoomAnim = zoomAnim; return this; }
    public PictureSelectionModel isDragFrame(boolean isDragFrame) { config.isDragFrame = isDragFrame; return this; }
    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) { config.sizeMultiplier = sizeMultiplier; return this; }
    public PictureSelectionModel videoQuality(int quality) { config.videoQuality = quality; return this; }
    public PictureSelectionModel videoMaxSecond(int seconds) { config.videoMaxSecond = seconds * 1000; return this; }
    public PictureSelectionModel videoMinSecond(int seconds) { config.videoMinSecond = seconds * 1000; return this; }
    public PictureSelectionModel recordVideoSecond(int seconds) { config.recordVideoSecond = seconds; return this; }
    public PictureSelectionModel enableCrop(boolean enable) { config.enableCrop = enable; return this; }
    public PictureSelectionModel compress(boolean enable) { config.isCompress = enable; return this; }
    public PictureSelectionModel synOrAsy(boolean synOrAsy) { config.synOrAsy = synOrAsy; return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { config.minimumCompressSize = kb; return this; }
    public PictureSelectionModel glideOverride(int width, int height) { config.overrideWidth = width; config.overrideHeight = height; return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { config.aspectRatioX = x; config.aspectRatioY = y; return this; }
    public PictureSelectionModel hideBottomControls(boolean hide) { config.hideBottomControls = hide; return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) { config.freeStyleCropEnabled = enabled; return this; }
    public PictureSelectionModel circleDimmedLayer(boolean circle) { config.circleDimmedLayer = circle; return this; }
    public PictureSelectionModel showCropFrame(boolean show) { config.showCropFrame = show; return this; }
    public PictureSelectionModel showCropGrid(boolean show) { config.showCropGrid = show; return this; }
    public PictureSelectionModel openClickSound(boolean open) { config.openClickSound = open; return this; }
    public PictureSelectionModel previewEggs(boolean previewEggs) { config.previewEggs = previewEggs; return this; }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        config.selectionMedias = selectionMedia != null ? selectionMedia : new ArrayList<LocalMedia>();
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        if (selector.getFragment() != null) {
            selector.getFragment().startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
