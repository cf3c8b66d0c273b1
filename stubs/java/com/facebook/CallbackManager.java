// Stand-in for the Facebook login SDK (no Facebook app or server here): sign-in never completes and is reported as cancelled.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /** Returns whether the result belonged to a Facebook request. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
