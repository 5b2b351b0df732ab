// Stand-in for AndroidX's AppCompatActivity: the app's screens run on the framework Activity.
package base;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
