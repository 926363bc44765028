/*
 * Connects the profile-update layout to UpdateProfileFragment2: the constructor looks up each view
 * by id in the source view, stores it into the fragment's fields, and attaches the listener
 * classes that forward focus, click and text events to fragment methods. Views that carry a
 * listener are also kept in fields of this binder so unbind can detach those listeners later.
 * unbind may run once after construction; it nulls the fragment's view fields, removes every
 * listener and clears the stored views, and a second call throws IllegalStateException.
 */
package cris.org.in.ima.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cris.org.in.ima.prs.R;

public class UpdateProfileFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public UpdateProfileFragment2 target;

  public View addressView;

  public View streetView;

  public View cityView;

  public View postOfficeView;

  public View pincodeView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  public PincodeTextWatcher pincodeTextWatcher;

  public View landlineView;

  public View otherCityView;

  public View otherStateView;

  public View updateProfileView;

  public UpdateProfileFragment2_ViewBinding(final UpdateProfileFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and handlers for that error message.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'address' and method 'et_address'");
    // castView checks that the found view is an EditText, reporting by id and field name on a
    // mismatch.
    target.address = Utils.castView(view, R.id.tv_address, "field 'address'", EditText.class);
    addressView = view;
    view.setOnFocusChangeListener(new AddressFocusListener(target));
    view = Utils.findRequiredView(source, R.id.et_street_reg, "field 'street' and method 'et_street'");
    target.street = Utils.castView(view, R.id.et_street_reg, "field 'street'", EditText.class);
    streetView = view;
    view.setOnFocusChangeListener(new StreetFocusListener(target));
    view = Utils.findRequiredView(source, R.id.city_reg, "field 'city' and method 'onCityClick'");
    target.city = Utils.castView(view, R.id.city_reg, "field 'city'", TextView.class);
    cityView = view;
    view.setOnClickListener(new CityClickListener(target));
    view = Utils.findRequiredView(source, R.id.post_office_reg, "field 'postOffice' and method 'onPostOfficeClick'");
    target.postOffice = Utils.castView(view, R.id.post_office_reg, "field 'postOffice'", TextView.class);
    postOfficeView = view;
    view.setOnClickListener(new PostOfficeClickListener(target));
    view = Utils.findRequiredView(source, R.id.et_pincode_reg, "field 'pincode', method 'et_pincode', and method 'onPinCodeTextChanged'");
    target.pincode = Utils.castView(view, R.id.et_pincode_reg, "field 'pincode'", EditText.class);
    pincodeView = view;
    // The pincode view gets two listeners: a focus listener and a text watcher, which is
    // registered through the TextView API.
    view.setOnFocusChangeListener(new PincodeFocusListener(target));
    pincodeTextWatcher = new PincodeTextWatcher(target);
    ((TextView) view).addTextChangedListener(pincodeTextWatcher);
    // country and state are only stored, with no listener, so no view field is kept for them and
    // unbind only nulls the fragment field.
    target.country = Utils.findRequiredViewAsType(source, R.id.office_country_reg, "field 'country'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_landline_no_reg, "field 'landline' and method 'et_landline_no'");
    target.landline = Utils.castView(view, R.id.et_landline_no_reg, "field 'landline'", EditText.class);
    landlineView = view;
    view.setOnFocusChangeListener(new LandlineFocusListener(target));
    target.state = Utils.findRequiredViewAsType(source, R.id.et_state_reg, "field 'state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_office_other_city_reg, "field 'othercity' and method 'et_other_city'");
    target.othercity = Utils.castView(view, R.id.et_office_other_city_reg, "field 'othercity'", TextView.class);
    otherCityView = view;
    view.setOnFocusChangeListener(new OtherCityFocusListener(target));
    view = Utils.findRequiredView(source, R.id.et_office_state_other_reg, "field 'otherState' and method 'et_state_other'");
    target.otherState = Utils.castView(view, R.id.et_office_state_other_reg, "field 'otherState'", TextView.class);
    otherStateView = view;
    view.setOnFocusChangeListener(new OtherStateFocusListener(target));
    // The update button is not stored in the fragment; only this binder holds it, to detach its
    // click listener on unbind.
    view = Utils.findRequiredView(source, R.id.update_profile, "method 'updateProfileClick'");
    updateProfileView = view;
    view.setOnClickListener(new UpdateProfileClickListener(target));
  }

  @Override
  public final void unbind() {
    UpdateProfileFragment2 target = this.target;
    // Guards against a second unbind, since the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so that any later unbind hits the guard above.
    this.target = null;

    target.address = null;
    target.street = null;
    target.city = null;
    target.postOffice = null;
    target.pincode = null;
    target.country = null;
    target.landline = null;
    target.state = null;
    target.othercity = null;
    target.otherState = null;

    addressView.setOnFocusChangeListener(null);
    addressView = null;
    streetView.setOnFocusChangeListener(null);
    streetView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    postOfficeView.setOnClickListener(null);
    postOfficeView = null;
    pincodeView.setOnFocusChangeListener(null);
    ((TextView) pincodeView).removeTextChangedListener(pincodeTextWatcher);
    pincodeTextWatcher = null;
    pincodeView = null;
    landlineView.setOnFocusChangeListener(null);
    landlineView = null;
    otherCityView.setOnFocusChangeListener(null);
    otherCityView = null;
    otherStateView.setOnFocusChangeListener(null);
    otherStateView = null;
    updateProfileView.setOnClickListener(null);
    updateProfileView = null;
  }
}
