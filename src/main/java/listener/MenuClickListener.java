/*
 * Forwards toolbar menu clicks to the activity's onOptionsItemSelected and returns its answer,
 * true when the item was handled. The target must be an Activity; any other object fails the cast
 * with ClassCastException at click time.
 */
package listener;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar menu listener (mode 15): hands the item to the activity's onOptionsItemSelected.
 */
public final class MenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final Object target;
    public final int mode;

    public MenuClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return ((Activity) target).onOptionsItemSelected(item);
    }
}
