/*
 * Builds the review screen from the fragment's arguments alone, one "key: value" line per
 * argument, in a padded text view inside a scroll view. Train objects show as number and name,
 * fare results as their total, the passenger list as comma-separated names, and strings and
 * booleans as they are; any other value is left out.
 */
package cris.org.in.ima.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeSet;

import cris.prs.webservices.dto.PassengerDetailDTO;
import cris.prs.webservices.dto.TrainBtwnStnsDTO;
import unnamed.FareResult;

/**
 * The review step: shows the booking it is handed (journey, passengers, fare) line by line.
 */
public class ReviewAndPayFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        StringBuilder text = new StringBuilder();
        // A TreeSet sorts the keys, so the lines come in alphabetical key order whatever order the
        // bundle keeps them in.
        for (String key : new TreeSet<>(args.keySet())) {
            Object value = args.get(key);
            if (value instanceof TrainBtwnStnsDTO) {
                value = ((TrainBtwnStnsDTO) value).getTrainNumber() + " " + ((TrainBtwnStnsDTO) value).getTrainName();
            } else if (value instanceof FareResult) {
                value = ((FareResult) value).getTotalFare();
            } else if (key.equals("PassengerList")) {
                StringBuilder names = new StringBuilder();
                for (PassengerDetailDTO passenger : (ArrayList<PassengerDetailDTO>) value) {
                    // The separator goes only before the second and later names: "A" then "B"
                    // gives "A, B".
                    names.append(names.length() > 0 ? ", " : "").append(passenger.getPassengerName());
                }
                value = names;
            } else if (!(value instanceof String || value instanceof Boolean)) {
                continue;
            }
            // A StringBuilder value is appended as its text.
            text.append(key).append(": ").append(value).append('\n');
        }
        TextView summary = new TextView(getContext());
        summary.setPadding(24, 24, 24, 24);
        summary.setText(text);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(summary);
        return scroll;
    }
}
