// Stand-in for the AlertDialog builder: fills params g, then h() creates the dialog over the framework AlertDialog.
package p2;

import android.app.AlertDialog;
import android.content.Context;

import f.e_2;

public final class b_2 {
    public final e_2 g;

    public b_2(Context context) {
        this.g = new e_2(context);
    }

    public AlertDialog h() {
        return new AlertDialog.Builder(g.a)
                .setTitle(g.d)
                .setMessage(g.f)
                .setPositiveButton(g.g, g.h)
                .setNegativeButton(g.i, g.j)
                .setNeutralButton(g.k, g.l)
                .setOnDismissListener(g.m)
                .create();
    }
}
