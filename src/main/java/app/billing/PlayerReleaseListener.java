/*
 * Releases a MediaPlayer as soon as its playback completes. Every mode value leads to the same
 * release call.
 */
package app.billing;

import android.media.MediaPlayer;

public final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    public final int mode;

    public PlayerReleaseListener(int i) {
        this.mode = i;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0:
                mediaPlayer.release();
                return;
            case 1:
                mediaPlayer.release();
                return;
            default:
                mediaPlayer.release();
                return;
        }
    }
}
