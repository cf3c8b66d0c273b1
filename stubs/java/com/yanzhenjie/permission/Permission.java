// Stand-in for AndPermission 2.x (com.yanzhenjie.permission.Permission), which no registry here
// serves: turns permission names into the words shown to the user, one per permission group.
package com.yanzhenjie.permission;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Permission {

    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> texts = new ArrayList<>();
        if (permissions == null) return texts;
        for (String permission : permissions) {
            String text = label(permission);
            if (!texts.contains(text)) texts.add(text);
        }
        return texts;
    }

    private static String label(String permission) {
        switch (permission) {
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return "Calendar";
            case Manifest.permission.CAMERA:
                return "Camera";
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
                return "Contacts";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "Location";
            case Manifest.permission.RECORD_AUDIO:
                return "Microphone";
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.WRITE_CALL_LOG:
                return "Phone";
            case Manifest.permission.BODY_SENSORS:
                return "Body sensors";
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
                return "SMS";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "Storage";
            default:
                return permission;
        }
    }
}
