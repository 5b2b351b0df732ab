// Stand-in for the ad service's network extras of a request.
package adextras;

public final class NetworkExtras {
    public final int flags;

    public NetworkExtras(int flags) {
        this.flags = flags;
    }
}
