// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureSelectionConfig): the settings
// of the current pick, filled by PictureSelectionModel and read by the picker.
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionConfig {
    public int mimeType;
    public boolean camera;
    public int themeStyleId;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int imageSpanCount = 4;
    public int videoQuality = 1;
    public int videoMaxSecond;
    public int videoMinSecond;
    public int recordVideoSecond = 60;
    public int minimumCompressSize = 100;
    public int overrideWidth;
    public int overrideHeight;
    public int aspectRatioX;
    public int aspectRatioY;
    public float sizeMultiplier = 0.5f;
    public boolean isGif;
    public boolean isCamera = true;
    public boolean enablePreview;
    public boolean enPreviewVideo;
    public boolean enablePreviewAudio;
    public boolean zoomAnim = true;
    public boolean isDragFrame = true;
    public boolean enableCrop;
    public boolean isCompress;
    public boolean synOrAsy = true;
    public boolean hideBottomControls = true;
    public boolean freeStyleCropEnabled;
    public boolean circleDimmedLayer;
    public boolean showCropFrame = true;
    public boolean showCropGrid = true;
    public boolean openClickSound;
    public boolean previewEggs;
    public boolean checkNumMode;
    public String outputCameraPath = "";
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    private static PictureSelectionConfig instance = new PictureSelectionConfig();

    public static PictureSelectionConfig getInstance() {
        return instance;
    }

    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }
}
