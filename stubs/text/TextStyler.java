// Stand-in for AndroidX's TextViewCompat.setTextAppearance over the framework call.
package text;

import android.widget.TextView;

public final class TextStyler {
    public static void setTextAppearance(TextView textView, int style) {
        textView.setTextAppearance(style);
    }
}
