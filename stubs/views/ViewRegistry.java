// Stand-in for AndroidX ViewCompat's map of views to their property animators.
package views;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
