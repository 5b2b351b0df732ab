// Stand-in for AppCompat's AppCompatCheckBox: the framework CheckBox under the caller's style attribute.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class BaseCheckBox extends CheckBox {

    public BaseCheckBox(Context context, AttributeSet set, int defStyleAttr) {
        // No tint helpers run here, whereas AppCompatCheckBox loads its button, background and
        // text helpers in its constructor.
        super(context, set, defStyleAttr);
    }
}
