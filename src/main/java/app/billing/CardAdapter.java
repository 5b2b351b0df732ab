package app.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import g0.B_2;
import g0.X_2;

import java.util.List;

public final class CardAdapter extends B_2 {
    public Context context;
    /**
     * images, descriptions and names are parallel lists. c reads all three at the same position,
     * but the count comes from images alone, so the other two must be at least as long.
     */
    public List images;
    public List descriptions;
    public f.a_2 listener;
    public List names;

    @Override // g0.B_2
    public final int a() {
        return this.images.size();
    }

    @Override // g0.B_2
    public final void c(X_2 x, int i) {
        CardViewHolder cardViewHolder = (CardViewHolder) x;
        int intValue = ((Integer) this.images.get(i)).intValue();
        String str = (String) this.descriptions.get(i);
        String str2 = (String) this.names.get(i);
        ImageView imageView = cardViewHolder.icon;
        imageView.setImageResource(intValue);
        TextView textView = cardViewHolder.title;
        textView.setText(str);
        // The name tags the image and the name plus "_desc" tags the text; for example, "dog"
        // gives "dog" and "dog_desc".
        imageView.setTag(str2);
        textView.setTag(str2 + "_desc");
    }

    @Override // g0.B_2
    public final X_2 d(ViewGroup viewGroup) {
        // Passing false leaves the inflated row unattached; the parent only supplies layout
        // params.
        return new CardViewHolder(this, LayoutInflater.from(this.context).inflate(2131492920, viewGroup, false));
    }
}
