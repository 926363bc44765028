/*
 * Feeds a RecyclerView with saved passengers, one row per entry. onBindViewHolder fills each row
 * from its entry, hiding any line whose value is missing or blank. It picks the food, verification
 * and profile icons from the entry's codes, age and gender. Each holder keeps a
 * MasterPassengerModel built from its entry, and taps on the row or the delete icon hand that
 * model to the listener given to the constructor. The list is held by reference, so changes to it
 * show only once the adapter is notified.
 */
package cris.org.in.ima.adaptors;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cris.org.in.ima.model.MasterPassengerModel;
import cris.org.in.ima.prs.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.LogTag;
import unnamed.IdCardType;
import unnamed.MasterPassengerInfo;
import unnamed.StringUtils;

public class MasterPassengerListViewHolder extends RecyclerView.Adapter<MasterPassengerListViewHolder.ViewHolder> {
    public static final String TAG = LogTag.getTag(MasterPassengerListViewHolder.class);
    public ArrayList<MasterPassengerInfo.MasterPassengerEntry> masterPassengerDetailArrayList;
    /**
     * Age cut-off for the profile icon: 11 or under gets a child icon, 12 and over the adult one.
     */
    public int age = 11;
    public Context mContext;
    /**
     * May be null; taps then do nothing.
     */
    public MasterPassengerListViewHolderListener listner;

    public MasterPassengerListViewHolder(Context context, ArrayList<MasterPassengerInfo.MasterPassengerEntry> masterPassengerDetailArrayList, MasterPassengerListViewHolderListener listener) {
        mContext = context;
        this.masterPassengerDetailArrayList = masterPassengerDetailArrayList;
        this.listner = listener;

    }


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        if (masterPassengerDetailArrayList == null)
            return 0;
        else
            return masterPassengerDetailArrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MasterPassengerInfo.MasterPassengerEntry entry = masterPassengerDetailArrayList.get(position);
        holder.psgnName.setText(entry.getMasterPassengerName());
        // Age and trimmed gender share one line, for example "34 F".
        holder.psgnAgeGender.setText(entry.getAge() + " " + entry.getGender().trim());
        // Both clickable views carry the row position as their tag.
        holder.deleteBtn.setTag(position);
        holder.editPsgnDetail.setTag(position);
        // Rebuilt on every bind, so a recycled holder always reports the entry it now shows.
        holder.tkt = new MasterPassengerModel(entry);

