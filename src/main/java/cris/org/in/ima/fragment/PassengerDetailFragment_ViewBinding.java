/*
 * Connects a PassengerDetailFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in a field of the fragment, and attaches click, text and
 * focus listeners that forward events to the fragment's handler methods. Every view that receives
 * a listener is also kept in a field of this object, so unbind() can detach the listener after the
 * fragment's own fields are gone. The constructor must run after the layout is inflated. unbind()
 * must run when that view hierarchy is torn down, and only once.
 */
package cris.org.in.ima.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import cris.org.in.ima.prs.R;

/**
 * Binds PassengerDetailFragment's fields, click handlers and text handlers to views found under
 * the source view; unbind() undoes every binding exactly once.
 */
public class PassengerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind(). It is non-null only while the
   * bindings are live, which is how unbind() detects a repeated call.
   */
  public PassengerDetailFragment target;

  /**
   * Each field from here to the focus fields keeps a reference to a view that received a listener.
   * Some of these views have no field in the fragment at all, such as the submit view for the
   * master passenger list and the continue view. Others share a view with a fragment field that
   * unbind() clears first. Either way, these references let unbind() still reach the view to
   * remove its listener.
   */
  public View berthPreferenceRlView;
  public View tvPsgnDoneSubmitView;
  public View gstRlView;
  public View foodChoiceRlView;
  public View idCardTypesRlView;
  public View nationalityLlView;
  public View srctznConcessionRlView;
  public View specialConcessionListView;
  public View gstinNumberView;
  public View etPincodeView;
  public View etPsgnPincodeView;
  /**
   * The watcher instances are stored because removeTextChangedListener only removes the exact
   * object that was added. A freshly created watcher would not match, and the old one would stay
   * attached.
   */
  public TextWatcher gstinNumberWatcher;
  public TextWatcher etPincodeWatcher;
  public TextWatcher etPsgnPincodeWatcher;
  public View tvAddPsgnDetailView;
  public View tvInfantPsgnAddView;
  public View tvMasterPsgnAddView;
  public View tvDonePsgnDetailView;
  public View rlSaveChildView;
  public View passengerAgeChildView;
  /**
   * Holds the six gender views in an array of its own. The array keeps its references after
   * unbind() has set the fragment's male, female and transgender fields to null, so the listener
   * loop there can still reach every view.
   */
  public View[] genderViews;
  public View tvBoardingStationSelectView;
  /**
   * These point to the same views as etPincodeView and etPsgnPincodeView. They are separate fields
   * because unbind() nulls those two references while removing the text watchers, and the focus
   * listeners are cleared afterwards.
   */
  public View etPincodeFocusView;
  public View etPsgnPincodeFocusView;

  /**
   * Every lookup is "required": binding throws if an id is missing from the inflated layout. The
   * numeric @OnClick ids of the fragment are the R.id names that public.xml pins to those values.
   */
  public PassengerDetailFragment_ViewBinding(final PassengerDetailFragment target, View source) {
    // The fragment is stored before any lookup. If a lookup throws partway through, target is
    // still set, and some listener fields may remain null.
    this.target = target;

    // A scratch reference reused for each view that needs both a field assignment and a listener.
    View view;
    // findRequiredViewAsType finds the view and casts it to the given class. If the view exists
    // but has another type, it throws, and the quoted field description appears in the message.
    target.addInfantPsgnList = Utils.findRequiredViewAsType(source, R.id.tv_infant_psgn_add, "field 'addInfantPsgnList'", TextView.class);
    target.addMasterPsgnList = Utils.findRequiredViewAsType(source, R.id.tv_master_psgn_add, "field 'addMasterPsgnList'", TextView.class);
    target.addPsgnDetails = Utils.findRequiredViewAsType(source, R.id.tv_add_psgn_detail, "field 'addPsgnDetails'", TextView.class);
    target.addPsgnLayout = Utils.findRequiredViewAsType(source, R.id.add_psgn_layout, "field 'addPsgnLayout'", RelativeLayout.class);
    target.addpassenger_rl = Utils.findRequiredViewAsType(source, R.id.add_passenger_ll, "field 'addpassenger_rl'", RelativeLayout.class);
    target.addpassengerbottom = Utils.findRequiredViewAsType(source, R.id.add_passenger_bottom, "field 'addpassengerbottom'", PublisherAdView.class);
    target.allBerthConfirm = Utils.findRequiredViewAsType(source, R.id.tv_all_berth_confirm, "field 'allBerthConfirm'", TextView.class);
    target.areaLocality = Utils.findRequiredViewAsType(source, R.id.area_locality, "field 'areaLocality'", EditText.class);
    target.arrTime = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'arrTime'", TextView.class);
    target.auto_upgra_layout = Utils.findRequiredViewAsType(source, R.id.auto_upgra_layout, "field 'auto_upgra_layout'", LinearLayout.class);
    target.avlClass = Utils.findRequiredViewAsType(source, R.id.tv_avl_class, "field 'avlClass'", TextView.class);
    target.bedRoll = Utils.findRequiredViewAsType(source, R.id.is_bad_berth, "field 'bedRoll'", CheckBox.class);
    target.bedRollLayout = Utils.findRequiredViewAsType(source, R.id.is_bedroll_ll, "field 'bedRollLayout'", LinearLayout.class);
    target.berthPreference = Utils.findRequiredViewAsType(source, R.id.berth_preference, "field 'berthPreference'", TextView.class);
    // For views that get a listener, the lookup and the cast are split. The uncast view goes into
    // a field of this binder and receives the listener, while the cast copy goes into the
    // fragment.
    view = Utils.findRequiredView(source, R.id.berth_preference_rl, "field 'berthPreferenceClick' and method 'onBerthPreferenceClick'");
    target.berthPreferenceClick = Utils.castView(view, R.id.berth_preference_rl, "field 'berthPreferenceClick'", RelativeLayout.class);
    berthPreferenceRlView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a click, it ignores further clicks on any debounced view until a posted reset runs on
    // the main thread, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBerthPreferenceClick();
      }
    });
    target.berthPreferenceLayout = Utils.findRequiredViewAsType(source, R.id.berth_choice_ll, "field 'berthPreferenceLayout'", LinearLayout.class);
    target.boardingStnName = Utils.findRequiredViewAsType(source, R.id.boarding_stn_name, "field 'boardingStnName'", TextView.class);
    target.boardingStnView = Utils.findRequiredViewAsType(source, R.id.boarding_stn, "field 'boardingStnView'", RecyclerView.class);
    target.boarding_station_nottom = Utils.findRequiredViewAsType(source, R.id.boarding_station_nottom, "field 'boarding_station_nottom'", PublisherAdView.class);
    target.bookOnlyCnfLayout = Utils.findRequiredViewAsType(source, R.id.book_on_cnf_only_layout, "field 'bookOnlyCnfLayout'", LinearLayout.class);
    target.cardIDLayout = Utils.findRequiredViewAsType(source, R.id.ll_passport, "field 'cardIDLayout'", LinearLayout.class);
    target.childAge = Utils.findRequiredViewAsType(source, R.id.passenger_age_child, "field 'childAge'", TextView.class);
    target.childMale = Utils.findRequiredViewAsType(source, R.id.male_child, "field 'childMale'", TextView.class);
    target.childPassengerName = Utils.findRequiredViewAsType(source, R.id.passenger_name_child, "field 'childPassengerName'", EditText.class);
    target.childTrangender = Utils.findRequiredViewAsType(source, R.id.transgender_child, "field 'childTrangender'", TextView.class);
    target.childfeMale = Utils.findRequiredViewAsType(source, R.id.female_child, "field 'childfeMale'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city_reg, "field 'city'", TextView.class);
    target.depTime = Utils.findRequiredViewAsType(source, R.id.tv_departure_time, "field 'depTime'", TextView.class);
    target.donePsgnDetail = Utils.findRequiredViewAsType(source, R.id.tv_done_psgn_detail, "field 'donePsgnDetail'", TextView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'errorMessage'", TextView.class);
    target.et_address1 = Utils.findRequiredViewAsType(source, R.id.et_address1, "field 'et_address1'", EditText.class);
    target.et_address2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'et_address2'", EditText.class);
    target.et_address3 = Utils.findRequiredViewAsType(source, R.id.et_address3, "field 'et_address3'", EditText.class);
    target.et_city_town = Utils.findRequiredViewAsType(source, R.id.et_city_town, "field 'et_city_town'", TextView.class);
    target.et_post_office = Utils.findRequiredViewAsType(source, R.id.et_post_office, "field 'et_post_office'", TextView.class);
    // The passenger pin code field forwards only onTextChanged. The CharSequence it passes is the
    // field's whole current text after the edit, not just the typed characters, so entering a
    // sixth digit passes all six digits.
    view = Utils.findRequiredView(source, R.id.et_psgn_pincode, "field 'et_psgn_pincode' and method 'onPsgnPinCodeTextChanged'");
    target.et_psgn_pincode = Utils.castView(view, R.id.et_psgn_pincode, "field 'et_psgn_pincode'", EditText.class);
    etPsgnPincodeView = view;
    // beforeTextChanged and afterTextChanged are left empty because the fragment exposes only the
    // onTextChanged handler for this field.
    etPsgnPincodeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPsgnPinCodeTextChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPsgnPincodeWatcher);
    target.et_state = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'et_state'", TextView.class);
    target.existingpassenger_ll = Utils.findRequiredViewAsType(source, R.id.existing_passenger_ll, "field 'existingpassenger_ll'", RelativeLayout.class);
    target.farePerPerson = Utils.findRequiredViewAsType(source, R.id.tv_fare, "field 'farePerPerson'", TextView.class);
    target.feMale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'feMale'", TextView.class);
    target.flatDoorBlock = Utils.findRequiredViewAsType(source, R.id.flat_door_block, "field 'flatDoorBlock'", EditText.class);
    target.foodChoice = Utils.findRequiredViewAsType(source, R.id.food_choice, "field 'foodChoice'", TextView.class);
    // The food choice row is the clickable view. The food_choice text inside it is bound
    // separately as foodChoice, and the handler receives no view argument.
    view = Utils.findRequiredView(source, R.id.food_choice_rl, "field 'foodChoiceclick' and method 'onFoodChoiceClick'");
    target.foodChoiceclick = Utils.castView(view, R.id.food_choice_rl, "field 'foodChoiceclick'", RelativeLayout.class);
    foodChoiceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFoodChoiceClick();
      }
    });
    target.fromStation = Utils.findRequiredViewAsType(source, R.id.tv_from_stationname, "field 'fromStation'", TextView.class);
    target.fromStationCode = Utils.findRequiredViewAsType(source, R.id.tv_from_stationcode, "field 'fromStationCode'", TextView.class);
    target.genderChildGroup = Utils.findRequiredViewAsType(source, R.id.gender_child, "field 'genderChildGroup'", RadioGroup.class);
    target.genderGroup = Utils.findRequiredViewAsType(source, R.id.gender, "field 'genderGroup'", RadioGroup.class);
    // The names cross here. The fragment field gst_rl holds the view with id gst_detail_ll, while
    // the view with id gst_rl goes into gstcolumnShow and receives the onClickgst listener.
    target.gst_rl = Utils.findRequiredViewAsType(source, R.id.gst_detail_ll, "field 'gst_rl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gst_rl, "field 'gstcolumnShow' and method 'onClickgst'");
    target.gstcolumnShow = Utils.castView(view, R.id.gst_rl, "field 'gstcolumnShow'", RelativeLayout.class);
    gstRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickgst();
      }
    });
    // The GSTIN field follows the same pattern as the pin code fields: the watcher forwards the
    // full current text from onTextChanged and is stored so unbind() can remove it.
    view = Utils.findRequiredView(source, R.id.gstin_number, "field 'gstinNumber' and method 'onGstinNumberTextChanged'");
    target.gstinNumber = Utils.castView(view, R.id.gstin_number, "field 'gstinNumber'", EditText.class);
    gstinNumberView = view;
    gstinNumberWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onGstinNumberTextChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(gstinNumberWatcher);
    target.gstpassengerName = Utils.findRequiredViewAsType(source, R.id.gst_passenger_name, "field 'gstpassengerName'", EditText.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    // The ID card type row is clickable and bound to idCardLayoutClick. The id_card_types text
    // inside it is bound on its own as idCardType.
    view = Utils.findRequiredView(source, R.id.id_card_types_rl, "field 'idCardLayoutClick' and method 'onIdCardClick'");
    target.idCardLayoutClick = Utils.castView(view, R.id.id_card_types_rl, "field 'idCardLayoutClick'", RelativeLayout.class);
    idCardTypesRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIdCardClick();
      }
    });
    target.idCardNumber = Utils.findRequiredViewAsType(source, R.id.id_card_number, "field 'idCardNumber'", EditText.class);
    target.idCardType = Utils.findRequiredViewAsType(source, R.id.id_card_types, "field 'idCardType'", TextView.class);
    target.infantInfo = Utils.findRequiredViewAsType(source, R.id.tv_infant_info, "field 'infantInfo'", TextView.class);
    target.infantLayout = Utils.findRequiredViewAsType(source, R.id.add_passenger_child_ll, "field 'infantLayout'", RelativeLayout.class);
    target.infantTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_psgn_head, "field 'infantTitle'", TextView.class);
    target.insuranceLayout = Utils.findRequiredViewAsType(source, R.id.insuranceLayout, "field 'insuranceLayout'", LinearLayout.class);
    target.insuranceOpt = Utils.findRequiredViewAsType(source, R.id.insurance_opt, "field 'insuranceOpt'", RadioButton.class);
    target.insuranceTexts = Utils.findRequiredViewAsType(source, R.id.insurance_text, "field 'insuranceTexts'", TextView.class);
    target.isAutoUpgradation = Utils.findRequiredViewAsType(source, R.id.auto_upgradation, "field 'isAutoUpgradation'", CheckBox.class);
    target.isChildBerthReq = Utils.findRequiredViewAsType(source, R.id.is_childBerth_req, "field 'isChildBerthReq'", CheckBox.class);
    target.isChildBerthll = Utils.findRequiredViewAsType(source, R.id.is_childBerth_ll, "field 'isChildBerthll'", LinearLayout.class);
    target.isIgnoreChoiceIfWl = Utils.findRequiredViewAsType(source, R.id.book_on_cnf_only, "field 'isIgnoreChoiceIfWl'", CheckBox.class);
    target.isdCode = Utils.findRequiredViewAsType(source, R.id.tv_isdCode, "field 'isdCode'", TextView.class);
    target.ll_fare_per_person = Utils.findRequiredViewAsType(source, R.id.ll_fare_per_person, "field 'll_fare_per_person'", LinearLayout.class);
    target.male = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'male'", TextView.class);
    target.masterpassengetList = Utils.findRequiredViewAsType(source, R.id.master_passenger_list, "field 'masterpassengetList'", RecyclerView.class);
    target.mealPreferenceLayout = Utils.findRequiredViewAsType(source, R.id.ll_meal_preference, "field 'mealPreferenceLayout'", LinearLayout.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mobileNumber'", EditText.class);
    target.nationality = Utils.findRequiredViewAsType(source, R.id.nationality, "field 'nationality'", TextView.class);
    // The nationality row is both a fragment field and the click target. Its listener is removed
    // through nationalityLlView because the fragment's field is cleared first.
    view = Utils.findRequiredView(source, R.id.nationality_ll, "field 'nationalityLayout' and method 'onNationalityClick'");
    target.nationalityLayout = Utils.castView(view, R.id.nationality_ll, "field 'nationalityLayout'", LinearLayout.class);
    nationalityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNationalityClick();
      }
    });
    target.noInsuranceOpt = Utils.findRequiredViewAsType(source, R.id.no_insurance_opt, "field 'noInsuranceOpt'", RadioButton.class);
    // The onSave field holds the rl_save_child view. The same id is looked up again further down
    // to attach the save-infant click listener, so both refer to one view.
    target.onSave = Utils.findRequiredViewAsType(source, R.id.rl_save_child, "field 'onSave'", TextView.class);
    target.oneLowerBerth = Utils.findRequiredViewAsType(source, R.id.tv_one_lower_berth, "field 'oneLowerBerth'", TextView.class);
    target.passengerAddressHeadingLl = Utils.findRequiredViewAsType(source, R.id.passenger_address_heading_ll, "field 'passengerAddressHeadingLl'", LinearLayout.class);
    target.passengerAddressInputLl = Utils.findRequiredViewAsType(source, R.id.passenger_address_input_ll, "field 'passengerAddressInputLl'", LinearLayout.class);
    target.passengerAge = Utils.findRequiredViewAsType(source, R.id.passenger_age, "field 'passengerAge'", EditText.class);
    target.passengerList = Utils.findRequiredViewAsType(source, R.id.rv_passenger_list, "field 'passengerList'", RecyclerView.class);
    target.passengerName = Utils.findRequiredViewAsType(source, R.id.passenger_name, "field 'passengerName'", EditText.class);
    target.passenger_detail_existing = Utils.findRequiredViewAsType(source, R.id.passenger_detail_existing, "field 'passenger_detail_existing'", PublisherAdView.class);
    target.passengercenter = Utils.findRequiredViewAsType(source, R.id.passenger_center, "field 'passengercenter'", PublisherAdView.class);
    target.paymentOptionll = Utils.findRequiredViewAsType(source, R.id.payment_option_ll, "field 'paymentOptionll'", LinearLayout.class);
    target.paymentoptionView = Utils.findRequiredViewAsType(source, R.id.payment_option_list, "field 'paymentoptionView'", RecyclerView.class);
    // The main pin code field is stored in the fragment as pinCode. Its raw view is also kept in
    // etPincodeView, which is later reused for the shared focus listener.
    view = Utils.findRequiredView(source, R.id.et_pincode, "field 'pinCode' and method 'onPinCodeTextChanged'");
    target.pinCode = Utils.castView(view, R.id.et_pincode, "field 'pinCode'", EditText.class);
    etPincodeView = view;
    etPincodeWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPinCodeTextChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPincodeWatcher);
    target.preferredCoach = Utils.findRequiredViewAsType(source, R.id.preferred_coach, "field 'preferredCoach'", EditText.class);
    target.quota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'quota'", TextView.class);
    target.radioInsurance = Utils.findRequiredViewAsType(source, R.id.radio_insurance, "field 'radioInsurance'", RadioGroup.class);
    target.regervationchoice_ll = Utils.findRequiredViewAsType(source, R.id.regervation_choice_ll, "field 'regervationchoice_ll'", RelativeLayout.class);
    target.reservationChoiceClick = Utils.findRequiredViewAsType(source, R.id.tv_reservation_choice, "field 'reservationChoiceClick'", TextView.class);
    target.reservationChoiceLayout = Utils.findRequiredViewAsType(source, R.id.reservation_choice_rl, "field 'reservationChoiceLayout'", RelativeLayout.class);
    target.selectstation_ll = Utils.findRequiredViewAsType(source, R.id.select_station_ll, "field 'selectstation_ll'", RelativeLayout.class);
    target.spConcessionLayout = Utils.findRequiredViewAsType(source, R.id.spc_concession_layout, "field 'spConcessionLayout'", LinearLayout.class);
    target.spcCardnumber = Utils.findRequiredViewAsType(source, R.id.spc_card_number, "field 'spcCardnumber'", EditText.class);
    // This handler and the senior citizen one are the only click handlers that receive the clicked
    // view. The others are called with no arguments.
    view = Utils.findRequiredView(source, R.id.special_concession_list, "field 'specialConcesionType' and method 'onSpecialConcession'");
    target.specialConcesionType = Utils.castView(view, R.id.special_concession_list, "field 'specialConcesionType'", TextView.class);
    specialConcessionListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpecialConcession(v);
      }
    });
    target.splCardValidity = Utils.findRequiredViewAsType(source, R.id.tv_conc_cardvalidity, "field 'splCardValidity'", EditText.class);
    target.splDOB = Utils.findRequiredViewAsType(source, R.id.tv_conc_dob, "field 'splDOB'", EditText.class);
    // The senior citizen concession row's clicks go to onSeniorCtznConcessionClick with the row as
    // argument. The text inside it is bound as srctznConcession.
    view = Utils.findRequiredView(source, R.id.srctzn_concession_rl, "field 'srctznConcClick' and method 'onSeniorCtznConcessionClick'");
    target.srctznConcClick = Utils.castView(view, R.id.srctzn_concession_rl, "field 'srctznConcClick'", RelativeLayout.class);
    srctznConcessionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeniorCtznConcessionClick(v);
      }
    });
    target.srctznConcLayout = Utils.findRequiredViewAsType(source, R.id.ll_srctzn_concession, "field 'srctznConcLayout'", LinearLayout.class);
    target.srctznConcession = Utils.findRequiredViewAsType(source, R.id.srctzn_concession, "field 'srctznConcession'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.et_state_reg, "field 'state'", TextView.class);
    target.streetLane = Utils.findRequiredViewAsType(source, R.id.street_lane, "field 'streetLane'", EditText.class);
    target.termcondition = Utils.findRequiredViewAsType(source, R.id.termcondition, "field 'termcondition'", TextView.class);
    target.termcondition_ll = Utils.findRequiredViewAsType(source, R.id.termcondition_ll, "field 'termcondition_ll'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.add_psgn_heading, "field 'titleName'", TextView.class);
    target.toStatinCode = Utils.findRequiredViewAsType(source, R.id.tv_to_stationcode, "field 'toStatinCode'", TextView.class);
    target.toStation = Utils.findRequiredViewAsType(source, R.id.tv_to_stationname, "field 'toStation'", TextView.class);
    target.trainName = Utils.findRequiredViewAsType(source, R.id.tv_train_name, "field 'trainName'", TextView.class);
    target.trainNumber = Utils.findRequiredViewAsType(source, R.id.tv_train_number, "field 'trainNumber'", TextView.class);
    target.transGender = Utils.findRequiredViewAsType(source, R.id.tv_transgender, "field 'transGender'", TextView.class);
    target.travelTime = Utils.findRequiredViewAsType(source, R.id.tv_travel_time, "field 'travelTime'", TextView.class);
    // tv_boarding_station_select is bound to tvBoardingStation here and looked up again near the
    // end of the constructor for its click listener.
    target.tvBoardingStation = Utils.findRequiredViewAsType(source, R.id.tv_boarding_station_select, "field 'tvBoardingStation'", TextView.class);
    target.twoLowerBerth = Utils.findRequiredViewAsType(source, R.id.tv_two_lower_berth, "field 'twoLowerBerth'", TextView.class);
    // No field holds this view; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_psgn_done_submit, "method 'onClickMasterpsgnList'");
    // Because this view has no fragment field, this binder field is the only reference unbind()
    // has to it.
    tvPsgnDoneSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMasterpsgnList();
      }
    });
    // tvContinueView is declared at the bottom of the class. Java lets a method use a field
    // declared after it, so the position in the file has no effect.
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onContinueClick'");
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
    // The passenger forms: their openers, Done and Save, the infant's age and the gender views.
    view = Utils.findRequiredView(source, R.id.tv_add_psgn_detail, "method 'onAddPassengerClick'");
    // tv_add_psgn_detail was already bound to the fragment's addPsgnDetails field. The repeated
    // lookup returns the same view, so the field and the listener refer to one object. The same
    // holds for the infant add, master add, done, save-infant and infant age lookups that follow.
    tvAddPsgnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPassengerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_infant_psgn_add, "method 'onAddInfantClick'");
    tvInfantPsgnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddInfantClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_master_psgn_add, "method 'onAddMasterPassengerClick'");
    tvMasterPsgnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddMasterPassengerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done_psgn_detail, "method 'onDonePassengerClick'");
    tvDonePsgnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDonePassengerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save_child, "method 'onSaveInfantClick'");
    rlSaveChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveInfantClick();
      }
    });
    // passenger_age_child is the childAge TextView. It reacts to clicks through onChildAgeClick
    // rather than having a text watcher.
    view = Utils.findRequiredView(source, R.id.passenger_age_child, "method 'onChildAgeClick'");
    passengerAgeChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChildAgeClick();
      }
    });
    // The array is built from fragment fields assigned earlier in this constructor, so it must
    // come after those lookups. Placed earlier, it would hold nulls and the loop below would throw
    // a NullPointerException.
    genderViews = new View[]{target.male, target.feMale, target.transGender, target.childMale, target.childfeMale, target.childTrangender};
    // One listener instance serves all six gender views. onGenderClick tells them apart by the
    // view it receives, for example childfeMale versus feMale. Since the debounce flag is shared,
    // two quick taps on different gender views produce only one call.
    DebouncingOnClickListener genderClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderClick(v);
      }
    };
    for (View genderView : genderViews) {
      genderView.setOnClickListener(genderClick);
    }
    view = Utils.findRequiredView(source, R.id.tv_boarding_station_select, "method 'onBoardingStationClick'");
    tvBoardingStationSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBoardingStationClick();
      }
    });
    // One focus listener serves both pin code fields. onPinCodeFocusChange receives the view, so
    // it can tell pinCode from et_psgn_pincode, and hasFocus is false when the field loses focus.
    View.OnFocusChangeListener pinCodeFocus = new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onPinCodeFocusChange(v, hasFocus);
      }
    };
    // The focus fields copy the references already stored for the text watchers. They point to the
    // same EditTexts, so each pin code field ends up with both a text watcher and the shared focus
    // listener.
    etPincodeFocusView = etPincodeView;
    etPincodeFocusView.setOnFocusChangeListener(pinCodeFocus);
    etPsgnPincodeFocusView = etPsgnPincodeView;
    etPsgnPincodeFocusView.setOnFocusChangeListener(pinCodeFocus);
  }

  @Override
  public void unbind() {
    // A local copy is needed because this.target is set to null before the fragment's fields are
    // cleared.
    PassengerDetailFragment target = this.target;
    // A second unbind() call fails here instead of clearing views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binder as spent. A later call then hits the
    // guard above instead of working on half-cleared state.
    this.target = null;

    // After these assignments, the fragment's view fields are null. Any fragment code that touches
    // them after unbind() throws a NullPointerException.
    target.addInfantPsgnList = null;
    target.addMasterPsgnList = null;
    target.addPsgnDetails = null;
    target.addPsgnLayout = null;
    target.addpassenger_rl = null;
    target.addpassengerbottom = null;
    target.allBerthConfirm = null;
    target.areaLocality = null;
    target.arrTime = null;
    target.auto_upgra_layout = null;
    target.avlClass = null;
    target.bedRoll = null;
    target.bedRollLayout = null;
    target.berthPreference = null;
    target.berthPreferenceClick = null;
    target.berthPreferenceLayout = null;
    target.boardingStnName = null;
    target.boardingStnView = null;
    target.boarding_station_nottom = null;
    target.bookOnlyCnfLayout = null;
    target.cardIDLayout = null;
    target.childAge = null;
    target.childMale = null;
    target.childPassengerName = null;
    target.childTrangender = null;
    target.childfeMale = null;
    target.city = null;
    target.depTime = null;
    target.donePsgnDetail = null;
    target.errorMessage = null;
    target.et_address1 = null;
    target.et_address2 = null;
    target.et_address3 = null;
    target.et_city_town = null;
    target.et_post_office = null;
    target.et_psgn_pincode = null;
    target.et_state = null;
    target.existingpassenger_ll = null;
    target.farePerPerson = null;
    target.feMale = null;
    target.flatDoorBlock = null;
    target.foodChoice = null;
    target.foodChoiceclick = null;
    target.fromStation = null;
    target.fromStationCode = null;
    target.genderChildGroup = null;
    target.genderGroup = null;
    target.gst_rl = null;
    target.gstcolumnShow = null;
    target.gstinNumber = null;
    target.gstpassengerName = null;
    target.header = null;
    target.idCardLayoutClick = null;
    target.idCardNumber = null;
    target.idCardType = null;
    target.infantInfo = null;
    target.infantLayout = null;
    target.infantTitle = null;
    target.insuranceLayout = null;
    target.insuranceOpt = null;
    target.insuranceTexts = null;
    target.isAutoUpgradation = null;
    target.isChildBerthReq = null;
    target.isChildBerthll = null;
    target.isIgnoreChoiceIfWl = null;
    target.isdCode = null;
    target.ll_fare_per_person = null;
    target.male = null;
    target.masterpassengetList = null;
    target.mealPreferenceLayout = null;
    target.mobileNumber = null;
    target.nationality = null;
    target.nationalityLayout = null;
    target.noInsuranceOpt = null;
    target.onSave = null;
    target.oneLowerBerth = null;
    target.passengerAddressHeadingLl = null;
    target.passengerAddressInputLl = null;
    target.passengerAge = null;
    target.passengerList = null;
    target.passengerName = null;
    target.passenger_detail_existing = null;
    target.passengercenter = null;
    target.paymentOptionll = null;
    target.paymentoptionView = null;
    target.pinCode = null;
    target.preferredCoach = null;
    target.quota = null;
    target.radioInsurance = null;
    target.regervationchoice_ll = null;
    target.reservationChoiceClick = null;
    target.reservationChoiceLayout = null;
    target.selectstation_ll = null;
    target.spConcessionLayout = null;
    target.spcCardnumber = null;
    target.specialConcesionType = null;
    target.splCardValidity = null;
    target.splDOB = null;
    target.srctznConcClick = null;
    target.srctznConcLayout = null;
    target.srctznConcession = null;
    target.state = null;
    target.streetLane = null;
    target.termcondition = null;
    target.termcondition_ll = null;
    target.titleName = null;
    target.toStatinCode = null;
    target.toStation = null;
    target.trainName = null;
    target.trainNumber = null;
    target.transGender = null;
    target.travelTime = null;
    target.tvBoardingStation = null;
    target.twoLowerBerth = null;

    // Each listener captures the fragment. Without this removal, a click reaching a still-alive
    // view would call a handler on a fragment whose view fields are now null.
    berthPreferenceRlView.setOnClickListener(null);
    berthPreferenceRlView = null;
    tvPsgnDoneSubmitView.setOnClickListener(null);
    tvPsgnDoneSubmitView = null;
    gstRlView.setOnClickListener(null);
    gstRlView = null;
    foodChoiceRlView.setOnClickListener(null);
    foodChoiceRlView = null;
    idCardTypesRlView.setOnClickListener(null);
    idCardTypesRlView = null;
    nationalityLlView.setOnClickListener(null);
    nationalityLlView = null;
    srctznConcessionRlView.setOnClickListener(null);
    srctznConcessionRlView = null;
    specialConcessionListView.setOnClickListener(null);
    specialConcessionListView = null;
    ((TextView) gstinNumberView).removeTextChangedListener(gstinNumberWatcher);
    // The watcher is removed before its reference is dropped, because removeTextChangedListener
    // needs the same instance that was added.
    gstinNumberWatcher = null;
    gstinNumberView = null;
    ((TextView) etPincodeView).removeTextChangedListener(etPincodeWatcher);
    etPincodeWatcher = null;
    etPincodeView = null;
    ((TextView) etPsgnPincodeView).removeTextChangedListener(etPsgnPincodeWatcher);
    etPsgnPincodeWatcher = null;
    etPsgnPincodeView = null;
    // The continue view has no fragment field, so tvContinueView is the only way to detach its
    // listener.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    // The temporary array gathers the six click views bound in the passenger-form group, clears
    // their listeners in one pass, and then each field is nulled.
    for (View clicked : new View[]{tvAddPsgnDetailView, tvInfantPsgnAddView, tvMasterPsgnAddView, tvDonePsgnDetailView, rlSaveChildView, passengerAgeChildView}) {
      clicked.setOnClickListener(null);
    }
    tvAddPsgnDetailView = null;
    tvInfantPsgnAddView = null;
    tvMasterPsgnAddView = null;
    tvDonePsgnDetailView = null;
    rlSaveChildView = null;
    passengerAgeChildView = null;
    // The gender views are reached through genderViews, which still holds them even though the
    // fragment's gender fields were nulled above.
    for (View genderView : genderViews) {
      genderView.setOnClickListener(null);
    }
    genderViews = null;
    tvBoardingStationSelectView.setOnClickListener(null);
    tvBoardingStationSelectView = null;
    // etPincodeFocusView still references the pin code field here, even though etPincodeView was
    // set to null earlier in this method. That is why the focus listener can still be removed at
    // this point.
    etPincodeFocusView.setOnFocusChangeListener(null);
    etPincodeFocusView = null;
    etPsgnPincodeFocusView.setOnFocusChangeListener(null);
    etPsgnPincodeFocusView = null;
  }

  /**
   * Holds the continue view from the constructor until unbind() detaches its listener and clears
   * it.
   */
  public View tvContinueView;
}
