/*
 * Steps through a list of question codes. For each code it shows a text and an image looked up by
 * name in the app's resources, a "n of total" title with a progress bar, and a voice clip named
 * from the code and the current language. After each clip plus one second, hintHandler runs an
 * AutoAdvanceTask. Four Handlers carry delayed work; pauseQuiz and onBackPressed clear all of them
 * and stop the sound and animation, while playQuestionSound clears two, resets the paused flag and
 * posts a new timer. onResume loads a banner ad for non-premium users once, sized from the content
 * width.
 */
package mz.co.dlg.thingsforkids;

import adextras.NetworkExtras;

import util.Utils;

import listener.MenuClickListener;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.BannerAdView;

import app.billing.AutoAdvanceTask;
import app.billing.BannerListener;
import app.billing.BillingActivity;
import app.billing.DescClickHandler;
import app.billing.NavigationClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DescActivity extends BillingActivity {

    public final Handler finishHandler;
    public final Handler hintHandler = new Handler();
    public final Handler transitionHandler = new Handler();
    public final Handler timerHandler;
    public String quizCode;
    public String imageAnswer;
    /**
     * 1-based position of the question on screen. showQuestion reads the list at this value and
     * then increments it, which moves to the next entry.
     */
    public int questionIndex;
    public FrameLayout contentLayout;
    public AppBarLayout appBar;
    public TextView quizText;
    public ImageView quizImage;
    public LottieAnimationView lottieView;
    public MaterialToolbar toolbar;
    public LinearProgressIndicator progressIndicator;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public ImageButton homeButton;
    /**
     * Makes pauseQuiz run its teardown only once until playQuestionSound clears the flag again.
     */
    public boolean paused;
    public ArrayList<String> questions;
    /**
     * Maps a question code to the name of the drawable shown with it.
     */
    public Map<String, String> defaultAnswers;
    /**
     * Together with adLoading, keeps onResume from starting a second banner load.
     */
    public boolean adLoaded;
    public boolean adLoading;
    public ImageView soundIcon;

    public DescActivity() {
        this.finishHandler = new Handler();
        this.timerHandler = new Handler();
        this.paused = false;
        this.questions = new ArrayList();
        this.defaultAnswers = new HashMap();
        this.adLoaded = false;
        this.adLoading = false;
    }

    /**
     * Shows the question after the current one. questionIndex must be below questions.size(), or
     * the get call throws IndexOutOfBoundsException. The locale is applied again before any
     * getString so the title and text use the current language.
     */
    public static void showQuestion(DescActivity activity) {
        BillingActivity.setAppLocale(activity, activity.getCurrentLanguage());
        Resources resources = activity.getResources();

        activity.quizCode = activity.questions.get(activity.questionIndex++);
        activity.imageAnswer = activity.defaultAnswers.get(activity.quizCode);
        activity.hintHandler.removeCallbacksAndMessages(null);
        activity.transitionHandler.removeCallbacksAndMessages(null);
        activity.toolbar.setTitle(activity.questionIndex + " " + activity.getString(R.string.quiz_of) + " " + activity.questions.size());

        // The division is done in double so it is not truncated. For example, 3 of 12 gives 25.0,
        // which becomes 25. The result is clamped to 0..100.
        double prgs = ((activity.questionIndex * 1.0 / activity.questions.size()) * 100);
        int prgr = (int) (Math.min(100, Math.max(0, prgs)));

        activity.progressIndicator.setProgressCompat(prgr, true);
        // getIdentifier returns 0 when no resource has that name, and getString(0) then throws
        // Resources.NotFoundException.
        int id = resources.getIdentifier(activity.quizCode, "string", activity.getPackageName());
        activity.quizText.setText(activity.getString(id));
        int idImage = resources.getIdentifier(activity.imageAnswer, "drawable", activity.getPackageName());
        activity.quizImage.setImageResource(idImage);

        // At position 1 nextButton is dimmed and disabled; at the last position homeButton is. The
        // two checks below turn each button back on once the position leaves that end, so the
        // states left by the previous question are overwritten.
        if (activity.questionIndex == 1) {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setAlpha(0.5f);
        } else if (activity.questionIndex == activity.questions.size()) {
            activity.homeButton.setEnabled(false);
            activity.homeButton.setAlpha(0.5f);
        }

        if (activity.questionIndex > 1) {
            activity.nextButton.setEnabled(true);
            activity.nextButton.setAlpha(1.0f);
        }
        if (activity.questionIndex < activity.questions.size()) {
            activity.homeButton.setEnabled(true);
            activity.homeButton.setAlpha(1.0f);
        }

        // Starts the clip for the new question and a new auto-advance timer.
        activity.playQuestionSound(resources);
    }

    @Override
    public final void onBackPressed() {
        // The sound is stopped and every handler is cleared so that no queued AutoAdvanceTask or
        // other delayed step runs after the activity finishes.
        Utils.stopSound();

        super.onBackPressed();
        this.hintHandler.removeCallbacksAndMessages(null);
        this.transitionHandler.removeCallbacksAndMessages(null);
        this.timerHandler.removeCallbacksAndMessages(null);
        this.finishHandler.removeCallbacksAndMessages(null);
        this.lottieView.setVisibility(View.INVISIBLE);
        this.lottieView.playAnimationWhenShown = false;
        this.lottieView.lottieDrawable.cancelAnimation();
        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        setContentView(R.layout.activity_desc);
        this.quizImage = findViewById(R.id.question_image);
        this.quizText = findViewById(R.id.question_text);
        this.appBar = findViewById(R.id.app_bar);
        this.soundIcon = findViewById(R.id.sound_icon);
        this.progressIndicator = findViewById(R.id.progress_indicator);
        this.lottieView = findViewById(R.id.lottie_animation_view);
        this.toolbar = findViewById(R.id.toolbar);
        this.previousButton = findViewById(R.id.previous_button);
        this.nextButton = findViewById(R.id.next_button);
        this.homeButton = findViewById(R.id.close_button);
        this.contentLayout = findViewById(R.id.content_layout);

        this.appBar.setVisibility(View.INVISIBLE);
        String bgColor = null;
        // Without extras, questions stays the empty list made by the constructor and quizCode
        // stays null.
        if (extras != null) {
            this.quizCode = (String) extras.get("quizCode");
            this.imageAnswer = (String) extras.get("imageAnswer");
            bgColor = (String) extras.get("bgColor");
            this.questions = intent.getStringArrayListExtra("questions");
            this.defaultAnswers = (Map) (intent.getSerializableExtra("defaultAnswers"));
        }

        // indexOf is 0-based, so a code in third place gives 3. A code not in the list gives 0.
        this.questionIndex = this.questions.indexOf(this.quizCode) + 1;
        if (this.questionIndex == 1) {
            this.nextButton.setEnabled(false);
            this.nextButton.setAlpha(0.5f);
        } else if (this.questionIndex == this.questions.size()) {
            this.homeButton.setEnabled(false);
            this.homeButton.setAlpha(0.5f);
        }

        Resources resources = this.getResources();
        String packageName = this.getPackageName();
        this.hintHandler.removeCallbacksAndMessages(null);
        this.transitionHandler.removeCallbacksAndMessages(null);
        this.toolbar.setTitle(this.questionIndex + " " + this.getString(R.string.quiz_of) + " " + this.questions.size());

        // Same clamped percentage as in showQuestion, for the first question shown.
        double prgs = ((this.questionIndex * 1.0 / this.questions.size()) * 100);
        int prgr = (int) (Math.min(100, Math.max(0, prgs)));

        this.progressIndicator.setProgressCompat(prgr, true);
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
        int idImage = resources.getIdentifier(this.imageAnswer, "drawable", packageName);
        this.quizImage.setImageResource(idImage);

        this.previousButton.setOnClickListener(new DescClickHandler(this, resources, 0));
        this.homeButton.setOnClickListener(new NavigationClickListener(this, 1));
        this.nextButton.setOnClickListener(new DescClickHandler(this, resources, 1));

        int id2 = resources.getIdentifier(this.quizCode, "string", packageName);
        this.quizText.setText(this.getString(id2));
        // The clip name is the code, then "_girl_", then the language. For example, code q1 and
        // language en give q1_girl_en.
        String soundName = this.quizCode + "_girl_" + this.getCurrentLanguage();
        int soundID = resources.getIdentifier(soundName, "raw", this.getPackageName());
        // Get the duration of the audio stream
        int duration = 1000;
        // The MediaPlayer is created only to read the clip length and is released at once;
        // Utils.playSound does the playing by name. If no raw resource exists, nothing plays and
        // the timer still uses 1000 ms.
        if (soundID != 0) {
            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), soundID);
            duration = mediaPlayer.getDuration();
            mediaPlayer.release();
            Utils.playSound(getApplicationContext(), soundName);
        }

        // Fires one second after the clip ends, for example at 4500 ms for a 3500 ms clip.
        this.hintHandler.postDelayed(new AutoAdvanceTask(this, 0), duration + 1000);
        this.toolbar.setOnMenuItemClickListener(new MenuClickListener(this, 15));
        this.soundIcon.setOnClickListener(new DescClickHandler(this, resources, 2));
        // Only on first creation, the requested orientation is fixed to whichever orientation the
        // device is in now.
        if (savedInstanceState == null) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A banner is requested only for non-premium users when no load is running and none has
        // finished.
        if (!this.isPremium && !this.adLoading && !this.adLoaded) {
            AdView adView = new BannerAdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            // Before layout the content width is 0, so the screen width is used instead. Either
            // way the pixels are divided by density to get dp.
            int cw = this.contentLayout.getWidth();
            if (cw == 0) {
                cw = outMetrics.widthPixels;
            }

            int adWidth = (int) (cw / density);

            // adaptive banner height: scaled with the width, capped at 15% of the screen height and 90dp, at least 50dp
            Context context = this.getApplicationContext() != null ? this.getApplicationContext() : this;
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics;
            int screenHeight;
            if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                    && resources.getConfiguration() != null) {
                screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            } else {
                screenHeight = -1;
            }

            AdSize size;
            // -1 marks that no display metrics were available. In that case AdSize.INVALID is
            // used.
            if (screenHeight == -1) {
                size = AdSize.INVALID;
            } else {
                // Worked example: a 360 dp wide, 640 dp tall screen gives maxHeight min(90, 96) =
                // 90. The width falls in the last band, giving 360/320×50 = 56.25, rounded to 56,
                // and the final size is max(min(56, 90), 50) = 56. A width of 800 dp gives 99,
                // which is capped to 90.
                int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                int adHeight;
                if (adWidth > 655) {
                    adHeight = Math.round(adWidth / 728.0F * 90.0F);
                } else if (adWidth > 632) {
                    adHeight = 81;
                } else if (adWidth > 526) {
                    adHeight = Math.round(adWidth / 468.0F * 60.0F);
                } else if (adWidth > 432) {
                    adHeight = 68;
                } else {
                    adHeight = Math.round(adWidth / 320.0F * 50.0F);
                }
                size = new AdSize(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
            }
            size.anchoredAdaptive = true;

            adView.setAdSize(size);

            NetworkExtras adRequest = (new NetworkExtras(20));
            AdRequest request = new AdRequest(adRequest);
            // The flags are set before loadAd so that an onResume during the load does not start
            // another one.
            this.adLoaded = false;
            this.adLoading = true;

            adView.setAdListener(new BannerListener(2, this, adView));
            adView.loadAd(request);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // onPause, onStop and onUserLeaveHint all call pauseQuiz. The paused flag makes every call
        // after the first do nothing.
        this.pauseQuiz();
    }

    @Override
    public final void onStop() {
        super.onStop(); // Always call the superclass method first

        this.pauseQuiz();
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint(); // Always call the superclass method first

        this.pauseQuiz();
    }

    /**
     * Clearing all four handlers stops any auto-advance while paused. Only playQuestionSound sets
     * paused back to false.
     */
    public final void pauseQuiz() {
        if (!this.paused) {
            this.paused = true;
            this.soundIcon.setImageResource(R.drawable.ic_sound_paused);
            this.hintHandler.removeCallbacksAndMessages(null);
            this.transitionHandler.removeCallbacksAndMessages(null);
            this.timerHandler.removeCallbacksAndMessages(null);
            this.finishHandler.removeCallbacksAndMessages(null);
            this.lottieView.setVisibility(View.INVISIBLE);
            this.lottieView.playAnimationWhenShown = false;
            this.lottieView.lottieDrawable.cancelAnimation();
            Utils.stopSound();
        }

    }

    /**
     * Restarts the current question's clip. It clears hintHandler and transitionHandler but not
     * timerHandler or finishHandler. The clip length is read the same way as in onCreate, and the
     * AutoAdvanceTask here is built with 1 instead of 0.
     */
    public final void playQuestionSound(Resources resources) {
        this.paused = false;
        this.soundIcon.setImageResource(R.drawable.ic_sound_playing);
        this.lottieView.setVisibility(View.INVISIBLE);
        this.lottieView.playAnimationWhenShown = false;
        this.lottieView.lottieDrawable.cancelAnimation();
        this.hintHandler.removeCallbacksAndMessages(null);
        this.transitionHandler.removeCallbacksAndMessages(null);
        String soundName = this.quizCode + "_girl_" + this.getCurrentLanguage();
        int soundID = resources.getIdentifier(soundName,
                "raw", this.getPackageName());
        // Get the duration of the audio stream
        int duration = 1000;
        if (soundID != 0) {
            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), soundID);
            duration = mediaPlayer.getDuration();
            mediaPlayer.release();
            Utils.playSound(getApplicationContext(), soundName);
        }

        this.hintHandler.postDelayed(new AutoAdvanceTask(this, 1), duration + 1000);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // onBackPressed already calls finish, and this method calls it again.
        this.onBackPressed();
        this.finish();
        return true;
    }
}
