/*
 * Shows one row per passenger of a ticket: the name, an icon picked from gender and child status,
 * an age, gender and food line, the booking status, and a current-status badge coloured by its
 * text. The list passed in drives both the item count and every bind by position. Rows come from
 * one item layout, and their widget fields are filled by ButterKnife inside the holder. The
 * fragment only supplies the context used to load badge backgrounds.
 */
package cris.org.in.ima.adaptors;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cris.org.in.ima.prs.R;
import cris.prs.webservices.dto.PassengerDetailDTO;

import java.util.ArrayList;

import unnamed.LogTag;
import unnamed.StringUtils;

public class TicketStatusPassengerAdapterPre extends RecyclerView.Adapter<TicketStatusPassengerAdapterPre.ViewHolder> {
    public static final String TAG = LogTag.getTag(TicketStatusPassengerAdapterPre.class);
    /**
     * The list is kept by reference, so later changes to it show up only once the adapter is
     * notified.
     */
    public ArrayList<PassengerDetailDTO> psgnList;
    public Fragment pFragment;

    public TicketStatusPassengerAdapterPre(Fragment fr, ArrayList<PassengerDetailDTO> passengers) {
        this.pFragment = fr;
        this.psgnList = passengers;
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, so the constructor needs a non-null list.
        return psgnList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String ageGender;
        PassengerDetailDTO psgn = psgnList.get(position);

        // This text is replaced further down by the name with leading spaces, so the later value
        // is the one shown.
        holder.name.setText(psgnList.get(position).getPassengerName());

        // Child icon when flagged as child or aged 11 or less, adult icon otherwise
        if (psgn.getPassengerGender().equalsIgnoreCase("M") || psgn.getPassengerGender().equalsIgnoreCase("Male")) {
            // && binds tighter than ||, so this reads (flag is true) or (age is 11 or less). A
            // null flag falls through to the age test: a null flag with age 8 gives the child
            // icon, while a false flag with age 30 gives the adult icon.
            if (psgn.getChildPassenger() != null && psgn.getChildPassenger() || psgn.getPassengerAge() <= 11) {
                holder.nameIcon.setImageResource(R.drawable.ic_male_green_child);
            } else {
                holder.nameIcon.setImageResource(R.drawable.ic_user_blue);
            }
        } else if (psgn.getPassengerGender().equalsIgnoreCase("F") || psgn.getPassengerGender().equalsIgnoreCase("Female")) {
            if (psgn.getChildPassenger() != null && psgn.getChildPassenger() || psgn.getPassengerAge() <= 11) {
                holder.nameIcon.setImageResource(R.drawable.ic_user_orange_child);
            } else {
                holder.nameIcon.setImageResource(R.drawable.ic_user_pink_female);
            }
        } else if (psgn.getPassengerGender().equalsIgnoreCase("T") || psgn.getPassengerGender().equalsIgnoreCase("Trangender")) {
            if (psgn.getChildPassenger() != null && psgn.getChildPassenger() || psgn.getPassengerAge() <= 11) {
                holder.nameIcon.setImageResource(R.drawable.ic_user_transgender_child);
            } else {
                holder.nameIcon.setImageResource(R.drawable.ic_user_transgender_color);
            }
        }

        // Both a real null and the literal text "null" count as no food. Age 34 and gender M then
        // give "34 M", and the drawables are cleared so a reused row drops its old food icon.
        if (psgnList.get(position).getFoodChoice() == null || psgnList.get(position).getFoodChoice().equalsIgnoreCase("null")) {
            ageGender = psgnList.get(position).getPassengerAge() + " " + psgnList.get(position).getPassengerGender();
            holder.psgnAgeGenderFood.setText(ageGender);
            holder.psgnAgeGenderFood.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            ageGender = psgnList.get(position).getPassengerAge() + " " + psgnList.get(position).getPassengerGender() + " | " + psgnList.get(position).getFoodChoice();
            holder.psgnAgeGenderFood.setText(ageGender);

            // These comparisons are exact and case-sensitive, so any other food text, such as
            // lowercase "veg", is shown without an icon.
            if (psgnList.get(position).getFoodChoice().equals("NON_VEG")) {
                holder.psgnAgeGenderFood.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_non_veg, 0);
            } else if (psgnList.get(position).getFoodChoice().equals("VEG")) {
                holder.psgnAgeGenderFood.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_veg, 0);
            } else {
                holder.psgnAgeGenderFood.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }


