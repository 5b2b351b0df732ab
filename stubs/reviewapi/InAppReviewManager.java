// Stand-in for the Play Core ReviewManager: the review client and the main-thread handler for replies.
package reviewapi;

import android.os.Handler;
import android.os.Looper;

import review.ReviewClient;

public class InAppReviewManager {
    public final ReviewClient client;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public InAppReviewManager(ReviewClient client) {
        this.client = client;
    }
}
