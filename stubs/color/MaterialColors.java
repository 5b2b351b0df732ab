// Stand-in for Material's MaterialColors: theme colour look-up and layering of one colour over another.
package color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import widget.DragCallback;

public final class MaterialColors {

    /** The colour the view's theme gives attr; NotFoundException when the theme lacks it. */
    public static int resolveColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue value = DragCallback.resolveAttribute(context, attr);
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** overlay, its alpha scaled by alpha, drawn over background (source-over). */
    public static int compositeColors(float alpha, int background, int overlay) {
        float fa = Color.alpha(overlay) * alpha / 255f;
        float ba = Color.alpha(background) / 255f;
        float a = fa + ba * (1f - fa);
        if (a == 0f) {
            return Color.TRANSPARENT;
        }
        return Color.argb(Math.round(a * 255f),
                blend(Color.red(overlay), Color.red(background), fa, ba, a),
                blend(Color.green(overlay), Color.green(background), fa, ba, a),
                blend(Color.blue(overlay), Color.blue(background), fa, ba, a));
    }

    private static int blend(int fc, int bc, float fa, float ba, float a) {
        return Math.round((fc * fa + bc * ba * (1f - fa)) / a);
    }
}
