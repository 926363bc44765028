/*
 * Binds a passenger row's views to the holder's fields by id and routes taps on the delete icon
 * and on the row to the holder's onDeleteClick and onEditClick. The two clickable views are also
 * kept in fields of this binding, so unbind can detach their listeners after clearing the holder's
 * fields. A second unbind throws, because target is already null after the first.
 */
package cris.org.in.ima.adaptors;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cris.org.in.ima.prs.R;

public class MasterPassengerListViewHolder$ViewHolder_ViewBinding implements Unbinder {
  public MasterPassengerListViewHolder.ViewHolder target;

  public View deleteBtnView;

  public View editPsgnDetailView;

  public MasterPassengerListViewHolder$ViewHolder_ViewBinding(
      final MasterPassengerListViewHolder.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.profileIcon = Utils.findRequiredViewAsType(source, R.id.mp_profile_icon, "field 'profileIcon'", ImageView.class);
    target.psgnName = Utils.findRequiredViewAsType(source, R.id.mp_name, "field 'psgnName'", TextView.class);
    target.psgnAgeGender = Utils.findRequiredViewAsType(source, R.id.mp_age_gender, "field 'psgnAgeGender'", TextView.class);
    target.berthPref = Utils.findRequiredViewAsType(source, R.id.mp_berth_pref, "field 'berthPref'", TextView.class);
    target.concession = Utils.findRequiredViewAsType(source, R.id.mp_concession_opted, "field 'concession'", TextView.class);
    target.psgnFood = Utils.findRequiredViewAsType(source, R.id.mp_psgn_food, "field 'psgnFood'", TextView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.mp_dob, "field 'dob'", TextView.class);
    target.cardNameType = Utils.findRequiredViewAsType(source, R.id.mp_card_type, "field 'cardNameType'", TextView.class);
    target.cardNameNumber = Utils.findRequiredViewAsType(source, R.id.mp_card_no, "field 'cardNameNumber'", TextView.class);
    target.verifyStatus = Utils.findRequiredViewAsType(source, R.id.mp_vrf_status, "field 'verifyStatus'", TextView.class);
    // One lookup serves both the deleteBtn field and the click target; the description names both,
    // so the error raised for a missing view says what needed it.
    view = Utils.findRequiredView(source, R.id.mp_delete, "field 'deleteBtn' and method 'onDeleteClick'");
    target.deleteBtn = Utils.castView(view, R.id.mp_delete, "field 'deleteBtn'", ImageView.class);
    deleteBtnView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls onDeleteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDeleteClick(clickedView);
      }
    });
    // The row layout is both the editPsgnDetail field and the edit tap target.
    view = Utils.findRequiredView(source, R.id.mp_psgn_row, "field 'editPsgnDetail' and method 'onEditClick'");
    target.editPsgnDetail = Utils.castView(view, R.id.mp_psgn_row, "field 'editPsgnDetail'", RelativeLayout.class);
    editPsgnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MasterPassengerListViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileIcon = null;
    target.psgnName = null;
    target.psgnAgeGender = null;
    target.berthPref = null;
    target.concession = null;
    target.psgnFood = null;
    target.dob = null;
    target.cardNameType = null;
    target.cardNameNumber = null;
    target.verifyStatus = null;
    target.deleteBtn = null;
    target.editPsgnDetail = null;

    // Listeners are removed so the views no longer call into the released holder; this relies on
    // the constructor having set both view fields.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    editPsgnDetailView.setOnClickListener(null);
    editPsgnDetailView = null;
  }
}
