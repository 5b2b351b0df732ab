/*
 * Keeps at most one narration playing, through the static player field. playSound always stops the
 * current player before it creates another. stopSound clears the field before stopping, so a
 * second call finds nothing to release. isTracing reports whether system tracing is on.
 */
package util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Trace;

import app.billing.PlayerReleaseListener;

public final class Utils {
    /** The narration playing now, or null. */
    public static MediaPlayer player;

    /**
     * Plays the raw resource of that name; the player releases itself when it finishes.
     */
    public static void playSound(Context context, String rawName) {
        stopSound();
        // getIdentifier looks the name up among the package's raw resources and returns 0 when
        // there is none.
        int id = context.getResources().getIdentifier(rawName, "raw", context.getPackageName());
        MediaPlayer mediaPlayer = MediaPlayer.create(context, id);
        // create returns null when the player can't be prepared; nothing plays then, and player
        // stays null because stopSound already cleared it.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new PlayerReleaseListener(0));
            mediaPlayer.start();
            player = mediaPlayer;
        }
    }

    /**
     * Stops and releases the narration playing now, if any.
     */
    public static void stopSound() {
        MediaPlayer mediaPlayer = player;
        player = null;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException alreadyReleased) {
                // PlayerReleaseListener already released a finished player.
            }
            mediaPlayer.release();
        }
    }

    public static boolean isTracing() {
        return Trace.isEnabled();
    }
}
