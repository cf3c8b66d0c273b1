package com.ixrazo.baselibrary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** The system clipboard: copy a labelled text, read the first item's text, clear it. */
public class ClipboardHelper {

    private static volatile ClipboardHelper instance;
    private final ClipboardManager manager;

    private ClipboardHelper(Context context) {
        manager = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ClipboardHelper.class) {
                if (instance == null) instance = new ClipboardHelper(context);
            }
        }
        return instance;
    }

    public void copyText(String label, String text) {
        manager.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public boolean hasPrimaryClip() {
        return manager.hasPrimaryClip();
    }

    /** The text of the clip's first item, or null when the clipboard holds none. */
    public String getClipText() {
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return null;
        CharSequence text = clip.getItemAt(0).getText();
        return text == null ? null : text.toString();
    }

    public void clearClip() {
        manager.clearPrimaryClip();
    }
}
