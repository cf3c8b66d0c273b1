// Shim for the old support library's android.support.v4.app.ActivityOptionsCompat, named by the served
// ARouter 1.5.2 (Postcard.withOptionsCompat): wraps AndroidX's.
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    private final androidx.core.app.ActivityOptionsCompat options;

    public ActivityOptionsCompat(androidx.core.app.ActivityOptionsCompat options) {
        this.options = options;
    }

    public Bundle toBundle() {
        return options.toBundle();
    }
}
