// Stand-in for PictureSelector 2.x's picker screen (com.luck.picture.lib.PictureSelectorActivity),
// which no registry here serves: hands the pick to the system's document picker or camera, copies
// what comes back into the app's cache, crops it to the asked aspect ratio and compresses it when the
// settings ask for that, and returns the list of LocalMedia (PictureSelector.obtainMultipleResult).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final int MAX_SIDE = 1280;

    private PictureSelectionConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = PictureSelectionConfig.getInstance();
        if (savedInstanceState != null) return;
        Intent intent;
        if (config.camera) {
            intent = new Intent(config.mimeType == PictureMimeType.ofVideo()
                    ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeFilter());
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.selectionMode == PictureConfig.MULTIPLE);
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private String mimeFilter() {
        if (config.mimeType == PictureMimeType.ofImage()) return "image/*";
        if (config.mimeType == PictureMimeType.ofVideo()) return "video/*";
        if (config.mimeType == PictureMimeType.ofAudio()) return "audio/*";
        return "*/*";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        try {
            for (Uri uri : uris(data)) {
                result.add(toMedia(copyToCache(uri), getContentResolver().getType(uri)));
            }
            if (result.isEmpty() && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                File file = newCacheFile(".jpg");
                writeJpeg((Bitmap) data.getExtras().get("data"), file, 90);
                result.add(toMedia(file, "image/jpeg"));
            }
        } catch (IOException e) {
            result.clear();
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        }
        finish();
    }

    private List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            int max = config.selectionMode == PictureConfig.SINGLE ? 1 : config.maxSelectNum;
            for (int i = 0; i < clip.getItemCount() && uris.size() < max; i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File newCacheFile(String suffix) {
        File dir = new File(getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + suffix);
    }

    private File copyToCache(Uri uri) throws IOException {
        File file = newCacheFile("");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        }
        return file;
    }

    private LocalMedia toMedia(File file, String type) throws IOException {
        String pictureType = type != null ? type : (config.mimeType == PictureMimeType.ofVideo() ? "video/mp4" : "image/jpeg");
        int kind = PictureMimeType.isPictureType(pictureType);
        LocalMedia media = new LocalMedia(file.getAbsolutePath(), 0, kind, pictureType);
        media.setSize(file.length());
        if (kind != PictureConfig.TYPE_IMAGE) return media;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        media.setWidth(bounds.outWidth);
        media.setHeight(bounds.outHeight);
        String source = file.getAbsolutePath();
        if (config.enableCrop) {
            File cut = newCacheFile(".jpg");
            Bitmap bitmap = BitmapFactory.decodeFile(source);
            if (bitmap != null) {
                writeJpeg(cropToRatio(bitmap), cut, 90);
                media.setCutPath(cut.getAbsolutePath());
                media.setCut(true);
                source = cut.getAbsolutePath();
            }
        }
        if (config.isCompress) {
            if (new File(source).length() <= config.minimumCompressSize * 1024L) {
                media.setCompressPath(source);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(source);
                File compressed = newCacheFile(".jpg");
                if (bitmap != null) {
                    writeJpeg(scaleDown(bitmap), compressed, 80);
                    media.setCompressPath(compressed.getAbsolutePath());
                } else {
                    media.setCompressPath(source);
                }
            }
            media.setCompressed(true);
        }
        return media;
    }

    private Bitmap cropToRatio(Bitmap bitmap) {
        if (config.aspectRatioX <= 0 || config.aspectRatioY <= 0) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int targetW = w;
        int targetH = w * config.aspectRatioY / config.aspectRatioX;
        if (targetH > h) {
            targetH = h;
            targetW = h * config.aspectRatioX / config.aspectRatioY;
        }
        return Bitmap.createBitmap(bitmap, (w - targetW) / 2, (h - targetH) / 2, Math.max(1, targetW), Math.max(1, targetH));
    }

    private static Bitmap scaleDown(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= MAX_SIDE) return bitmap;
        float scale = (float) MAX_SIDE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    private static void writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
