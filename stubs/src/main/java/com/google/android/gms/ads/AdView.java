// Stand-in for the ad SDK (no ad server is reachable here): the banner view of the screens.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
