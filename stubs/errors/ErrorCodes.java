// Stand-in for the Play Core review error codes: message and constant name of each code.
package errors;

import java.util.HashMap;

public class ErrorCodes {
    public static final HashMap<Integer, String> MESSAGES = new HashMap<>();
    public static final HashMap<Integer, String> NAMES = new HashMap<>();

    static {
        // Only code -1 has an entry, while the Play Core review error codes also include others
        // such as invalid request and internal error.
        MESSAGES.put(-1, "The Play Store app is either not installed or not the official version.");
        NAMES.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}
