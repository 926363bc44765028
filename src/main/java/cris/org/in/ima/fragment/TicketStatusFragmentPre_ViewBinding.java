/*
 * Connects the fragment's annotated view fields to views in an inflated layout, and later clears
 * them. The constructor looks up each of the seven views by id, checks its type and assigns it to
 * the target. unbind resets those fields so the fragment no longer refers to the views, and it can
 * succeed only once for each binding.
 */
package cris.org.in.ima.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cris.org.in.ima.prs.R;

public class TicketStatusFragmentPre_ViewBinding implements Unbinder {
    public TicketStatusFragmentPre target;

    public TicketStatusFragmentPre_ViewBinding(TicketStatusFragmentPre target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and the quoted field name appears in that error.
        target.passengerList = Utils.findRequiredViewAsType(source, R.id.rv_passenger_list, "field 'passengerList'", RecyclerView.class);
        target.pnr = Utils.findRequiredViewAsType(source, R.id.pnr, "field 'pnr'", TextView.class);
        target.trainno = Utils.findRequiredViewAsType(source, R.id.train_no, "field 'trainno'", TextView.class);
        target.classCode = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'classCode'", TextView.class);
        target.tocitycode = Utils.findRequiredViewAsType(source, R.id.tocitycode, "field 'tocitycode'", TextView.class);
        target.fromcitycode = Utils.findRequiredViewAsType(source, R.id.fromcitycode, "field 'fromcitycode'", TextView.class);
        target.arr_dep_time = Utils.findRequiredViewAsType(source, R.id.tv_arr_dep_time, "field 'arr_dep_time'", TextView.class);
    }

    @Override
    public void unbind() {
        TicketStatusFragmentPre target = this.target;
        // A second unbind call finds target already cleared and fails here instead of silently
        // doing nothing.
        if (target == null) 
		throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding is marked as
        // used even though it still has the local copy to work on.
        this.target = null;

        target.passengerList = null;
        target.pnr = null;
        target.trainno = null;
        target.classCode = null;
        target.tocitycode = null;
        target.fromcitycode = null;
        target.arr_dep_time = null;
    }
}
