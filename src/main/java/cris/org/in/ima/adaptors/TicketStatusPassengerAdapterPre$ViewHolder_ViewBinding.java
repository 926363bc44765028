/*
 * Looks up each widget of a passenger row by id inside the row's root view and stores it in the
 * matching field of the holder. ButterKnife creates this binding when the holder calls
 * ButterKnife.bind, and unbind later clears the same fields. The constructor must succeed for
 * every id, because each lookup is for a required view. unbind may run only once per binding.
 */
package cris.org.in.ima.adaptors;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cris.org.in.ima.prs.R;

public class TicketStatusPassengerAdapterPre$ViewHolder_ViewBinding implements Unbinder {

    public TicketStatusPassengerAdapterPre.ViewHolder target;

    /**
     * Each lookup checks the view's type against the class passed, and the quoted field name is
     * used in the error when an id is missing from the layout.
     */
    public TicketStatusPassengerAdapterPre$ViewHolder_ViewBinding(TicketStatusPassengerAdapterPre.ViewHolder target, View source) {
        this.target = target;
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.selection = Utils.findRequiredViewAsType(source, R.id.selection, "field 'selection'", CheckBox.class);
        target.nameIcon = Utils.findRequiredViewAsType(source, R.id.name_icon, "field 'nameIcon'", ImageView.class);
        target.psgnAgeGenderFood = Utils.findRequiredViewAsType(source, R.id.psgn_age_gender_food, "field 'psgnAgeGenderFood'", TextView.class);
        target.bkg_status_layout = Utils.findRequiredViewAsType(source, R.id.bkg_status_layout, "field 'bkg_status_layout'", LinearLayout.class);
        target.bookingStatus = Utils.findRequiredViewAsType(source, R.id.tv_booking_status, "field 'bookingStatus'", TextView.class);
        target.currentStatus = Utils.findRequiredViewAsType(source, R.id.tv_current_status, "field 'currentStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling this.target first makes a second unbind reach the
        // null check and throw rather than clear the fields twice.
        TicketStatusPassengerAdapterPre.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eight fields set in the constructor are cleared here, so a holder used after unbind
        // sees nulls.
        target.status = null;
        target.name = null;
        target.selection = null;
        target.nameIcon = null;
        target.psgnAgeGenderFood = null;
        target.bkg_status_layout = null;
        target.bookingStatus = null;
        target.currentStatus = null;
    }
}
