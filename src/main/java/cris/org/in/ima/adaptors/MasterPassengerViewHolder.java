/*
 * Shows stored passengers as checkbox rows and keeps a static count of how many are checked,
 * shared across adapter instances. The cap on that count is computed from
 * PassengerDetailFragment's static maxPassengers and passengerCount at the moment of each tap. A
 * refused check is undone on screen and reported to the listener; allowed changes update the
 * model's selected flag and the count.
 */
package cris.org.in.ima.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cris.org.in.ima.fragment.PassengerDetailFragment;
import cris.org.in.ima.model.MasterPassengerModel;
import cris.org.in.ima.prs.R;

/**
 * The user's stored passengers to choose from: a check row each. Choosing more than the booking
 * has room for is refused, and the listener is told.
 */
public class MasterPassengerViewHolder extends RecyclerView.Adapter<MasterPassengerViewHolder.ViewHolder> {
    /**
     * How many stored passengers are chosen.
     */
    public static int noOfMasterPsgnSelected;
    public Context context;
    public ArrayList<MasterPassengerModel> passengers;
    public MasterPsgnHolderListener listener;

    public MasterPassengerViewHolder(Context context, ArrayList<MasterPassengerModel> passengers, MasterPsgnHolderListener listener) {
        this.context = context;
        this.passengers = passengers;
        this.listener = listener;
    }

    /**
     * The count is not derived from the models; the caller must set it, e.g. to 0 or to the number
     * already chosen, before the list is used.
     */
    public static void setNoOfMasterPsgnSelected(int count) {
        noOfMasterPsgnSelected = count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_master_passenger_select, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MasterPassengerModel model = passengers.get(position);
        final CheckBox check = holder.check;
        check.setText(model.getEntry().getMasterPassengerName() + "  " + model.getEntry().getAge() + " " + model.getEntry().getGender());
        // The checked state is restored from the model on every bind, so recycled rows show the
        // right choice.
        check.setChecked(model.isSelected());
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the click runs, the checkbox has already toggled, so isChecked is
                // the new state. For example, with room for 6 and 2 passengers added, 4 can be
                // chosen; checking a fifth is undone and the count stays at 4.
                if (check.isChecked() && noOfMasterPsgnSelected >= PassengerDetailFragment.maxPassengers - PassengerDetailFragment.passengerCount) {
                    check.setChecked(false);
                    listener.onMasterPsgnClick();
                    return;
                }
                model.setSelected(check.isChecked());
                // Unchecking is always allowed and lowers the count by one.
                noOfMasterPsgnSelected += check.isChecked() ? 1 : -1;
            }
        });
    }

    @Override
    public int getItemCount() {
        return passengers.size();
    }

    public interface MasterPsgnHolderListener {
        void onMasterPsgnClick();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox check;

        public ViewHolder(View itemView) {
            super(itemView);
            // item_master_passenger_select's root must be a CheckBox, or this cast throws.
            check = (CheckBox) itemView;
        }
    }
}
