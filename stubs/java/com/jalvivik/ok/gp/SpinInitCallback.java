// Stand-in for the OkSpin SDK (no spin ad server here): init fails and no placement is ever ready.
package com.jalvivik.ok.gp;

import com.jalvivik.ok.gp.utils.Error;
import com.jalvivik.ok.gp.utils.SdkCore;

public class SpinInitCallback {
    public SpinInitCallback(String placementId) {
    }

    public void onError(Error error) {
        if (SdkCore.Singleton.adListener != null) SdkCore.Singleton.adListener.onError(error);
    }
}
