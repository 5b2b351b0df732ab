/*
 * Builds a grid with one card per code in quizCodes and opens DescActivity with the chosen card's
 * data. onCreate may shuffle the shared static array in place. It then picks, for each code, a
 * random image variant drawable and a background number that cycles through 1 to 6, storing both
 * in imageAnswers and bgColors under the code. onCreate fills parallel lists for CardAdapter,
 * launches DescActivity for the first code straight away, and wires the toolbar menu for about,
 * feedback and settings. openQuiz launches the same screen for a tapped card. onResume counts
 * resumes in preferences and, from the fifteenth on, requests an in-app review and hands the
 * result to RatePromptListener.
 */
package mz.co.dlg.thingsforkids;

import logging.PlayCoreLogger;

import review.ReviewClient;
import review.ReviewRequestException;
import review.ServiceRunnable;

import service.PendingTaskRemover;
import service.ServiceConnector;

import errors.ErrorCodes;

import reviewapi.InAppReviewManager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;
import com.google.android.material.appbar.MaterialToolbar;

import tasks.TaskResult;
import tasks.TaskSource;

import app.billing.BillingActivity;
import app.billing.CardAdapter;
import app.billing.RatePromptListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class MainActivity extends BillingActivity {
    public RecyclerView recyclerView;
    /**
     * Static, so it is shared by every instance and replaced on each onCreate.
     */
    public static MaterialToolbar toolbar;
    public Toast toast;
    /**
     * Each code must name a string resource and drawables called code_r1, code_r2 and optionally
     * code_r3. The array is static, so any shuffle in onCreate changes its order for as long as
     * the class stays loaded.
     */
    public static final String[] quizCodes = {
        "parrot", "rabbit", "cat", "dog", "chicken", "cow", "duck", "horse", "camel", "sheep", "goat", "turkey", "alpaca", "koala", "ostrich",
        "crocodile", "wolf", "mouse", "kangaroo", "tiger", "lion", "cheetah", "monkey", "zebra", "giraffe", "bear", "elephant", "squirrel", "buffalo",
        "antelope", "rhino", "fox", "shark", "squid", "seahorse", "shrimp", "penguin", "frog", "fish", "crab", "whale", "dolphin", "jellyfish",
        "starfish", "falcon", "bat", "bird", "eagle", "raven", "owl", "pigeon", "stork", "scorpion", "spider", "earthworm", "centipede", "tortoise",
        "snake", "lizard", "snail", "chameleon", "iguana", "dragonfly", "butterfly", "cockroach", "mosquito", "fly", "ladybird", "ant", "bee", "metro",
        "hotairballoon", "motorcycle", "airplane", "helicopter", "train", "bicycle", "boat", "car", "tractor", "bus", "submarine", "truck", "scooter",
        "ship", "peach", "cherry", "pear", "kiwi", "guava", "banana", "pineapple", "watermelon", "grape", "apple", "mango", "orange", "avocado", "strawberry",
        "cob", "broccoli", "mushroom", "pepper", "pea", "pumpkin", "carrot", "potato", "onion", "lemon", "garlic", "tomato", "bean", "pizza", "chocolate",
        "bread", "cake", "icecream", "milk", "juice", "candy", "egg", "noodle", "toaster", "blender", "bowl", "microwave", "cup",
        "fridge", "stove", "fork", "pot", "plate", "spoon", "kettle", "towel", "bathtub", "faucet", "shower", "bucket",  "soap", "hose",
        "toilet", "toiletpaper", "mirror", "sofa", "light", "aquarium", "tv", "fan", "chair", "table", "wardrobe", "vase", "bed", "lips", "eye",
        "nose", "hand", "foot", "teeth", "ear", "watch", "mask", "necktie", "comb", "shoes", "eyeglass", "slipper", "toothbrush", "hat", "shirt",
        "shorts", "umbrella", "thermometer", "crown", "folder", "ruler", "brushes", "waterbottle", "calculator", "backpack", "pencil", "book", "sharpener",
        "scissors", "eraser", "pen", "violin", "trumpet", "bell", "drums", "guitar", "flute", "piano", "saxophone", "xylophone", "whistle", "rake",
        "hoe", "shovel", "broom", "helmet", "pushcart", "hammer", "roller", "ladder", "electricitygrid", "warehouse", "house", "bridge", "hospital",
        "pool", "building", "pyramid", "leaf", "fire", "diamond", "tree", "flower", "stone", "ice", "mountain", "sea", "astronaut", "satellite",
        "robot", "telescope", "rocket", "spaceship", "solarsystem", "neptune", "moon", "sun", "mars", "jupiter", "saturn", "earth", "blackhole",
        "galaxy", "asteroid", "meteor", "redgiant", "nebula", "cellphone", "ai", "desktop", "joystick", "keyboard", "laptopmouse", "laptop",
        "oculus", "tablet", "energy", "gravity", "magnetism", "pressure", "sound", "physicslight", "anchor", "dinosaur", "door", "ball",
        "balloon", "fireman", "remote", "ambulance", "police"};

    /**
     * elapsedRealtime of the last tap that openQuiz accepted; taps that come too soon do not
     * update it.
     */
    public long lastClickTime;
    /**
     * Set by openQuiz and cleared again by onResume.
     */
    public boolean quizOpened = false;
    public final Handler mHandler = new Handler();

    public FrameLayout frameLayout;
	
    /**
     * Maps a quiz code to the drawable name picked for it, for example "cat" to "cat_r2". The
     * whole map is sent to DescActivity as the "defaultAnswers" extra.
     */
    public final HashMap imageAnswers = new HashMap();

    /**
     * Maps a quiz code to its background number as a string from "1" to "6".
     */
    public final HashMap bgColors = new HashMap();

    public CardAdapter adapter;

    public InAppReviewManager reviewManager;

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the chosen app language, because a configuration change can bring back the
        // system locale.
        setAppLocale(this, getCurrentLanguage());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_main);

        toolbar = (MaterialToolbar) findViewById(R.id.toolbar);
        frameLayout = findViewById(R.id.main);


        Context context = getApplicationContext();
        // Falls back to the activity itself if no application context is available.
        if(context == null){
            context = this;
        }
        reviewManager = new InAppReviewManager(new ReviewClient(context));

		// Shuffling is on unless the user turned it off in settings.
		boolean shuffle = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_shuffle_exercises", true);
		
        if (shuffle) {
            // Arrays.asList is a view backed by the array, so this shuffle permutes quizCodes
            // itself rather than a copy.
            Collections.shuffle(Arrays.asList(quizCodes));
        }

        /* DATA GENERATION START */
        ArrayList<Integer> images = new ArrayList<>();
        // images, names and descriptions stay index-aligned with quizCodes, so position i in the
        // adapter refers to the same code in all three.
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> descriptions = new ArrayList<>();
        ArrayList<Integer> bodies = new ArrayList<>();
        ArrayList<Integer> emptyTexts = new ArrayList<>();
        Resources res = getResources();

        // Math.random() is in [0,1), so this gives 1 to 6. It is the background number of the
        // first card.
        int j = (int) ((Math.random() * (6)) + 1);

        for (int i = 0; i < quizCodes.length; i++) {
            final String quizCode = quizCodes[i];

            // randomPosition2 is 1 or 2, and randomPosition3 is 1, 2 or 3.
            int randomPosition2 = (int)((Math.random() * (2)) + 1);
			int randomPosition3 = (int)((Math.random() * (3)) + 1);

            // getIdentifier returns 0 when no drawable has that name. A code with a _r3 variant
            // therefore picks among three images and any other code among two. For example, with
            // "cat_r3" present and randomPosition3 = 3, the card shows cat_r3.
            String rPosThirdAnswer = quizCode + "_r" + 3;
			int id;
            if(getResources().getIdentifier(rPosThirdAnswer, "drawable", getPackageName()) != 0){
                id = res.getIdentifier(quizCode + "_r" + randomPosition3, "drawable", getPackageName());
                imageAnswers.put(quizCode, (quizCode + "_r" + randomPosition3));
            }else{
                id = res.getIdentifier(quizCode + "_r" + randomPosition2, "drawable", getPackageName());
                imageAnswers.put(quizCode, (quizCode + "_r" + randomPosition2));
            }
			
            // If this string resource is missing, id2 is 0 and getString throws
            // Resources.NotFoundException, so every code needs a matching string.
            int id2 = res.getIdentifier(quizCode, "string", getPackageName());

            images.add(id);
            names.add(quizCode);
            descriptions.add(getString(id2));
            bodies.add(j);
			// j wraps from 6 back to 1: it is reset to 0 and then incremented. Starting at 5, the
			// colors run 5, 6, 1, 2 and so on.
			bgColors.put(quizCode, j+"");
            if(j == 6){
                j = 0;
            }
            j++;
        }

        /* DATA GENERATION END */

        CardAdapter.Listener mListener = new CardAdapter.Listener() {
            @Override
            public void onItemClick(int position) {
            }
        };

        int spanCount = 3;
        // 411 dp gives 2 columns, 800 dp gives 3.
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        // Screens narrower than 600 dp get two columns and wider ones get three.
        if (screenWidthDp < 600) {
            spanCount = 2;
        } else {
            spanCount = 3;
        }

        // initialize the adapter, and pass the required parameters
        adapter = new CardAdapter();
        // The adapter reads these public fields directly, so all of them must be set before
        // setAdapter.
        adapter.context = this;
        adapter.images = images;
        adapter.names = names;
        adapter.descriptions = descriptions;
        adapter.listener = mListener;

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);
		
		// Opens the first quiz as soon as the grid is built. After a shuffle that is a random
		// code, and names.get(0) needs quizCodes to be non-empty.
		startActivity(new Intent(MainActivity.this, DescActivity.class)
            .putExtra("quizCode", names.get(0))
			.putExtra("imageAnswer", (String) imageAnswers.get(names.get(0)))
			.putExtra("bgColor", (String) bgColors.get(names.get(0)))
            .putStringArrayListExtra("questions", new ArrayList<>(Arrays.asList(quizCodes)))
			.putExtra("defaultAnswers", imageAnswers));

        // These items are found by their position in the menu resource, so reordering that menu
        // changes which items get hidden.
        toolbar.getMenu().getItem(0).setVisible(false);
        toolbar.getMenu().getItem(1).getSubMenu().getItem(2).setVisible(false);
		toolbar.getMenu().getItem(1).getSubMenu().getItem(4).setVisible(false);
        // isPremium comes from BillingActivity. When it is true, the second entry of the submenu
        // is hidden as well.
        if(isPremium){
            toolbar.getMenu().getItem(1).getSubMenu().getItem(1).setVisible(false);
        }

		final View mainView = findViewById(android.R.id.content);
		
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int id = item.getItemId();
                // Handles the about item; the branches below handle feedback, and any other item
                // opens settings.
                if (id == R.id.action_about) {

                    AboutDialog aboutDialog = new AboutDialog(MainActivity.this);
                    aboutDialog.show();
                }
				else if (id == R.id.action_leave_feedback) {
                    // When the running package does not match the store package for this build's
                    // vendor, only a toast is shown. The rating dialog appears only for the store
                    // build.
                    if (!getPackageName().equals(BuildConfig.IS_VENDOR_AMAZON ?
							BillingActivity.amazonPackageName : BillingActivity.playstorePackageName)) {
                        MainActivity.this.toast = Toast.makeText(MainActivity.this, R.string.feedback_dialog_message, Toast.LENGTH_LONG);
                        MainActivity.this.toast.show();
                    } else {
                        AlertDialog ad = new AlertDialog.Builder(MainActivity.this).create();
                        ad.setTitle(R.string.feedback_dialog_title);
                        ad.setMessage(getString(R.string.feedback_dialog_message));
                        ad.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.feedback_dialog_later_button),
                                (@org.jetbrains.annotations.Nullable DialogInterface dialog, int which) -> {
                                    dialog.dismiss();
                        });
                        ad.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.feedback_dialog_report_button),
                                (@org.jetbrains.annotations.Nullable DialogInterface dialog, int which) -> {
                                    dialog.dismiss();
                                    String URL = "https://issues.example/app";
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));

                        });
                        ad.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.feedback_dialog_rate_button),
                                (@org.jetbrains.annotations.Nullable DialogInterface dialog, int which) -> {
                                    dialog.dismiss();
                                    // Amazon builds first try the Amazon appstore app.
                                    // resolveActivity returns null when no installed app handles
                                    // that intent, and then the web page for the app is opened
                                    // instead.
                                    if (BuildConfig.IS_VENDOR_AMAZON) {
                                        Intent appStoreIntent = new Intent(Intent.ACTION_EDIT).setData(Uri.parse("appstore://android.amazon.com/apps/" +
                                                "android?p=" + BillingActivity.amazonPackageName))
                                                .setPackage("com.amazon.venezia")
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                                        ResolveInfo marketResolveInfo = getApplicationContext().getPackageManager().resolveActivity(appStoreIntent, 0);

                                        if (marketResolveInfo != null) {
                                            startActivity(appStoreIntent);
                                        } else {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://amazon.com/apps/android" +
                                                    "?p=" + BillingActivity.amazonPackageName)));
                                        }
                                    } else {
                                        // Other builds open the Play Store listing through the
                                        // market scheme.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BillingActivity.playstorePackageName)));
                                    }
                        });


                        // Tapping outside the dialog closes it, just like the "later" button.
                        ad.setCanceledOnTouchOutside(true);
                        ad.show();
                    }

                } else {
                    Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                    startActivity(intent);
                }

                return false;
            }
        });
        
    }

    @Override
	public void onResume() {

        super.onResume();

		// resumeCount and rateDialogShown live in their own private preferences file.
		SharedPreferences sharedPref = getSharedPreferences("RatePrefsV202413", Context.MODE_PRIVATE);
		int count = sharedPref.getInt("resumeCount", 0);
		if (quizOpened) {
            quizOpened = false;
		}

		boolean shown = sharedPref.getBoolean("rateDialogShown", false);

        if (!shown) {

            Log.d("RatePrefsV202413", "count to show " + count);

            // The pre-increment means a stored 0 becomes 1 and is saved. The fifteenth resume
            // (stored 14, now 15) falls through to the review request. That path does not save the
            // count, so later resumes keep reaching the request while rateDialogShown stays false.
            if (++count < 15) {
                Log.d("RatePrefsV202413", "just increment count");
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("resumeCount", count);
                editor.apply();
                return;
            }

            // request the in-app review flow
            ReviewClient client = reviewManager.client;
            PlayCoreLogger logger = ReviewClient.LOGGER;
            logger.log("requestInAppReview (%s)", client.packageName);
            TaskResult request;
            // With no service connection, no request is made. A task already failed with error
            // code -1 is built instead, so the listener added below still gets a result.
            if (client.connection == null) {
                Object[] noArgs = new Object[0];
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore",
                            PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", noArgs));
                }
                Locale locale = Locale.getDefault();
                Integer errorCode = -1;
                HashMap errorMessages = ErrorCodes.MESSAGES;
                Integer errorKey = -1;
                // The error text holds the code and, when ErrorCodes.MESSAGES has an entry for it,
                // that message plus a reference link built from the matching name; otherwise it
                // holds an empty string.
                String errorText = String.format(locale, "Review Error(%d): %s", errorCode,
                        !errorMessages.containsKey(errorKey) ? ""
                        : (String) errorMessages.get(errorKey)
                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                        + ErrorCodes.NAMES.get(errorKey) + ")");
                Status status = new Status(-1, errorText, null, null);
                ReviewRequestException exception = new ReviewRequestException(status);
                request = new TaskResult();
                request.setException(exception);
            } else {
                TaskSource source = new TaskSource();
                ServiceConnector connector = client.connection;
                ServiceRunnable requestRunnable = new ServiceRunnable(client, source, source, 0);
                // The task is registered as pending under the connector's lock. PendingTaskRemover
                // is attached to the task so that completing it removes it from pendingTasks
                // again.
                synchronized (connector.lock) {
                    connector.pendingTasks.add(source);
                    source.task.addListener(new PendingTaskRemover(2, connector, source));
                }
                synchronized (connector.lock) {
                    // getAndIncrement returns the old count, so the "already connected" message is
                    // logged only when a connection was already counted.
                    if (connector.connectionCount.getAndIncrement() > 0) {
                        PlayCoreLogger connectorLogger = connector.logger;
                        Object[] noArgs = new Object[0];
                        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                            Log.d("PlayCore", PlayCoreLogger.format(connectorLogger.tag, "Already connected to the service.", noArgs));
                        }
                    }
                }
                // requestRunnable is handed to bindRunnable, which runs on the connector's
                // handler. The caller gets source.task straight away and the result arrives later.
                ServiceRunnable bindRunnable = new ServiceRunnable(connector, source, requestRunnable, 1);
                connector.getHandler().post(bindRunnable);
                request = source.task;
            }

            // Either branch ends here, so RatePromptListener sees both a real review result and
            // the prebuilt failure.
            request.addListener(new RatePromptListener(this, 0));

            Log.d("RatePrefsV202413", "showing dialog");

        } else {
            Log.d("RatePrefsV202413", "rate dialog already shown");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after the default back handling so that the activity is always closed.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(null);
    }

    public void openQuiz(View v) {
        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000 ){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        quizOpened = true;
        // As in onCreate, the whole question list and the default answers are passed.
        startActivity(new Intent(MainActivity.this, DescActivity.class)
            .putExtra("quizCode", v.getTag().toString())
			.putExtra("imageAnswer", (String) imageAnswers.get(v.getTag().toString()))
			.putExtra("bgColor", (String) bgColors.get(v.getTag().toString()))
            .putStringArrayListExtra("questions", new ArrayList<>(Arrays.asList(quizCodes)))
			.putExtra("defaultAnswers", imageAnswers)
		);
    }
}
