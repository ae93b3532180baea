// Stand-in for the Yodo1 MAS SDK (not served here): no ad is ever served.
package com.yodo1.mas;

import android.app.Activity;

import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.helper.model.Yodo1MasAdBuildConfig;

public class Yodo1Mas {
    private static final Yodo1Mas INSTANCE = new Yodo1Mas();

    public interface InitListener {
        void onMasInitSuccessful();

        void onMasInitFailed(Yodo1MasError error);
    }

    public static Yodo1Mas getInstance() {
        return INSTANCE;
    }

    public void setAdBuildConfig(Yodo1MasAdBuildConfig config) {
    }

    /** Succeeds at once: there is nothing to set up. */
    public void initMas(Activity activity, String appKey, InitListener listener) {
        listener.onMasInitSuccessful();
    }
}
