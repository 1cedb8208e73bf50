// Stand-in for the ad SDK's mediation adapter (no ad server is reachable here): it only builds the
// extras bundle that a request carries.
package com.startapp.mediation.admob;

import android.os.Bundle;

public class StartappAdapter {
    public enum Mode {
        OFFERWALL
    }

    public static class Extras {
        public static class Builder {
            private final Bundle bundle = new Bundle();

            public Builder setAdTag(String adTag) {
                bundle.putString("adTag", adTag);
                return this;
            }

            public Builder setInterstitialMode(Mode mode) {
                bundle.putString("interstitialMode", mode.name());
                return this;
            }

            public Builder muteVideo() {
                bundle.putBoolean("muteVideo", true);
                return this;
            }

            public Builder enable3DBanner() {
                bundle.putBoolean("is3DBanner", true);
                return this;
            }

            public Builder setMinCPM(double minCPM) {
                bundle.putDouble("minCPM", minCPM);
                return this;
            }

            public Bundle toBundle() {
                return new Bundle(bundle);
            }
        }
    }
}
