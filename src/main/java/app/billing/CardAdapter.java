package app.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mz.co.dlg.thingsforkids.R;

public final class CardAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * images, descriptions and names are parallel lists. onBindViewHolder reads all three at the
     * same position, but the count comes from images alone, so the other two must be at least as
     * long.
     */
    public List images;
    public List descriptions;
    public Listener listener;
    public List names;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.images.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder x, int i) {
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

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false leaves the inflated row unattached; the parent only supplies layout
        // params.
        return new CardViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.card_item, viewGroup, false));
    }

    /**
     * Listener of the home grid's cards.
     */
    public interface Listener {
        void onItemClick(int position);
    }
}
