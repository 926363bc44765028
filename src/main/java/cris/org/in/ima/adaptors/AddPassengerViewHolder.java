/*
 * Binds the caller's list of passengers, held by reference rather than copied, into
 * item_add_passenger rows. A name turns red when its serial number is a key in
 * PassengerDetailFragment's static serialNumberMap, except for serial 100. The edit and delete
 * taps are forwarded to the listener with the passenger and the position it was bound at. The
 * caller changes the list and must notify the adapter for rows to update.
 */
package cris.org.in.ima.adaptors;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cris.org.in.ima.fragment.PassengerDetailFragment;
import cris.org.in.ima.prs.R;
import cris.prs.webservices.dto.PassengerDetailDTO;

/**
 * The passengers added to a booking: a row each with name (red when flagged for verification), age and gender, and edit and delete,
 * which hand the listener the row's passenger and position.
 */
public class AddPassengerViewHolder extends RecyclerView.Adapter<AddPassengerViewHolder.ViewHolder> {
    public Context context;
    public ArrayList<PassengerDetailDTO> passengers;
    public AddPassengerHolderListener listener;

    public AddPassengerViewHolder(Context context, ArrayList<PassengerDetailDTO> passengers, AddPassengerHolderListener listener) {
        this.context = context;
        this.passengers = passengers;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_passenger, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PassengerDetailDTO passenger = passengers.get(position);
        // The position is captured at bind time; a tap reports the row's index as of its last
        // bind.
        final Integer index = position;
        holder.name.setText(passenger.getPassengerName());
        // Passengers flagged for verification (their serial is kept in serialNumberMap; key 100 is the count) show in red.
        Short serial = passenger.getPassengerSerialNumber();
        // The comparison starts from the constant 100, so a null serial compares unequal instead
        // of throwing. For example, serial 3 with key 3 in the map shows red, while serial 100 is
        // never red even if the key is present.
        boolean flagged = !Short.valueOf((short) 100).equals(serial) && PassengerDetailFragment.serialNumberMap.containsKey(serial);
        // Every row's colour is set on each bind, so a recycled row that was red turns back to
        // dark when its new passenger is not flagged.
        holder.name.setTextColor(flagged ? Color.RED : ContextCompat.getColor(context, R.color.text_dark));
        // Age and gender are joined with a space, e.g. "34 F".
        holder.ageGender.setText(passenger.getPassengerAge() + " " + passenger.getPassengerGender());
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClick(passenger, index);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(passenger, index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return passengers.size();
    }

    public interface AddPassengerHolderListener {
        void onDeleteClick(PassengerDetailDTO passenger, Integer position);

        void onEditClick(PassengerDetailDTO passenger, Integer position);
    }

    /**
     * Looks up the name, age-gender, edit and delete views of item_add_passenger once per row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView ageGender;
        public TextView edit;
        public TextView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.added_psgn_name);
            ageGender = itemView.findViewById(R.id.added_psgn_age_gender);
            edit = itemView.findViewById(R.id.added_psgn_edit);
            delete = itemView.findViewById(R.id.added_psgn_delete);
        }
    }
}