        // The name gets three leading spaces, for example "   Asha".
        holder.name.setText(StringUtils.newBuilder("   ").append(psgnList.get(position).getPassengerName()).toString());

        holder.bookingStatus.setText(psgnList.get(position).getBookingStatusDetails());

        // INVISIBLE hides the checkbox but keeps its space in the layout, unlike GONE.
        holder.selection.setVisibility(View.INVISIBLE);


        // This is a cancelled or released passenger. The "can" and "cancelled" tests ignore case,
        // but "REL" is matched case-sensitively anywhere in the current status.
        if (psgnList.get(position).getCurrentStatus().equalsIgnoreCase("can") || psgnList.get(position).getCurrentStatusDetails().equalsIgnoreCase("Can/Mod") || psgnList.get(position).getCurrentStatus().equalsIgnoreCase("cancelled") || psgnList.get(position).getCurrentStatus().contains("REL")) {
            holder.status.setText(psgnList.get(position).getCurrentStatusDetails());
            holder.status.setBackground(ContextCompat.getDrawable(pFragment.getContext(), R.drawable.red_color_bg_border_stroke));
            holder.currentStatus.setText(psgnList.get(position).getCurrentStatusDetails());
        } else {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(psgnList.get(position).getCurrentStatusDetails());
            holder.currentStatus.setText(psgnList.get(position).getCurrentStatusDetails());
            // The order decides the colour. A detail containing "rac", as in "RAC 12", turns
            // orange before the confirmed and waitlist tests are reached. "CNF/B1/23" gets the
            // primary background, "WL 5" orange, and anything else black.
            if (psgnList.get(position).getCurrentStatusDetails().toLowerCase().contains("rac")) {
                holder.status.setBackground(ContextCompat.getDrawable(pFragment.getContext(), R.drawable.primary_bg_orange_border_stroke));
            } else if (psgnList.get(position).getCurrentStatusDetails().toLowerCase().contains("cnf") || psgnList.get(position).getCurrentStatus().toLowerCase().equals("confirm")) {
                holder.status.setBackground(ContextCompat.getDrawable(pFragment.getContext(), R.drawable.primary_color_bg_border_stroke));
            } else if (psgnList.get(position).getCurrentStatusDetails().toLowerCase().contains("wl") || psgnList.get(position).getCurrentStatus().toLowerCase().contains("waitlist")) {
                holder.status.setBackground(ContextCompat.getDrawable(pFragment.getContext(), R.drawable.primary_bg_orange_border_stroke));
            } else
                holder.status.setBackground(ContextCompat.getDrawable(pFragment.getContext(), R.drawable.primary_bg_black_border_stroke));
        }

        // The layout is made visible first because holders are reused, and a row hidden earlier
        // would otherwise stay hidden.
        holder.bkg_status_layout.setVisibility(View.VISIBLE);

        // The visibility test reads getBookingStatus, while the shown text comes from
        // getBookingStatusDetails.
        if (psgnList.get(position).getBookingStatus() == null || psgnList.get(position).getBookingStatus().trim().equals(""))
            holder.bkg_status_layout.setVisibility(View.GONE);

    }

    @Override
    public TicketStatusPassengerAdapterPre.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type, since viewType is not read.
        View plItem = StringUtils.inflate(parent, R.layout.item_ticket_status_passenger_info, null);
        return new TicketStatusPassengerAdapterPre.ViewHolder(plItem);
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter. Its fields are null until
     * the bind call in its constructor fills them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.status)
        public TextView status;
        @BindView(R.id.tv_name)
        public TextView name;
        @BindView(R.id.selection)
        public CheckBox selection;
        @BindView(R.id.name_icon)
        public ImageView nameIcon;
        @BindView(R.id.psgn_age_gender_food)
        public TextView psgnAgeGenderFood;
        @BindView(R.id.bkg_status_layout)
        public LinearLayout bkg_status_layout;
        @BindView(R.id.tv_booking_status)
        public TextView bookingStatus;
        @BindView(R.id.tv_current_status)
        public TextView currentStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // The fields must be bound here, before onBindViewHolder uses them on this holder.
            ButterKnife.bind(this, itemView);
        }

    }

}
