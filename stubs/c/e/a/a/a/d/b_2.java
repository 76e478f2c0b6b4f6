/*
 * Stand-in for the ad measurement service's session, an outside ad service that is not rebuilt
 * here. It only keeps the ad view that AdContainer.registerAdView hands it, where a caller can read
 * it. The SDK creates none: the host sets AdContainer.adSession.
 */
package c.e.a.a.a.d;

import android.view.View;

public class b_2 {
    public View adView;

    public void a(View adView) {
        this.adView = adView;
    }
}
