/*
 * A dialog that shows a heading and a scrolling list. It inflates its own layout, and the screen
 * that opens it fills the title and list through the two getters.
 */
package cris.org.in.ima.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cris.org.in.ima.prs.R;

/**
 * A list-picker dialog: a title and a list, filled by the screen that shows it.
 */
public class CustomDialogFragment extends DialogFragment {
    private TextView titleView;
    private RecyclerView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        titleView = view.findViewById(R.id.dialog_title);
        listView = view.findViewById(R.id.dialog_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    /**
     * The getters return null until onCreateView has run. The list already has a vertical
     * LinearLayoutManager, so a caller only needs to set an adapter.
     */
    public TextView getTitleView() {
        return titleView;
    }

    public RecyclerView getListView() {
        return listView;
    }
}
