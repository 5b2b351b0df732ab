// Stand-in for AndroidX's AlertController: only its AlertParams, the builder's parameters (context, texts, buttons and dismiss listener).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertController {
    /**
     * Holds only texts, buttons and a dismiss listener here; AndroidX's AlertParams also holds
     * icons, custom views and item lists.
     */
    public static final class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;
        public DialogInterface.OnDismissListener mOnDismissListener;

        public AlertParams(Context context) {
            this.mContext = context;
        }
    }
}
