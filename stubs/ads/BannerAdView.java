// Stand-in for the ad service's banner view class that the app creates.
package ads;

import android.content.Context;

public final class BannerAdView extends AdView {
    public BannerAdView(Context context) {
        super(context);
    }
}
