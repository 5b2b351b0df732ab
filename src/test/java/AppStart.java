/*
 * Walks the app's launch path one screen at a time under Robolectric. For each activity the app
 * asks for, it builds it, runs the main looper for three seconds so delayed posts fire, and draws
 * the window's decor view into a PNG. It then follows the next intent the app started. Intents
 * meant for other packages are only printed. The walk ends when no in-app intent remains.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher does and plays the host's part: each activity that the app asks
 * for is started, delayed posts run, and each screen that opens is saved as a PNG under
 * target/screens. Run it with the README's start command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names the first screen; if it is null the loop never runs and no PNG
        // is written.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        ActivityController<?> previous = null;
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // As the system would, the previous screen is paused and stopped before the next one
            // shows, and destroyed only if it called finish, as DeferredAction does for the
            // splash.
            if (previous != null) {
                previous.pause().stop();
                if (previous.get().isFinishing()) {
                    previous.destroy();
                }
            }
            ActivityController<?> controller = Robolectric.buildActivity(cls, intent).setup();
            // Posts due within three seconds of looper time run here; a post delayed longer would
            // not be seen before the PNG is taken.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Files are numbered in visit order, so a second screen of class MainActivity is saved
            // as 2-MainActivity.png.
            File png = new File(dir, screen + "-" + cls.getSimpleName() + ".png");
            save(controller.get().getWindow().getDecorView(), png);
            System.out.println("Opened " + cls.getName() + " -> " + png);
            previous = controller;
            intent = Shadows.shadowOf(app).getNextStartedActivity();
            // An implicit intent (no component) or one for another package can't be built in this
            // process, so it is logged and the next started intent is tried.
            while (intent != null && (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName()))) {
                System.out.println("Asked the host for " + intent);
                intent = Shadows.shadowOf(app).getNextStartedActivity();
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        // A view not yet laid out has width or height 0, and createBitmap rejects 0, so each side
        // is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
