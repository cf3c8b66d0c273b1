// Stand-in for Firebase (no Firebase project or Play services here).
package com.google.firebase;

import android.content.Context;

import androidx.annotation.Nullable;

public class FirebaseApp {
    private FirebaseApp() {
    }

    /** No Firebase project is configured for this app, so no app is made. */
    @Nullable
    public static FirebaseApp initializeApp(Context context) {
        return null;
    }
}
