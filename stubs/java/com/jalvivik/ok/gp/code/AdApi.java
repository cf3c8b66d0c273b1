// Stand-in for the OkSpin SDK (no spin ad server here): init fails and no placement is ever ready.
package com.jalvivik.ok.gp.code;

import android.view.View;

import com.jalvivik.ok.gp.utils.Error;
import com.jalvivik.ok.gp.utils.SdkCore;

public enum AdApi {
    Singleton;

    public boolean isReady(String placementId) {
        return false;
    }

    public void loadBanner(String placementId) {
        if (SdkCore.Singleton.adListener != null) SdkCore.Singleton.adListener.onError(new Error("no fill for " + placementId));
    }

    public View showBanner(String placementId) {
        return null;
    }

    public void openInteractive(String placementId) {
    }
}
