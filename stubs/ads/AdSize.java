// Stand-in for the ad service's banner size, in dp.
package ads;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(-1, -1);

    public final int width;
    public final int height;
    public boolean anchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