        // A null or empty preference hides the food line; NON_VEG and VEG get a label and icon,
        // and any other code reads NO FOOD with the icon cleared so none is left from a recycled
        // row.
        if (entry.getFoodPreference() != null && !entry.getFoodPreference().equals("")) {
            holder.psgnFood.setVisibility(View.VISIBLE);
            holder.psgnFood.setText(entry.getFoodPreference());
            if (entry.getFoodPreference().equals("NON_VEG")) {
                holder.psgnFood.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_non_veg, 0);
                holder.psgnFood.setText("| NON VEG");
            } else if (entry.getFoodPreference().equals("VEG")) {
                holder.psgnFood.setText("| VEG");
                holder.psgnFood.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_veg, 0);
            } else {
                holder.psgnFood.setText("| NO FOOD");
                holder.psgnFood.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else
            holder.psgnFood.setVisibility(View.GONE);

        // Berth and concession are shown with a "| " separator only when present and non-empty.
        if (entry.getBerthPreference() != null && !entry.getBerthPreference().equals("")) {
            holder.berthPref.setText("| " + entry.getBerthPreference().trim());
            holder.berthPref.setVisibility(View.VISIBLE);
        } else
            holder.berthPref.setVisibility(View.GONE);

        if (entry.getSrCtznConc() != null && !entry.getSrCtznConc().equals("")) {
            holder.concession.setVisibility(View.VISIBLE);
            holder.concession.setText("| "+entry.getSrCtznConc() );
        }else
            holder.concession.setVisibility(View.GONE);

        if (entry.getDateOfBirth() != null) {
            // Locale.ENGLISH keeps the month name in English whatever the device language, giving
            // text such as 05-Jan-1990.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            holder.dob.setVisibility(View.VISIBLE);
            holder.dob.setText(dateFormat.format(entry.getDateOfBirth().getTime()));
        } else
            holder.dob.setVisibility(View.GONE);
        // The card line needs a non-blank type and a non-null number; the verification status sits
        // inside this branch, so a passenger without a card never shows one.
        if (entry.getIdCardType() != null && entry.getIdCardNumber() != null && !entry.getIdCardType().trim().equals("")) {
            holder.cardNameType.setVisibility(View.VISIBLE);
            holder.cardNameType.setText("|"+IdCardType.labelOf(entry.getIdCardType().trim()));
            holder.cardNameNumber.setVisibility(View.VISIBLE);
            holder.cardNameNumber.setText("("+entry.getIdCardNumber().trim()+")");
            // A blank status or exactly "Not Applicable" hides the status; the other checks ignore
            // case.
            if (entry.getVerificationStatusString() != null && !entry.getVerificationStatusString().trim().equals("") && !entry.getVerificationStatusString().trim().equals("Not Applicable")) {
                holder.verifyStatus.setVisibility(View.VISIBLE);
                holder.verifyStatus.setText(" " + entry.getVerificationStatusString().trim());
                // Verified gets a tick, Not Verified a red-tinted radio, pending an orange radio,
                // and any other status an arrow.
                if(entry.getVerificationStatusString().trim().equalsIgnoreCase("Verified")) {
                    holder.verifyStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ok, 0);
                }
                else if(entry.getVerificationStatusString().trim().equalsIgnoreCase("Not Verified")) {
                    holder.verifyStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_radio, 0);
                    // Tints the radio icon red. The drawable is mutated first, so other uses of
                    // that resource keep their colour.
                    for (Drawable drawable : holder.verifyStatus.getCompoundDrawables()) {
                        if(drawable!=null) {
                            drawable.mutate().setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN));
                        }
                    }
                }else  if(entry.getVerificationStatusString().trim().equalsIgnoreCase("pending")) {
                    holder.verifyStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_orange_radio, 0);
                }else
                    holder.verifyStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_white_arrow_right, 0);
            } else {
                holder.verifyStatus.setVisibility(View.GONE);
            }
        } else {
            holder.cardNameType.setVisibility(View.GONE);
            holder.cardNameNumber.setVisibility(View.GONE);
            holder.verifyStatus.setVisibility(View.GONE);
        }
        // Each gender code M, F or T has an adult and a child icon; for example F at age 11 gets
        // the orange child icon and F at 12 the pink one. Any other code keeps whatever icon the
        // view already had.
        if (entry.getGender().equals("M") && entry.getAge() > age) {
            holder.profileIcon.setImageResource(R.drawable.ic_user_blue);
        } else if (entry.getGender().equals("M") && entry.getAge() <= age) {
            holder.profileIcon.setImageResource(R.drawable.ic_male_green_child);
        }
        if (entry.getGender().equals("F") && entry.getAge() > age) {
            holder.profileIcon.setImageResource(R.drawable.ic_user_pink_female);
        } else if (entry.getGender().equals("F") && entry.getAge() <= age) {
            holder.profileIcon.setImageResource(R.drawable.ic_user_orange_child);
        }
        if (entry.getGender().equals("T") && entry.getAge() > age) {
            holder.profileIcon.setImageResource(R.drawable.ic_user_transgender_color);
        } else if (entry.getGender().equals("T") && entry.getAge() <= age) {
            holder.profileIcon.setImageResource(R.drawable.ic_user_transgender_child);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = StringUtils.inflate(parent, R.layout.master_passenger_list, null);
        // Each new holder resets mContext to the parent's context, replacing the one given to the
        // constructor.
        mContext = parent.getContext();
        ViewHolder holder = new ViewHolder(view);
        // The call passes match-parent width and wrap-content height for the row view.
        StringUtils.setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, view);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields below and attaches the click methods through the
            // generated binding.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.mp_profile_icon)
        public ImageView profileIcon;

        @BindView(R.id.mp_name)
        public TextView psgnName;

        @BindView(R.id.mp_age_gender)
        public TextView psgnAgeGender;

        @BindView(R.id.mp_berth_pref)
        public TextView berthPref;

        @BindView(R.id.mp_concession_opted)
        public TextView concession;

        @BindView(R.id.mp_psgn_food)
        public TextView psgnFood;

        @BindView(R.id.mp_dob)
        public TextView dob;

        @BindView(R.id.mp_card_type)
        public TextView cardNameType;

        @BindView(R.id.mp_card_no)
        public TextView cardNameNumber;

        @BindView(R.id.mp_vrf_status)
        public TextView verifyStatus;

        @BindView(R.id.mp_delete)
        public ImageView deleteBtn;

        @BindView(R.id.mp_psgn_row)
        public RelativeLayout editPsgnDetail;

        /**
         * The row's passenger, set in onBindViewHolder; both click handlers pass it to the listener.
         */
        public MasterPassengerModel tkt;

        @OnClick(R.id.mp_psgn_row)
        public void onEditClick(View v) {
            if (listner != null) {
                listner.onEditClick(tkt);
            }
        }

        @OnClick(R.id.mp_delete)
        public void onDeleteClick(View v) {
            if (listner != null) {
                listner.onDeleteClick(tkt);
            }
        }
    }

    /**
     * Implemented by the screen that owns the list; each call receives the tapped row's model.
     */
    public interface MasterPassengerListViewHolderListener {
        void onEditClick(MasterPassengerModel tkt);

        void onDeleteClick(MasterPassengerModel tkt);
    }


}
