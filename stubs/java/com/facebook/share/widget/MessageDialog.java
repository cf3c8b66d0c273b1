// Stand-in for the Facebook share SDK (no Messenger app here): the Messenger dialog cannot open.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareMessengerGenericTemplateContent;

public class MessageDialog {
    public static void show(Activity activity, ShareMessengerGenericTemplateContent content) {
        Log.i("MessageDialog", "Messenger is not available; nothing shared");
    }
}
