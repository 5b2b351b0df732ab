// Stand-in for the ad service's banner view (the ad service is not rebuilt): loadAd fills the
// request with a plain placeholder banner of the asked size and answers through the listener.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class AdView extends FrameLayout {
    /** The error code of a request whose size is invalid. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public String adUnitId;
    public AdSize adSize;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This stub never reads the request and makes no network call: after one main-looper turn it
     * shows a local placeholder or reports an invalid size. A real ad service fetches its banner
     * remotely.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adSize == null || adSize.width <= 0 || adSize.height <= 0) {
                adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            TextView banner = new TextView(getContext());
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(Color.DKGRAY);
            removeAllViews();
            addView(banner, new LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density)));
            adListener.onAdLoaded();
        });
    }
}
