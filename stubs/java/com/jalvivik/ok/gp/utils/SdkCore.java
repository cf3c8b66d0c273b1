// Stand-in for the OkSpin SDK (no spin ad server here): init fails and no placement is ever ready.
package com.jalvivik.ok.gp.utils;

import com.jalvivik.ok.gp.OkSpin;
import com.jalvivik.ok.gp.SpinInitCallback;

public enum SdkCore {
    Singleton;

    public boolean initialized;
    public OkSpin.AdListener adListener;

    public void setDebug(boolean debug) {
    }

    public SdkCore getInitializer() {
        return this;
    }

    public void init(SpinInitCallback callback) {
        callback.onError(new Error("OkSpin is not available"));
    }
}
