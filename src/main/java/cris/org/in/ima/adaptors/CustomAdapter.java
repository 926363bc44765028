/*
 * Shows a list of strings, one item_list_text row each; tapping a row passes its string to the
 * OnSelectionListener. The row's root view is itself the TextView.
 */
package cris.org.in.ima.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cris.org.in.ima.listener.OnSelectionListener;
import cris.org.in.ima.prs.R;

/**
 * A picker list: one text row per item; a click hands the item to the listener.
 */
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {
    public Context context;
    public ArrayList<String> items;
    public OnSelectionListener listener;

    public CustomAdapter(Context context, ArrayList<String> items, OnSelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String item = items.get(position);
        holder.text.setText(item);
        // The text view is the whole row, so a tap anywhere on the row selects the item.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // item_list_text's root must be a TextView, or this cast throws ClassCastException.
            text = (TextView) itemView;
        }
    }
}
