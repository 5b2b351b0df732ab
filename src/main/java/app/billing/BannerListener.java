/*
 * Puts the quiz screen's banner into place once it loads and keeps the activity's two ad flags in
 * step. A load sets adLoaded and clears adLoading; a failure only clears adLoading and leaves
 * adLoaded as it was.
 */
package app.billing;

import ads.AdListener;
import ads.AdView;

import mz.co.dlg.thingsforkids.DescActivity;

/**
 * Banner listener of the quiz screen (mode 2): a loaded banner goes into the content layout.
 */
public final class BannerListener extends AdListener {
    public final int mode;
    public final DescActivity activity;
    public final AdView adView;

    public BannerListener(int mode, DescActivity activity, AdView adView) {
        this.mode = mode;
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        activity.adLoaded = true;
        activity.adLoading = false;
        // Clearing first leaves the banner as the layout's only child, even when the listener
        // fires again.
        activity.contentLayout.removeAllViews();
        activity.contentLayout.addView(adView);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        activity.adLoading = false;
    }
}
