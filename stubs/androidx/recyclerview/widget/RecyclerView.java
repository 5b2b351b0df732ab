// Stand-in for AndroidX's RecyclerView: a scrolling GridView that shows the adapter's holders in
// the layout manager's columns, reusing their views.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import g0.B_2;
import g0.X_2;

public class RecyclerView extends GridView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager manager) {
        setNumColumns(manager.spanCount);
    }

    public void setAdapter(final B_2 adapter) {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.a();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                X_2 holder = convertView != null ? (X_2) convertView.getTag() : adapter.d(parent);
                holder.itemView.setTag(holder);
                adapter.c(holder, position);
                holder.position = position;
                return holder.itemView;
            }
        });
    }
}
