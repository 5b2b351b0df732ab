/*
 * One hook that screens call before leaving; it silences narration through Utils.stopSound.
 */
package navigation;

import util.Utils;

public final class NavigationHooks {
    /**
     * Runs before the app opens Settings or About: the narration stops.
     */
    public static void beforeNavigate() {
        Utils.stopSound();
    }
}
