// Stand-in for the adjoe playtime SDK (no adjoe server here): initialisation only records the options.
package io.adjoe.sdk;

import android.content.Context;

public class Adjoe {
    private static Options options;

    public static void init(Context context, String sdkHash, Options options) {
        Adjoe.options = options;
    }

    public static class Options {
        private String userId;

        public Options setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
