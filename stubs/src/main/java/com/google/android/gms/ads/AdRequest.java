// Stand-in for the ad SDK (no ad server is reachable here): a request that only carries its extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    /** The SDK's code for a request that no ad filled. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public final Bundle networkExtras;

    AdRequest(Bundle networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        private final Bundle networkExtras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(networkExtras);
        }
    }
}
