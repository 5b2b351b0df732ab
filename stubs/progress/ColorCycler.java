// Stand-in for Material's indeterminate progress animator: cycles through the indicator's colours.
package progress;

public class ColorCycler {
    public final Spec spec;
    public int colorIndex;
    public boolean colorChanged;

    public ColorCycler(int[] colors) {
        this.spec = new Spec();
        this.spec.colors = colors;
    }

    public static final class Spec {
        public int[] colors;
    }
}
