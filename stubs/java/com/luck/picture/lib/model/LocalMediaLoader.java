// Stand-in for PictureSelector 2.x (com.luck.picture.lib.model.LocalMediaLoader), which no registry
// here serves: lists the device's images and/or videos from MediaStore on a background thread, newest
// first, as folders (the first one holds every file), and hands them over on the main thread.
package com.luck.picture.lib.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalMediaLoader {

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }

    private final Context context;
    private final int type;
    private final boolean isGif;
    private final long videoMaxMs;
    private final long videoMinMs;

    public LocalMediaLoader(Context context, int type, boolean isGif, int videoMaxMs, int videoMinMs) {
        this.context = context.getApplicationContext();
        this.type = type;
        this.isGif = isGif;
        this.videoMaxMs = videoMaxMs;
        this.videoMinMs = videoMinMs;
    }

    public void loadAllMedia(final LocalMediaLoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalMediaFolder> folders = load();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadComplete(folders);
                    }
                });
            }
        }, "local-media-loader").start();
    }

    private List<LocalMediaFolder> load() {
        final List<Object[]> rows = new ArrayList<>();
        if (type == PictureMimeType.ofAll() || type == PictureMimeType.ofImage()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, rows);
        }
        if (type == PictureMimeType.ofAll() || type == PictureMimeType.ofVideo()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, rows);
        }
        Collections.sort(rows, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return Long.compare((Long) b[1], (Long) a[1]);
            }
        });
        List<LocalMediaFolder> folders = new ArrayList<>();
        if (rows.isEmpty()) return folders;
        LocalMediaFolder all = new LocalMediaFolder();
        all.setName("All");
        folders.add(all);
        Map<String, LocalMediaFolder> byDir = new LinkedHashMap<>();
        for (Object[] row : rows) {
            LocalMedia media = (LocalMedia) row[0];
            all.getImages().add(media);
            File parent = new File(media.getPath()).getParentFile();
            String dir = parent != null ? parent.getAbsolutePath() : "";
            LocalMediaFolder folder = byDir.get(dir);
            if (folder == null) {
                folder = new LocalMediaFolder();
                folder.setName(parent != null ? parent.getName() : "");
                byDir.put(dir, folder);
            }
            folder.getImages().add(media);
        }
        folders.addAll(byDir.values());
        return folders;
    }

    @SuppressWarnings("deprecation")
    private void query(Uri uri, boolean video, List<Object[]> rows) {
        String[] projection = {
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED,
                video ? MediaStore.Video.VideoColumns.DURATION : MediaStore.MediaColumns.SIZE};
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
        } catch (RuntimeException e) {
            return;
        }
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String mime = cursor.getString(1);
                if (path == null) continue;
                if (!video && !isGif && "image/gif".equals(mime)) continue;
                long duration = video ? cursor.getLong(6) : 0;
                if (video && videoMaxMs > 0 && duration > videoMaxMs) continue;
                if (video && videoMinMs > 0 && duration < videoMinMs) continue;
                LocalMedia media = new LocalMedia(path, duration,
                        video ? PictureConfig.TYPE_VIDEO : PictureConfig.TYPE_IMAGE, mime,
                        cursor.getInt(2), cursor.getInt(3));
                media.setSize(cursor.getLong(4));
                rows.add(new Object[]{media, cursor.getLong(5)});
            }
        } finally {
            cursor.close();
        }
    }
}
