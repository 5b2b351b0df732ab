// Stand-in for the ad service's banner request.
package ads;

import adextras.NetworkExtras;

public final class AdRequest {
    public final NetworkExtras extras;

    public AdRequest(NetworkExtras extras) {
        this.extras = extras;
    }
}
