/*
 * Runs the passenger-details step of a ticket booking. It reads the train, fare, availability and
 * booking configuration from the fragment arguments and lets the user add adults, infants and
 * stored master passengers, plus optional GST and address details. It then sends a fare request,
 * and a good reply opens the review screen. Adults are kept in passengerDtos, infants in
 * infantForms, and both, in the order added, in displayedPassengers, which backs the on-screen
 * list; adults and infants each have their own 1-based serial numbers. Booking runs
 * onContinueClick, checkConcessionDeclaration, prepareBooking, a timed delay with an optional
 * prompt, checkCaptchaThenBook and then bookTicket. Several fields are static, so every instance
 * shares them, and onCreate and onCreateView reset them for each new screen.
 */
package cris.org.in.ima.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.recaptcha.Recaptcha;
import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaActionType;
import com.google.android.gms.recaptcha.RecaptchaHandle;

import cris.org.in.ima.activities.HomeActivity;
import cris.org.in.ima.activities.TermsAndConditionActivity;
import cris.org.in.ima.adaptors.AddPassengerViewHolder;
import cris.org.in.ima.adaptors.BoardingStationChangeAdapter;
import cris.org.in.ima.adaptors.CustomAdapter;
import cris.org.in.ima.adaptors.MasterPassengerViewHolder;
import cris.org.in.ima.adaptors.PaymentOptionAdapter;
import cris.org.in.ima.db.StationDb;
import cris.org.in.ima.listener.OnSelectionListener;
import cris.org.in.ima.model.MasterPassengerModel;
import cris.org.in.ima.model.PaymentOptionModel;
import cris.org.in.ima.model.WrapperBoardingStationModel;
import cris.org.in.ima.prs.R;
import cris.prs.webservices.dto.PassengerDetailDTO;
import cris.prs.webservices.dto.TrainBtwnStnsDTO;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import rx.Subscriber;

import unnamed.AdTargetingParams;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.AvailabilityDto;
import unnamed.AvlFareResponse;
import unnamed.BerthChoice;
import unnamed.BerthChoiceListener;
import unnamed.BoardingStationListDto;
import unnamed.BookingConfig;
import unnamed.BookingFailureListener;
import unnamed.BookingRequest;
import unnamed.BookingSession;
import unnamed.CaptchaErrorListener;
import unnamed.CaptchaSuccessListener;
import unnamed.CardTypeListener;
import unnamed.LogTag;
import unnamed.CloseSuccessListener;
import unnamed.ConcessionCode;
import unnamed.ConcessionType;
import unnamed.CountdownTimer;
import unnamed.DialogHelper;
import unnamed.ErrorReporter;
import unnamed.EwalletController;
import unnamed.FareResult;
import unnamed.FoodChoice;
import unnamed.FoodChoiceListener;
import unnamed.FormFillConfig;
import unnamed.FragmentCallbacks;
import unnamed.GstDetails;
import unnamed.IdCardType;
import unnamed.InfantDetail;
import unnamed.InfoMessage;
import unnamed.InitFailureListener;
import unnamed.InitSuccessListener;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.MasterPassengerInfo;
import unnamed.NationalityListener;
import unnamed.PaymentOptionConfig;
import unnamed.PinCodeResponse;
import unnamed.SeniorCitizenCategory;
import unnamed.SessionManager;
import unnamed.SrctznConcession;
import unnamed.StringUtils;
import unnamed.SuspendedAccountListener;
import unnamed.TrainService;
import unnamed.TransactionLogger;

public class PassengerDetailFragment extends Fragment implements FragmentCallbacks.Listener {
    /**
     * Set in onCreateView, first from the "BookingConfig" argument and then replaced by the fare
     * response's booking config. It is static, so getBookingConfig and the static
     * updateChildBerthState read whichever config was stored last.
     */
    public static BookingConfig bookingConfig;
    /**
     * Keyed by adult serial number, with a value of 0 for each passenger added. The delete handler
     * shifts the keys down after a removal, so they keep matching the serials that remain.
     */
    public static HashMap<Short, Short> serialNumberMap;
    /**
     * Number of adults in passengerDtos. It is static, so onCreate sets it back to 0 for each new
     * fragment. savePassenger and the master-passenger submit raise it, and delete lowers it. A
     * new passenger's concession card entry is keyed by this count after the raise, which equals
     * the new serial.
     */
    public static int passengerCount;
    /**
     * Copied from the fare response's booking config in onCreateView, together with
     * minPassengerAge. Any age below minPassengerAge marks a row as an infant throughout this
     * class.
     */
    public static int maxPassengers;
    public static int minPassengerAge;
    /**
     * The size of the boarding-station list built in onCreateView, minus one.
     */
    public static int lastStationIndex;
    public static final String TAG = LogTag.getTag(PassengerDetailFragment.class);
    /**
     * Default pattern of 15 characters, matching the 15-character length at which
     * onGstinNumberTextChanged unlocks the GST fields. onClickgst replaces it with the config's
     * own pattern whenever the config supplies one.
     */
    public static Pattern gstinPattern = Pattern.compile("[0-3]{1}[0-9]{1}[A-Za-z]{5}\\d{4}[A-Za-z]{1}[a-zA-Z0-9]{1}[zZ]{1}[0-9]{1}");
    /**
     * Both values come from the arguments. spConcession "Y" or quota "HP" makes the request a
     * concession booking and turns on the concession-type fields.
     */
    public static String selectedQuota = null;
    public static String spConcession = null;
    /**
     * Rows shown in the master passenger picker. onCreate resets it to an empty list, and
     * onAddMasterPassengerClick fills it once from DialogHelper.masterPassengerModels.
     */
    public static ArrayList<MasterPassengerModel> masterPassengers = null;
    /**
     * Text of the "PAYMENT_INIT" information message from the fare response, or empty. It is
     * cleared at the start of each onCreateView.
     */
    public static String paymentInitMessage = "";
    public String gender;
    public String displayLabel;
    public String journeyDate;
    public String boardingDisplay;
    public String highestClass;
    /**
     * Set by onContinueClick, which counts passengers up to the maximum child age as children.
     * bookTicket uses the count in its transaction logs and in the review bundle.
     */
    public int childCount;
    /**
     * Epoch milliseconds of the last full dd/MM/yyyy text typed into the card-validity field.
     * validityWatcher sets it together with currentTimeMillis.
     */
    public long validityTimestamp;
    public CountdownTimer timer;
    public CustomDialogFragment selectionDialog;
    public AvailabilityDto availablityDto;
    public AvlFareResponse fareResponse;
    public AdTargetingParams adTargeting;
    public BoardingStationListDto.BoardingStationEntry selectedBoardingStation;
    public BoardingStationListDto boardingStationListDto;
    public Activity activity;
    public ProgressDialog progressDialog;
    public Context appContext;
    public RecaptchaHandle recaptchaHandle;
    public AddPassengerViewHolder addPassengerAdapter;
    public BoardingStationChangeAdapter boardingStationAdapter;
    public MasterPassengerViewHolder masterPassengerAdapter;
    public PaymentOptionAdapter paymentOptionAdapter;
    public StationDb stationDb;
    public TrainBtwnStnsDTO trainDto;
    public GstDetails gstDetails;
    /**
     * Position in displayedPassengers of the row being edited. savePassenger writes the edited row
     * back at this position.
     */
    public Integer editIndex;
    public Short passengerSerial;
    /**
     * Maps a nationality's display name to its code. setNationality uses it forward, and
     * onEditClick searches it backward to find the name for a stored code.
     */
    public HashMap<String, String> nationalityMap;
    /**
     * One model per configured payment option. paymentOptionListener keeps exactly one of them
     * selected.
     */
    public List<PaymentOptionModel> paymentOptions;
    @BindView(R.id.tv_infant_psgn_add)
    public TextView addInfantPsgnList;
    @BindView(R.id.tv_master_psgn_add)
    public TextView addMasterPsgnList;
    @BindView(R.id.tv_add_psgn_detail)
    public TextView addPsgnDetails;
    @BindView(R.id.add_psgn_layout)
    public RelativeLayout addPsgnLayout;
    @BindView(R.id.add_passenger_ll)
    public RelativeLayout addpassenger_rl;
    @BindView(R.id.add_passenger_bottom)
    public PublisherAdView addpassengerbottom;
    @BindView(R.id.tv_all_berth_confirm)
    public TextView allBerthConfirm;
    @BindView(R.id.area_locality)
    public EditText areaLocality;
    @BindView(R.id.tv_arrival_time)
    public TextView arrTime;
    @BindView(R.id.auto_upgra_layout)
    public LinearLayout auto_upgra_layout;
    @BindView(R.id.tv_avl_class)
    public TextView avlClass;
    /**
     * Set by onContinueClick from passengerDtos. An adult here is any passenger older than the
     * config's maximum child age.
     */
    public int adultCount;
    @BindView(R.id.is_bad_berth)
    public CheckBox bedRoll;
    @BindView(R.id.is_bedroll_ll)
    public LinearLayout bedRollLayout;
    @BindView(R.id.berth_preference)
    public TextView berthPreference;
    @BindView(R.id.berth_preference_rl)
    public RelativeLayout berthPreferenceClick;
    @BindView(R.id.berth_choice_ll)
    public LinearLayout berthPreferenceLayout;
    @BindView(R.id.boarding_stn_name)
    public TextView boardingStnName;
    @BindView(R.id.boarding_stn)
    public RecyclerView boardingStnView;
    @BindView(R.id.boarding_station_nottom)
    public PublisherAdView boarding_station_nottom;
    @BindView(R.id.book_on_cnf_only_layout)
    public LinearLayout bookOnlyCnfLayout;
    public int infantCount;
    public long currentTimeMillis;
    public boolean dateSelected;
    @BindView(R.id.ll_passport)
    public LinearLayout cardIDLayout;
    @BindView(R.id.passenger_age_child)
    public TextView childAge;
    @BindView(R.id.male_child)
    public TextView childMale;
    @BindView(R.id.passenger_name_child)
    public EditText childPassengerName;
    @BindView(R.id.transgender_child)
    public TextView childTrangender;
    @BindView(R.id.female_child)
    public TextView childfeMale;
    @BindView(R.id.city_reg)
    public TextView city;
    public boolean dialogShown;
    @BindView(R.id.tv_departure_time)
    public TextView depTime;
    @BindView(R.id.tv_done_psgn_detail)
    public TextView donePsgnDetail;
    /**
     * Read only in prepareBooking. When the UID input flag is 1, the UID prompt is shown only if
     * this is true.
     */
    public boolean uidVerified;
    @BindView(R.id.tv_error_msg)
    public TextView errorMessage;
    @BindView(R.id.et_address1)
    public EditText et_address1;
    @BindView(R.id.et_address2)
    public EditText et_address2;
    @BindView(R.id.et_address3)
    public EditText et_address3;
    @BindView(R.id.et_city_town)
    public TextView et_city_town;
    @BindView(R.id.et_post_office)
    public TextView et_post_office;
    @BindView(R.id.et_psgn_pincode)
    public EditText et_psgn_pincode;
    @BindView(R.id.et_state)
    public TextView et_state;
    @BindView(R.id.existing_passenger_ll)
    public RelativeLayout existingpassenger_ll;
    /**
     * Age computed by dobWatcher from a complete concession date of birth.
     */
    public int ageYears;
    public ArrayList<MasterPassengerInfo.MasterPassengerEntry> selectedMasterPassengers;
    @BindView(R.id.tv_fare)
    public TextView farePerPerson;
    @BindView(R.id.tv_female)
    public TextView feMale;
    @BindView(R.id.flat_door_block)
    public EditText flatDoorBlock;
    @BindView(R.id.food_choice)
    public TextView foodChoice;
    @BindView(R.id.food_choice_rl)
    public RelativeLayout foodChoiceclick;
    @BindView(R.id.tv_from_stationname)
    public TextView fromStation;
    @BindView(R.id.tv_from_stationcode)
    public TextView fromStationCode;
    @BindView(R.id.gender_child)
    public RadioGroup genderChildGroup;
    @BindView(R.id.gender)
    public RadioGroup genderGroup;
    @BindView(R.id.gst_detail_ll)
    public LinearLayout gst_rl;
    @BindView(R.id.gst_rl)
    public RelativeLayout gstcolumnShow;
    @BindView(R.id.gstin_number)
    public EditText gstinNumber;
    @BindView(R.id.gst_passenger_name)
    public EditText gstpassengerName;
    /**
     * Code of the boarding station the user picked. stationSelectListener parses it from the
     * label, and prepareBooking copies it into the request.
     */
    public String boardingStationCode;
    @BindView(R.id.header)
    public TextView header;
    public String enqClass;
    @BindView(R.id.id_card_types_rl)
    public RelativeLayout idCardLayoutClick;
    @BindView(R.id.id_card_number)
    public EditText idCardNumber;
    @BindView(R.id.id_card_types)
    public TextView idCardType;
    @BindView(R.id.tv_infant_info)
    public TextView infantInfo;
    @BindView(R.id.add_passenger_child_ll)
    public RelativeLayout infantLayout;
    @BindView(R.id.tv_add_psgn_head)
    public TextView infantTitle;
    @BindView(R.id.insuranceLayout)
    public LinearLayout insuranceLayout;
    @BindView(R.id.insurance_opt)
    public RadioButton insuranceOpt;
    @BindView(R.id.insurance_text)
    public TextView insuranceTexts;
    @BindView(R.id.auto_upgradation)
    public CheckBox isAutoUpgradation;
    @BindView(R.id.is_childBerth_req)
    public CheckBox isChildBerthReq;
    @BindView(R.id.is_childBerth_ll)
    public LinearLayout isChildBerthll;
    @BindView(R.id.book_on_cnf_only)
    public CheckBox isIgnoreChoiceIfWl;
    @BindView(R.id.tv_isdCode)
    public TextView isdCode;
    /**
     * Quota code from the fare response. bookTicket switches it from the senior-citizen code to
     * the general code before the fare call, and the switch stays in this field, so getQuotaCode
     * returns the general code afterwards.
     */
    public String quotaCode;
    public String selectedQuotaString;
    /**
     * Journey date as day-month-year separated by '-'. formatDate and buildJourneyCalendar split
     * it on those dashes.
     */
    public String availabilityDate;
    /**
     * Filled in onCreateView with every IdCardType constant. cardTypeLabels is built from it only
     * when the config lists valid card types.
     */
    public ArrayList<IdCardType> validIdCardTypes;
    @BindView(R.id.ll_fare_per_person)
    public LinearLayout ll_fare_per_person;
    public String arrivalDateLabel;
    @BindView(R.id.tv_male)
    public TextView male;
    @BindView(R.id.master_passenger_list)
    public RecyclerView masterpassengetList;
    @BindView(R.id.ll_meal_preference)
    public LinearLayout mealPreferenceLayout;
    @BindView(R.id.et_mobile_number)
    public EditText mobileNumber;
    public String departureDate;
    public ArrayList<String> applicableBerthTypes;
    /**
     * Read from the "isLinkedJoureny" argument. When true, the passengers come from the arguments,
     * the add-passenger section is hidden, and the request is marked as a connecting journey under
     * mainPnr.
     */
    public boolean isLinkedJourney;
    @BindView(R.id.nationality)
    public TextView nationality;
    @BindView(R.id.nationality_ll)
    public LinearLayout nationalityLayout;
    @BindView(R.id.no_insurance_opt)
    public RadioButton noInsuranceOpt;
    public String arrivalDisplayDate;
    public boolean resumed;
    @BindView(R.id.rl_save_child)
    public TextView onSave;
    @BindView(R.id.tv_one_lower_berth)
    public TextView oneLowerBerth;
    /**
     * Holds a ddMMyyyy date used for ad targeting. onCreateView assigns it twice, and the second
     * assignment is the one kept.
     */
    public String journeyDateDdMMyyyy;
    public ArrayList<String> nationalityList;
    @BindView(R.id.passenger_address_heading_ll)
    public LinearLayout passengerAddressHeadingLl;
    @BindView(R.id.passenger_address_input_ll)
    public LinearLayout passengerAddressInputLl;
    @BindView(R.id.passenger_age)
    public EditText passengerAge;
    @BindView(R.id.rv_passenger_list)
    public RecyclerView passengerList;
    @BindView(R.id.passenger_name)
    public EditText passengerName;
    @BindView(R.id.passenger_detail_existing)
    public PublisherAdView passenger_detail_existing;
    @BindView(R.id.passenger_center)
    public PublisherAdView passengercenter;
    @BindView(R.id.payment_option_ll)
    public LinearLayout paymentOptionll;
    @BindView(R.id.payment_option_list)
    public RecyclerView paymentoptionView;
    @BindView(R.id.et_pincode)
    public EditText pinCode;
    @BindView(R.id.preferred_coach)
    public EditText preferredCoach;
    @BindView(R.id.tv_quota)
    public TextView quota;
    /**
     * Device identifier that prepareBooking hashes into the client transaction id.
     */
    public String deviceId;
    @BindView(R.id.radio_insurance)
    public RadioGroup radioInsurance;
    @BindView(R.id.regervation_choice_ll)
    public RelativeLayout regervationchoice_ll;
    @BindView(R.id.tv_reservation_choice)
    public TextView reservationChoiceClick;
    @BindView(R.id.reservation_choice_rl)
    public RelativeLayout reservationChoiceLayout;
    public String transactionTimestamp;
    @BindView(R.id.select_station_ll)
    public RelativeLayout selectstation_ll;
    @BindView(R.id.spc_concession_layout)
    public LinearLayout spConcessionLayout;
    @BindView(R.id.spc_card_number)
    public EditText spcCardnumber;
    @BindView(R.id.special_concession_list)
    public TextView specialConcesionType;
    @BindView(R.id.tv_conc_cardvalidity)
    public EditText splCardValidity;
    @BindView(R.id.tv_conc_dob)
    public EditText splDOB;
    @BindView(R.id.srctzn_concession_rl)
    public RelativeLayout srctznConcClick;
    @BindView(R.id.ll_srctzn_concession)
    public LinearLayout srctznConcLayout;
    @BindView(R.id.srctzn_concession)
    public TextView srctznConcession;
    @BindView(R.id.et_state_reg)
    public TextView state;
    @BindView(R.id.street_lane)
    public EditText streetLane;
    @BindView(R.id.termcondition)
    public TextView termcondition;
    @BindView(R.id.termcondition_ll)
    public LinearLayout termcondition_ll;
    @BindView(R.id.add_psgn_heading)
    public TextView titleName;
    @BindView(R.id.tv_to_stationcode)
    public TextView toStatinCode;
    @BindView(R.id.tv_to_stationname)
    public TextView toStation;
    @BindView(R.id.tv_train_name)
    public TextView trainName;
    @BindView(R.id.tv_train_number)
    public TextView trainNumber;
    @BindView(R.id.tv_transgender)
    public TextView transGender;
    @BindView(R.id.tv_travel_time)
    public TextView travelTime;
    @BindView(R.id.tv_boarding_station_select)
    public TextView tvBoardingStation;
    @BindView(R.id.tv_two_lower_berth)
    public TextView twoLowerBerth;
    /**
     * The last PIN code sent for lookup that got a reply. lookupPincode skips a PIN equal to it,
     * so leaving the field again with the same code does not repeat the request.
     */
    public String lastLookupPin = "";
    public String cityName = "";
    /**
     * These three hold the last looked-up values. When the screen is rebuilt after a finished
     * booking and the address section is shown, onCreateView puts back any that are not empty.
     */
    public String savedCity = "";
    public String savedState = "";
    public String savedPostOffice = "";
    public boolean pinLookupInProgress = false;
    /**
     * City names from the last successful PIN lookup. A failed lookup clears it.
     */
    public ArrayList<String> cityList = new ArrayList<>();
    /**
     * Matches text that has no ASCII letter at all. For example, "12-34" matches, so
     * validateNameField and validateAddressField reject it.
     */
    public String alphabetPattern = "^[^a-zA-Z]+$";
    /**
     * Set true once the fare reply has opened the review screen. A later onCreateView uses it to
     * show the passenger list and the saved address again.
     */
    public Boolean bookingCompleted = false;
    public String gstinValue = null;
    /**
     * The infant being saved. onSaveInfantClick builds a new one each time, and savePassenger adds
     * it to infantForms or writes it back there.
     */
    public InfantDetail infantForm = new InfantDetail();
    /**
     * Adults only, in serial order: the passenger at index i has serial i + 1. Removal by serial
     * minus one and the serial-keyed maps depend on this.
     */
    public ArrayList<PassengerDetailDTO> passengerDtos = new ArrayList<>();
    /**
     * Row chosen for editing. It is read while the form is filled and by updateConcessionFields
     * and updateBedRollVisibility whenever editMode is true.
     */
    public PassengerDetailDTO editingPassenger = new PassengerDetailDTO();
    /**
     * The last adult built by onDonePassengerClick. savePassenger stores it, and
     * checkConcessionDeclaration and bookTicket read its concession type.
     */
    public PassengerDetailDTO formPassenger = new PassengerDetailDTO();
    public PassengerDetailDTO passengerDetailArg = new PassengerDetailDTO();
    /**
     * Infants only, each with serial index + 1. The delete handler renumbers the survivors to keep
     * that rule.
     */
    public ArrayList<InfantDetail> infantForms = new ArrayList<>();
    public ArrayList<BoardingStationListDto.BoardingStationEntry> boardingStationList;
    public BookingRequest bookingRequest;
    public String originStationCode;
    /**
     * Every row shown in the list, adults and infants mixed in the order they were added. Its
     * serial numbers come from renumberPassengers, so adults and infants each count from 1.
     */
    public ArrayList<PassengerDetailDTO> displayedPassengers;
    /**
     * Set true by onContinueClick. prepareBooking does nothing until it is true.
     */
    public boolean readyToBook;
    /**
     * Delay in milliseconds before the booking prompt runs. prepareBooking computes it and never
     * lets it go below 0.
     */
    public int captchaWaitMs;
    /**
     * Blocks a second delete dialog while the first one's timer is still running.
     */
    public boolean deleteInProgress;
    /**
     * Text of the "ADD_PASSENGER_BUTTON_PRESS" information message. When it is not empty,
     * prepareBooking shows it before the booking goes on.
     */
    public String uidPromptMessage;
    /**
     * Holds "true", "false" or null as a string, and is handed to the terms screen as the
     * "isInsuranceOpted" extra.
     */
    public String travelInsuranceOpted;
    public boolean bookingBlocked;
    public boolean boardingStationChanged;
    public boolean pinLookupFailed;
    public String addressPattern;
    /**
     * Value sent as the request's payment type. It is 1 until the first configured option or a
     * tapped option replaces it.
     */
    public Short paymentType;
    public ArrayList<String> foodChoiceLabels;
    public ArrayList<String> foodDetails;
    public ArrayList<String> srctznConcLabels;
    public ArrayList<String> concessionalTypes;
    public ArrayList<String> concessionLabels;
    public ArrayList<String> cardTypeLabels;
    /**
     * True while an existing row is loaded into a form. Done, Save and the two add handlers set it
     * back to false.
     */
    public boolean editMode;
    /**
     * Turned on at the end of onCreateView, so the child-fare alert on leaving the age field only
     * appears after setup is done.
     */
    public boolean ageValidationEnabled;
    /**
     * Nationality code of the adult form. "IN" enables the senior-citizen and special concessions,
     * and any other code hides them and shows the passport field.
     */
    public String nationalityCode;
    public String foodChoiceCode;
    /**
     * Index of the chosen senior-citizen concession option, where 0 means none.
     * onDonePassengerClick uses it as an index into ConcessionCode.values(), and only 1 counts as
     * opting in.
     */
    public int srctznConcType;
    /**
     * Berth code from the berth dialog. "NC" is the no-choice value, and savePassenger stores it
     * on the passenger as null.
     */
    public String berthChoiceCode;
    public String cardTypeCode;
    /**
     * Code of the chosen special concession type, or empty when none is chosen. The watchers and
     * updateConcessionFields branch on values such as "HANDICAP", "ESCORT" and "PRESCH".
     */
    public String ticketNote;
    /**
     * Gate for the senior-concession dialog. A tap clears it, and a timer sets it again, so quick
     * repeated taps open only one dialog.
     */
    public boolean srctznClickEnabled;
    public ArrayList<String> berthPreferenceOptions;
    /**
     * The card-number watcher attached now. It is always removed before a new one is added, so
     * only one runs on the field at a time.
     */
    public TextWatcher idCardWatcher;
    public long expiryLookbackMillis;
    /**
     * Matches a string made only of zeros, such as "000000", which validatePinCode rejects.
     */
    public String zeroPinPattern;
    public ArrayList<String> ageOptions;
    /**
     * Age picked for the infant form, where -1 means none picked yet. It equals the index of the
     * chosen entry in ageOptions.
     */
    public Byte infantAge;
    public String mainPnr;
    public ArrayList<String> postOfficeList;
    /**
     * Copied from the config in onCreateView. When it is 0 the passenger address section is hidden
     * and its checks are skipped.
     */
    public int captureAddressFlag;
    public PaymentOptionAdapter.PaymentOptionAdapterListener paymentOptionListener;
    public BoardingStationChangeAdapter.StationListSelectListener stationSelectListener;
    public TextWatcher validityWatcher;
    public TextWatcher dobWatcher;
    public AddPassengerViewHolder.AddPassengerHolderListener addPassengerListener;
    public MasterPassengerViewHolder.MasterPsgnHolderListener masterPsgnListener;
    /**
     * Master-list ids already added as passengers. The submit skips any id in this list, and
     * delete removes the id so that person can be added again.
     */
    public ArrayList<Long> masterListIds;

    /**
     * Sets the defaults and builds the listener objects. The listeners use views bound in
     * onCreateView, so they only work after the view has been created.
     */
    public PassengerDetailFragment() {
        boardingStationList = new ArrayList<>();
        bookingRequest = new BookingRequest();
        originStationCode = "";
        displayedPassengers = new ArrayList<>();
        readyToBook = false;
        captchaWaitMs = 0;
        deleteInProgress = false;
        uidPromptMessage = "";
        travelInsuranceOpted = null;
        bookingBlocked = false;
        boardingStationChanged = false;
        pinLookupFailed = false;
        // Requires a letter or digit first, then 2 to 224 more characters from letters, digits,
        // spaces and the listed punctuation. The allowed length is therefore 3 to 225 characters,
        // so "12, Lane" passes and "-12" fails.
        addressPattern = "^[0-9a-zA-Z]{1}[0-9a-zA-Z\\s,\\-_:()\\/]{2,224}$";
        paymentType = (short) 1;
        foodChoiceLabels = null;
        foodDetails = null;
        srctznConcLabels = null;
        concessionalTypes = null;
        concessionLabels = null;
        cardTypeLabels = null;
        editMode = false;
        ageValidationEnabled = false;
        nationalityCode = "IN";
        foodChoiceCode = null;
        srctznConcType = 0;
        berthChoiceCode = "NC";
        cardTypeCode = "NC";
        ticketNote = "";
        srctznClickEnabled = true;
        berthPreferenceOptions = null;
        idCardWatcher = null;
        // 120 days
        expiryLookbackMillis = 10368000000L;
        zeroPinPattern = "^[0]+$";
        ageOptions = null;
        // -1 means no age is picked. onSaveInfantClick rejects any negative value.
        infantAge = (byte) -1;
        mainPnr = null;
        postOfficeList = new ArrayList<>();
        captureAddressFlag = 0;
        paymentOptionListener = new PaymentOptionAdapter.PaymentOptionAdapterListener() {
            @Override
            public void onItemClick(PaymentOptionModel model) {
                // The options are cleared and the tapped one marked only when it was not already
                // selected, so exactly one stays selected. The payment type is read from the
                // tapped option in both cases.
                if (!model.isSelected()) {
                    for (PaymentOptionModel paymentOption : paymentOptions) {
                        paymentOption.setSelected(false);
                    }
                    model.setSelected(true);
                }
                paymentType = model.getOption().getValue();
                paymentOptionAdapter.notifyDataSetChanged();
            }
        };
        stationSelectListener = new BoardingStationChangeAdapter.StationListSelectListener() {
            @Override
            public void onStnClick(WrapperBoardingStationModel stn) {
                // Records the change so the review bundle can report it as "boadingpointchange".
                boardingStationChanged = true;
                selectedBoardingStation = stn.getStation();
                tvBoardingStation.setText(DialogHelper.formatStationName(stn.getStation().getStnNameCode()));
                boardingStnName.setText(stn.getStation().getStnNameCode());
                // The code is read back from the label. Without '(' it is the text starting two
                // characters after the first '-', so "Some Town - ABC" gives "ABC". With '(' it is
                // the text between the brackets, so "Some Town (ABC)" gives "ABC".
                String boardingStation = tvBoardingStation.getText().toString();
                if (!boardingStation.equals("") && !boardingStation.contains("(")) {
                    boardingStationCode = boardingStation.substring(boardingStation.indexOf('-') + 2).toUpperCase();
                } else {
                    boardingStationCode = boardingStation
                            .substring(boardingStation.indexOf('(') + 1, boardingStation.indexOf(')')).toUpperCase();
                }
                bookingRequest.setBoardingStation(boardingStationCode);
                boardingStationAdapter.notifyDataSetChanged();
                // Picking a station closes the list again, which onBoardingStationClick had
                // opened.
                boardingStnView.setVisibility(View.GONE);
                selectstation_ll.setVisibility(View.GONE);
                // A name-code value such as "TOWN-ABC" becomes "TOWN-(ABC)-" followed by the
                // boarding date and departure time. The value ends up in the review bundle as
                // "boadingStationAndDateTime".
                boardingDisplay = stn.getStation().getStnNameCode().split("-")[0] + "-("
                        + stn.getStation().getStnNameCode().split("-")[1] + ")-" + stn.getStation().getBoardingDate()
                        + "-" + stn.getStation().getDepartureTime();
            }
        };
        validityWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Once the text reaches the full ten characters of dd/MM/yyyy, the keyboard is
                // hidden and focus leaves the field.
                if (s.length() == 10) {
                    DialogHelper.hideKeyboard(getActivity());
                    splCardValidity.clearFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Slashes are inserted as the user types. "15" becomes "15/", and "15/08" becomes
                // "15/08/". The setText call runs this watcher again with "15/" (length 3), which
                // matches no rule, so there is no loop. A first pair above 31 gets no slash.
                String string = s.toString();
                try {
                    // Text that is not a number makes parseInt throw NumberFormatException. The
                    // exception is swallowed, so the text simply stays as typed.
                    if (string.length() == 2 && Integer.parseInt(string) >= 1 && Integer.parseInt(string) <= 31) {
                        string += "/";
                        splCardValidity.setText(string);
                        splCardValidity.setSelection(string.length());
                    }
                    if (string.length() == 5) {
                        String month = string.substring(3);
                        if (Integer.parseInt(month) >= 1 && Integer.parseInt(month) <= 12) {
                            string += "/";
                            splCardValidity.setText(string);
                            splCardValidity.setSelection(string.length());
                        }
                    }
                    // A full date is parsed and stored as validityTimestamp, with the current time
                    // kept next to it in currentTimeMillis.
                    if (string.length() == 10) {
                        String newExpiry = splCardValidity.getText().toString();
                        Date date = new SimpleDateFormat("dd/MM/yyyy").parse(newExpiry);
                        validityTimestamp = date.getTime();
                        Calendar currentDate = Calendar.getInstance();
                        currentTimeMillis = currentDate.getTimeInMillis();
                        splCardValidity.setSelection(string.length());
                    }
                } catch (NumberFormatException e) {
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        dobWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 10) {
                    DialogHelper.hideKeyboard(activity);
                    splDOB.clearFocus();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Inserts slashes the same way validityWatcher does, by typed length.
                String string = s.toString();
                try {
                    if (string.length() == 2 && Integer.parseInt(string) >= 1 && Integer.parseInt(string) <= 31) {
                        string += "/";
                        splDOB.setText(string);
                        splDOB.setSelection(string.length());
                    }
                    if (string.length() == 5) {
                        String month = string.substring(3);
                        if (Integer.parseInt(month) >= 1 && Integer.parseInt(month) <= 12) {
                            string += "/";
                            splDOB.setText(string);
                            splDOB.setSelection(string.length());
                        }
                    }
                    if (string.length() == 10) {
                        Date date = new SimpleDateFormat("dd/MM/yyyy").parse(splDOB.getText().toString());
                        // For HANDICAP and the four PRES types, a complete date of birth sets
                        // ageYears and writes it into the age field, which in turn runs the age
                        // watcher. ESCORT computes ageYears but writes back the age field's own
                        // text, so the attendant's typed age stays.
                        if (ticketNote.equals("HANDICAP")) {
                            ageYears = DialogHelper.ageFrom(date);
                            splDOB.setSelection(string.length());
                            passengerAge.setText(String.valueOf(ageYears));
                        } else if (ticketNote.equals("ESCORT")) {
                            ageYears = DialogHelper.ageFrom(date);
                            splDOB.setSelection(string.length());
                            String attendantAge = passengerAge.getText().toString();
                            passengerAge.setText(attendantAge);
                        } else if (ticketNote.equals("PRESSC")) {
                            ageYears = DialogHelper.ageFrom(date);
                            splDOB.setSelection(string.length());
                            passengerAge.setText(String.valueOf(ageYears));
                        } else if (ticketNote.equals("PRESCH")) {
                            ageYears = DialogHelper.ageFrom(date);
                            splDOB.setSelection(string.length());
                            passengerAge.setText(String.valueOf(ageYears));
                        } else if (ticketNote.equals("PRESSS")) {
                            ageYears = DialogHelper.ageFrom(date);
                            splDOB.setSelection(string.length());
                            passengerAge.setText(String.valueOf(ageYears));
                        } else if (ticketNote.equals("PRESCO")) {
                            ageYears = DialogHelper.ageFrom(date);
                            splDOB.setSelection(string.length());
                            passengerAge.setText(String.valueOf(ageYears));
                        }
                    }
                } catch (NumberFormatException e) {
                } catch (ParseException e) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        addPassengerListener = new AddPassengerViewHolder.AddPassengerHolderListener() {
            @Override
            public void onDeleteClick(PassengerDetailDTO passenger, Integer position) {
                try {
                    // Ignores taps while the last delete's timer is still running.
                    if (deleteInProgress) {
                        return;
                    }
                    deleteInProgress = true;
                    DialogHelper.createDialog(getActivity(), false,
                            "Do you want to remove " + passenger.getPassengerName() + " from passenger list?",
                            "Delete Passenger", "Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Passengers at or above the minimum age are adults kept in
                            // passengerDtos. Younger rows are infants kept in infantForms.
                            if (passenger.getPassengerAge().shortValue()
                                    >= fareResponse.getBkgCfg().getMinPassengerAge()) {
                                Short removedSerial = passenger.getPassengerSerialNumber();
                                // The counter under key 100 is lowered only when the removed
                                // serial had an entry in the map.
                                if (serialNumberMap.containsKey(removedSerial)) {
                                    serialNumberMap.remove(removedSerial);
                                    // key 100 counts passengers marked for verification
                                    if (serialNumberMap.containsKey((short) 100)) {
                                        short flaggedCount = serialNumberMap.get((short) 100).shortValue();
                                        serialNumberMap.put((short) 100, (short) (flaggedCount - 1));
                                    }
                                }
                                // Works because an adult's serial is always its index plus one.
                                passengerDtos.remove(removedSerial.shortValue() - 1);
                                int size = passengerDtos.size();
                                int next;
                                // Renumbers the remaining adults and moves the map keys down. For
                                // example, with serials 1 to 4 and 2 removed, the map {1,3,4}
                                // becomes {1,2,4} in this loop when index 2 sees key 3. The step
                                // below then moves key 4 to 3, giving {1,2,3}.
                                for (int index = 0; index < size; index = next) {
                                    PassengerDetailDTO dto = passengerDtos.get(index);
                                    next = index + 1;
                                    short newSerial = (short) next;
                                    dto.setPassengerSerialNumber(newSerial);
                                    if (removedSerial.shortValue() < next
                                            && serialNumberMap.containsKey(newSerial)) {
                                        serialNumberMap.put((short) index, serialNumberMap.get(newSerial));
                                        serialNumberMap.remove(Short.valueOf(newSerial));
                                    }
                                }
                                // The loop never reaches the old last serial, size + 1, so its
                                // entry is moved down to size here.
                                short lastSerial = (short) (size + 1);
                                if (serialNumberMap.containsKey(lastSerial)) {
                                    serialNumberMap.put((short) size, serialNumberMap.get(lastSerial));
                                    serialNumberMap.remove(Short.valueOf(lastSerial));
                                }
                                passengerCount--;
                                // Concession card entries are keyed by the serial as a string, so
                                // the removed passenger's entry is dropped with it.
                                if (DialogHelper.concessionCardMap != null && DialogHelper.concessionCardMap.containsKey("" + removedSerial)) {
                                    DialogHelper.concessionCardMap.remove("" + removedSerial);
                                }
                                // Frees the master id, so the same person can be picked and added
                                // again.
                                masterListIds.remove(passenger.getMpID());
                                // Clears the selection of the picker row that belongs to the
                                // removed row, matched by master-list id.
                                for (MasterPassengerModel model : masterPassengers) {
                                    if (displayedPassengers.get(position).getMpID() != null
                                            && displayedPassengers.get(position).getMpID()
                                            .equals(model.getEntry().getMasterListId())) {
                                        model.setSelected(false);
                                    }
                                }
                            } else {
                                // Infants are removed by serial minus one, and the rest are
                                // renumbered 1, 2, and so on.
                                infantForms.remove(passenger.getPassengerSerialNumber().shortValue() - 1);
                                int next;
                                for (int index = 0; index < infantForms.size(); index = next) {
                                    InfantDetail infant = infantForms.get(index);
                                    next = index + 1;
                                    infant.setInfantSerialNumber((short) next);
                                }
                                infantCount--;
                            }
                            // Once no adults are left, the centre ad comes back in place of the
                            // list.
                            if (passengerCount == 0) {
                                passengercenter.setVisibility(View.VISIBLE);
                                passengerList.setVisibility(View.GONE);
                            }
                            if (masterpassengetList != null && masterpassengetList.getAdapter() != null) {
                                masterpassengetList.getAdapter().notifyDataSetChanged();
                            }
                            // The shown row is removed by adapter position. Serials are then
                            // recomputed separately for adults and infants.
                            displayedPassengers.remove(position.intValue());
                            renumberPassengers(displayedPassengers);
                            passengerList.getAdapter().notifyDataSetChanged();
                        }
                    }, "No", null).show();
                    // A CountdownTimer built with 2000 runs the runnable that clears
                    // deleteInProgress, so more taps are ignored until it fires. The timer starts
                    // when the dialog opens, not when it is answered.
                    timer = new CountdownTimer(new Runnable() {
                        @Override
                        public void run() {
                            deleteInProgress = false;
                        }
                    }, 2000, 1);
                    timer.start();
                } catch (Exception e) {
                }
            }

            @Override
            public void onEditClick(PassengerDetailDTO passenger, Integer position) {
                // Resets the senior option before the stored passenger's values are loaded.
                srctznConcType = 0;
                editIndex = position;
                editMode = true;
                editingPassenger = passenger;
                if (passenger.getPassengerAge().shortValue() >= fareResponse.getBkgCfg().getMinPassengerAge()) {
                    titleName.setText(getResources().getString(R.string.edit_passenger));
                    addpassenger_rl.setVisibility(View.VISIBLE);
                    infantLayout.setVisibility(View.GONE);
                    donePsgnDetail.setText("Done");
                    passengerName.setText(passenger.getPassengerName());
                    passengerAge.setText(String.valueOf(passenger.getPassengerAge()));
                    idCardNumber.setText(passenger.getPassengerCardNumber());
                    // Removing each watcher before adding it keeps one copy on each field, however
                    // many times editing starts.
                    splDOB.removeTextChangedListener(dobWatcher);
                    splDOB.addTextChangedListener(dobWatcher);
                    splCardValidity.removeTextChangedListener(validityWatcher);
                    splCardValidity.addTextChangedListener(validityWatcher);
                    nationalityCode = passenger.getPassengerNationality();
                    ticketNote = "";
                    // Sets gender directly and also replays a tap on the matching gender view, so
                    // its selected look follows.
                    if (passenger.getPassengerGender().equals("M")) {
                        gender = "M";
                        male.performClick();
                    } else if (passenger.getPassengerGender().equals("F")) {
                        gender = "F";
                        feMale.performClick();
                    } else if (passenger.getPassengerGender().equals("T")) {
                        gender = "T";
                        transGender.performClick();
                    }
                    if (editMode) {
                        // A passenger whose status string is "Verified", ignoring case, keeps a
                        // fixed name, age and gender. Those views are disabled and greyed. Any
                        // other status makes them editable again.
                        if (editingPassenger.getVerificationStatusString() != null
                                && !editingPassenger.getVerificationStatusString().trim().equals("")
                                && editingPassenger.getVerificationStatusString().trim()
                                .equalsIgnoreCase("Verified")) {
                            passengerName.setEnabled(false);
                            passengerAge.setEnabled(false);
                            male.setEnabled(false);
                            feMale.setEnabled(false);
                            transGender.setEnabled(false);
                            passengerName.setBackground(appContext.getResources().getDrawable(R.color.light_gray));
                            passengerAge.setBackground(appContext.getResources().getDrawable(R.color.light_gray));
                        } else {
                            passengerName.setEnabled(true);
                            passengerAge.setEnabled(true);
                            male.setEnabled(true);
                            feMale.setEnabled(true);
                            transGender.setEnabled(true);
                            passengerName.setBackground(appContext.getResources()
                                    .getDrawable(R.drawable.edittextborder));
                            passengerAge.setBackground(appContext.getResources()
                                    .getDrawable(R.drawable.edittextborder));
                        }
                    }
                    // For an ESCORT passenger with a stored card type, the card field is set up
                    // for that type. UNIQUE_ICARD takes 12 digits only, and any other type takes
                    // up to 16 upper-case characters.
                    if (editMode && bookingConfig.getConcessionalPassengerType() != null
                            && editingPassenger.getPsgnConcType() != null
                            && editingPassenger.getPsgnConcType().trim()
                            .equals(ConcessionType.ESCORT.toString().trim())) {
                        if (editingPassenger.getPassengerCardType() != null
                                && !editingPassenger.getPassengerCardType().trim().equals("")) {
                            try {
                                cardTypeCode = IdCardType.labelOf(editingPassenger.getPassengerCardType());
                                idCardType.setText(cardTypeCode);
                                IdCardType cardType = IdCardType.fromLabel(cardTypeCode);
                                EditText cardNumberField = activity.findViewById(R.id.id_card_number);
                                if (cardType.label == IdCardType.UNIQUE_ICARD.label) {
                                    if (idCardWatcher != null) {
                                        idCardNumber.removeTextChangedListener(idCardWatcher);
                                    }
                                    idCardWatcher = DialogHelper.cardNumberWatcher(getActivity(), 12);
                                    idCardNumber.addTextChangedListener(idCardWatcher);
                                    cardNumberField.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    cardNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                                } else {
                                    if (idCardWatcher != null) {
                                        idCardNumber.removeTextChangedListener(idCardWatcher);
                                    }
                                    idCardWatcher = DialogHelper.cardNumberWatcher(getActivity(), 16);
                                    idCardNumber.addTextChangedListener(idCardWatcher);
                                    cardNumberField.setInputType(InputType.TYPE_CLASS_TEXT);
                                    cardNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16),
                                            new InputFilter.AllCaps()});
                                }
                            } catch (Exception e) {
                            }
                        }
                        idCardType.setVisibility(View.VISIBLE);
                        cardIDLayout.setVisibility(View.VISIBLE);
                    }
                    if (editMode) {
                        BerthChoice berth;
                        if (editingPassenger.getPassengerBerthChoice() != null) {
                            // A passenger with no stored berth choice shows the "NC" no-choice
                            // label.
                            berth = BerthChoice.fromCode(editingPassenger.getPassengerBerthChoice());
                        } else {
                            berth = BerthChoice.fromCode("NC");
                        }
                        berthPreference.setText(berth.label);
                        berthChoiceCode = berth.code;
                        if (editingPassenger.getChildBerthFlag() != null) {
                            isChildBerthReq.setChecked(editingPassenger.getChildBerthFlag());
                        } else {
                            isChildBerthReq.setChecked(false);
                        }
                        // Called with false, so editing never shows the full-fare alert.
                        updateChildBerthState(PassengerDetailFragment.this, false);
                    }
                    // When the child berth is mandatory in the config, the edited passenger's own
                    // flag is shown, and the berth preference stays visible.
                    if (bookingConfig.isChildBerthMandatory()) {
                        if (editMode) {
                            if (editingPassenger.getChildBerthFlag() != null && editingPassenger.getChildBerthFlag()) {
                                isChildBerthReq.setChecked(true);
                            } else {
                                isChildBerthReq.setChecked(false);
                            }
                        } else {
                            isChildBerthReq.setChecked(true);
                        }
                        berthPreference.setVisibility(View.VISIBLE);
                    }
                    if (editMode && editingPassenger.getPsgnConcType() != null) {
                        // Concession dates are stored as yyyyMMdd and shown as dd/MM/yyyy. A date
                        // that will not parse leaves the fields as they were.
                        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                        SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                        try {
                            Date dob = serverFormat.parse(editingPassenger.getPsgnConcDOB());
                            splDOB.setText(displayFormat.format(dob));
                            Date expiry = serverFormat.parse(editingPassenger.getPsgnConcCardExpiryDate());
                            splCardValidity.setText(displayFormat.format(expiry));
                        } catch (ParseException e) {
                        } catch (Exception e) {
                        }
                        ConcessionType concessionType = ConcessionType.fromName(editingPassenger.getPsgnConcType());
                        specialConcesionType.setText(concessionType.label);
                        ticketNote = String.valueOf(editingPassenger.getPsgnConcType());
                        spcCardnumber.setText(editingPassenger.getPsgnConcCardId());
                    } else {
                        specialConcesionType.setText("Concession Option");
                    }
                    if (editMode) {
                        if (nationalityMap != null && !nationalityMap.isEmpty()) {
                            // Reverse lookup from code to display name. If several names share the
                            // code, the last one visited wins.
                            if (nationalityMap.containsValue(editingPassenger.getPassengerNationality())) {
                                for (String name : nationalityMap.keySet()) {
                                    if (nationalityMap.get(name) != null
                                            && nationalityMap.get(name).equals(editingPassenger.getPassengerNationality())) {
                                        nationality.setText(name);
                                    }
                                }
                                nationalityCode = editingPassenger.getPassengerNationality();
                            }
                        }
                        setNationality(nationality.getText().toString());
                    }
                    if (bookingConfig.isFoodChoiceEnabled()) {
                        if (editMode && editingPassenger.getPassengerFoodChoice() != null) {
                            // Only the first character of the stored food choice is used as the
                            // code.
                            FoodChoice option = FoodChoice.fromCode(editingPassenger.getPassengerFoodChoice().charAt(0));
                            foodChoice.setText(option.label);
                            foodChoiceCode = Character.toString(editingPassenger.getPassengerFoodChoice().charAt(0));
                        }
                    }
                    updateBedRollVisibility();
                    if (editMode && editingPassenger.getConcessionOpted() != null
                            && editingPassenger.getForGoConcessionOpted() != null) {
                        // The stored senior option is restored only if the typed age and the
                        // gender still meet the config's threshold for that gender, senior
                        // concession applies, and the stored name maps to a ConcessionCode.
                        // Otherwise the option shown is the one for 0.
                        if ((StringUtils.parseShort(passengerAge) >= bookingConfig.getSrctznAge() && gender.equals("M")
                                || StringUtils.parseShort(passengerAge) >= bookingConfig.getSrctnwAge() && gender.equals("F")
                                || StringUtils.parseShort(passengerAge) >= bookingConfig.getSrctzTAge() && gender.equals("T"))
                                && bookingConfig.isSeniorCitizenApplicable()
                                && ConcessionCode.fromName(editingPassenger.getPassengerConcession()) != null) {
                            srctznConcType = ConcessionCode.fromName(editingPassenger.getPassengerConcession()).value;
                        }
                        SrctznConcession option = SrctznConcession.fromValue(srctznConcType);
                        srctznConcession.setText(option.label);
                    } else {
                        srctznConcession.setText("Option for Senior Citizen Concession");
                    }
                    lockAdultFields();
                } else {
                    // Rows below the minimum age are edited in the infant form.
                    infantLayout.setVisibility(View.VISIBLE);
                    addpassenger_rl.setVisibility(View.GONE);
                    infantTitle.setText("EDIT INFANT");
                    childPassengerName.setText(editingPassenger.getPassengerName());
                    // An age of 0 is shown as "Below 1 Year", matching the first entry in
                    // ageOptions.
                    if (editingPassenger.getPassengerAge().toString().equals("0")) {
                        childAge.setText("Below 1 Year");
                        infantAge = (byte) 0;
                    } else {
                        childAge.setText(editingPassenger.getPassengerAge().toString());
                        infantAge = editingPassenger.getPassengerAge().byteValue();
                    }
                    if (editingPassenger.getPassengerGender().equals("M")) {
                        childMale.performClick();
                    } else if (editingPassenger.getPassengerGender().equals("F")) {
                        childfeMale.performClick();
                    } else if (editingPassenger.getPassengerGender().equals("T")) {
                        childTrangender.performClick();
                    }
                    onSave.setText("Done");
                    lockChildFields();
                }
            }
        };
        masterPsgnListener = new MasterPassengerViewHolder.MasterPsgnHolderListener() {
            @Override
            public void onMasterPsgnClick() {
                Toast.makeText(getContext(), getString(R.string.master_passenger_validation), Toast.LENGTH_LONG).show();
            }
        };
        masterListIds = new ArrayList<>();
    }

    /**
     * Stores a PIN as the last looked-up one and returns it, so other code can record a lookup on
     * this fragment.
     */
    public static String setLastLookupPin(PassengerDetailFragment fragment, String value) {
        fragment.lastLookupPin = value;
        return value;
    }

    public static void triggerBookTicket(PassengerDetailFragment fragment) {
        fragment.bookTicket();
    }

    public void savePassenger(String passengerType) {
        if (!editMode) {
            // A new infant gets serial infantForms.size() + 1 and is shown through a separate DTO
            // built from the infant's fields. The list adapter is created on first use.
            if (passengerType.equalsIgnoreCase("infantPsgn")) {
                infantForm.setInfantSerialNumber((short) (infantForms.size() + 1));
                infantForms.add(infantForms.size(), infantForm);
                PassengerDetailDTO infantDetailDTO = new PassengerDetailDTO();
                infantDetailDTO.setPassengerName(infantForm.getName());
                infantDetailDTO.setPassengerAge((short) infantForm.getAge().byteValue());
                infantDetailDTO.setPassengerGender(infantForm.getGender());
                infantDetailDTO.setPassengerSerialNumber(infantForm.getInfantSerialNumber());
                displayedPassengers.add(displayedPassengers.size(), infantDetailDTO);
                if (addPassengerAdapter == null)
                    setupPassengerAdapter();
                else
                    addPassengerAdapter.notifyDataSetChanged();
                infantCount++;
                passengercenter.setVisibility(View.GONE);
                passengerList.setVisibility(View.VISIBLE);
            } else {
                // A new adult gets serial passengerDtos.size() + 1, which keeps the rule that
                // serial equals index plus one.
                formPassenger.setPassengerSerialNumber((short) (passengerDtos.size() + 1));
                // The no-choice berth code "NC" is stored as null.
                if (formPassenger.getPassengerBerthChoice() != null &&
                        formPassenger.getPassengerBerthChoice().equalsIgnoreCase("NC"))
                    formPassenger.setPassengerBerthChoice(null);
                passengerDtos.add(passengerDtos.size(), formPassenger);
                displayedPassengers.add(displayedPassengers.size(), formPassenger);
                passengerCount++;
                passengercenter.setVisibility(View.GONE);
                passengerList.setVisibility(View.VISIBLE);
                if (addPassengerAdapter == null)
                    setupPassengerAdapter();
                else
                    addPassengerAdapter.notifyDataSetChanged();
            }
        } else {
            if (passengerType.equalsIgnoreCase("infantPsgn")) {
                // In edit mode the infant is written back at its serial minus one, and the shown
                // row is replaced at editIndex.
                infantForms.set(infantForm.getInfantSerialNumber().shortValue() - 1, infantForm);
                PassengerDetailDTO infantDetailDTO = new PassengerDetailDTO();
                infantDetailDTO.setPassengerName(infantForm.getName());
                infantDetailDTO.setPassengerAge((short) infantForm.getAge().byteValue());
                infantDetailDTO.setPassengerGender(infantForm.getGender());
                infantDetailDTO.setPassengerSerialNumber(infantForm.getInfantSerialNumber());
                displayedPassengers.set(editIndex, infantDetailDTO);
                addPassengerAdapter.notifyDataSetChanged();
            } else {
                if (formPassenger.getPassengerBerthChoice().equals("NC"))
                    formPassenger.setPassengerBerthChoice(null);
                // The edited adult is written back at its serial minus one and at editIndex in the
                // shown list. Its serial was copied from the edited row in onDonePassengerClick.
                passengerDtos.set(formPassenger.getPassengerSerialNumber().shortValue() - 1, formPassenger);
                displayedPassengers.set(editIndex, formPassenger);
                addPassengerAdapter.notifyDataSetChanged();
            }
        }
        // Concession card details are stored under the passenger's serial (the current passenger
        // count for a new one) as [serial, card id, DOB, expiry]. Later readers use index 1 for the
        // card id and 2 and 3 for the dates.
        if (passengerType.equalsIgnoreCase("normalPsgn") && formPassenger.getPsgnConcType() != null) {
            String serial = "" + (editMode ? formPassenger.getPassengerSerialNumber() : passengerCount);
            ArrayList<String> cardDetails = new ArrayList<>();
            cardDetails.add(serial);
            cardDetails.add(formPassenger.getPsgnConcCardId());
            cardDetails.add(formPassenger.getPsgnConcDOB());
            cardDetails.add(formPassenger.getPsgnConcCardExpiryDate());
            DialogHelper.concessionCardMap.put(serial, cardDetails);
        }
    }

    /**
     * Shows, hides and sets the child-berth checkbox from the typed age. Ages from the minimum age
     * up to the maximum child age count as a child. An empty age just shows the box.
     */
    public void updateChildBerthVisibility() {
        if (StringUtils.textLength(passengerAge) != 0) {
            if (StringUtils.parseShort(passengerAge) <= bookingConfig.getMaxChildAge()
                    && StringUtils.parseShort(passengerAge) >= bookingConfig.getMinPassengerAge()) {
                // A mandatory child berth is checked and hidden. In the optional case both inner
                // branches end the same way, with the box visible and unchecked.
                if (bookingConfig.isChildBerthMandatory()
                        && StringUtils.parseShort(passengerAge) <= bookingConfig.getMaxChildAge()) {
                    isChildBerthReq.setVisibility(View.GONE);
                    isChildBerthll.setVisibility(View.GONE);
                    isChildBerthReq.setChecked(true);
                } else {
                    isChildBerthll.setVisibility(View.VISIBLE);
                    isChildBerthReq.setVisibility(View.VISIBLE);
                    isChildBerthReq.setChecked(true);
                    if (!isChildBerthReq.isChecked()) {
                        isChildBerthReq.setChecked(false);
                        isChildBerthReq.setVisibility(View.VISIBLE);
                        isChildBerthll.setVisibility(View.VISIBLE);
                    } else {
                        isChildBerthReq.setChecked(false);
                        isChildBerthReq.setVisibility(View.VISIBLE);
                        isChildBerthll.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Ages outside the child range get no child-berth option.
                isChildBerthReq.setChecked(false);
                isChildBerthReq.setVisibility(View.GONE);
                isChildBerthll.setVisibility(View.GONE);
            }
        } else {
            isChildBerthReq.setVisibility(View.VISIBLE);
            isChildBerthll.setVisibility(View.VISIBLE);
        }
    }

    public void lockChildFields() {
        // Only acts when AllTrainListFragment.isPassengerEditLocked is set. It then disables
        // passengerName, childAge and the three child gender views, greys the two text fields, and
        // gives name and age a click listener that shows an alert.
        if (AllTrainListFragment.isPassengerEditLocked) {
            passengerName.setEnabled(false);
            passengerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.buildAlert(activity, getString(R.string.name_change), getString(R.string.ok), null).show();
                }
            });
            passengerName.setBackgroundColor(getResources().getColor(R.color.light_gray));
            childAge.setEnabled(false);
            childAge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.buildAlert(activity, getString(R.string.age_change), getString(R.string.ok), null).show();
                }
            });
            childAge.setBackgroundColor(getResources().getColor(R.color.light_gray));
            childMale.setEnabled(false);
            childfeMale.setEnabled(false);
            childTrangender.setEnabled(false);
        }
    }

    public void lockAdultFields() {
        // The same lock as lockChildFields, applied to the adult form's name, age and gender
        // views.
        if (AllTrainListFragment.isPassengerEditLocked) {
            passengerName.setEnabled(false);
            passengerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.buildAlert(activity, getString(R.string.name_change), getString(R.string.ok), null).show();
                }
            });
            passengerName.setBackgroundColor(getResources().getColor(R.color.light_gray));
            passengerAge.setEnabled(false);
            passengerAge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.buildAlert(activity, getString(R.string.age_change), getString(R.string.ok), null).show();
                }
            });
            passengerAge.setBackgroundColor(getResources().getColor(R.color.light_gray));
            male.setEnabled(false);
            feMale.setEnabled(false);
            transGender.setEnabled(false);
        }
    }

    public void disableGstinFields() {
        // Greys the GST fields while no GSTIN has been entered. resetGstinBackgrounds undoes this
        // when 15 characters are typed.
        setFieldBackground("@color/disable_gstin", R.id.gst_passenger_name);
        setFieldBackground("@color/disable_gstin", R.id.flat_door_block);
        setFieldBackground("@color/disable_gstin", R.id.street_lane);
        setFieldBackground("@color/disable_gstin", R.id.area_locality);
        setFieldBackground("@color/disable_gstin", R.id.et_pincode);
        setFieldBackground("@color/disable_gstin", R.id.et_state_reg);
        setFieldBackground("@color/disable_gstin", R.id.city_reg);
    }

    public final void resetGstinBackgrounds() {
        setFieldBackground("@color/transparent", R.id.gst_passenger_name);
        setFieldBackground("@color/transparent", R.id.flat_door_block);
        setFieldBackground("@color/transparent", R.id.street_lane);
        setFieldBackground("@color/transparent", R.id.area_locality);
        setFieldBackground("@color/transparent", R.id.et_pincode);
        setFieldBackground("@color/transparent", R.id.et_state_reg);
        // The city view gets its own background colour, which also marks a good PIN lookup,
        // instead of the transparent one the other fields get.
        setFieldBackground("@color/white_90_opa", R.id.city_reg);
    }

    public final void setDefaultNationality() {
        nationalityCode = "IN";
        nationality.setText("India");
        // Falls back to the shared map from DialogHelper when none has been loaded yet, so
        // setNationality can find the code.
        if (nationalityMap == null) {
            nationalityMap = DialogHelper.nationalityMap;
        }
        setNationality(nationality.getText().toString());
    }

    public final void updateSeniorCitizenConcession() {
        // Shows the senior option only when an Indian passenger's age reaches the config's
        // threshold for their gender: srctznAge for "M", srctnwAge for "F" and srctzTAge for "T".
        // For example, with srctznAge 60, a 60-year-old male qualifies. Any other case hides it
        // and resets the option to 0.
        if (gender != null && StringUtils.textLength(passengerAge) != 0) {
            if ((StringUtils.parseShort(passengerAge) >= bookingConfig.getSrctznAge() && gender.equals("M")
                    || StringUtils.parseShort(passengerAge) >= bookingConfig.getSrctnwAge() && gender.equals("F")
                    || StringUtils.parseShort(passengerAge) >= bookingConfig.getSrctzTAge() && gender.equals("T"))
                    && bookingConfig.isSeniorCitizenApplicable()) {
                setSrctznConcessionVisible(true);
                // A non-Indian nationality removes any chosen senior option, with an alert when
                // one had been picked.
                if (nationalityCode != null && !nationalityCode.equals("IN")) {
                    if (srctznConcType != 0) {
                        DialogHelper.buildAlert(getActivity(), "Senior Citizen concession applicable only for Indian nationals.",
                                "OK", null).show();
                        srctznConcType = 0;
                        SrctznConcession option = SrctznConcession.fromValue(srctznConcType);
                        srctznConcession.setText(option.label);
                    }
                    setSrctznConcessionVisible(false);
                }
            } else {
                setSrctznConcessionVisible(false);
            }
        } else {
            setSrctznConcessionVisible(false);
        }
    }

    public void checkConcessionDeclaration() {
        // When the last built passenger has the concession type whose enum name is PRESCH, the
        // user must confirm a declaration first. Only Yes continues, with the child-confirm flag
        // set. Every other case continues with the flag cleared.
        if (spConcession.equals("Y") && passengerDtos != null && formPassenger.getPsgnConcType() != null) {
            String psgnConcType = formPassenger.getPsgnConcType();
            String childConcessionCode = "";
            for (ConcessionType type : ConcessionType.values()) {
                if (type.name().equalsIgnoreCase("PRESCH")) {
                    childConcessionCode = type.getValue();
                    break;
                }
            }
            if (psgnConcType.equals(childConcessionCode)) {
                DialogHelper.createDialog(getContext(), false, getString(R.string.concession_child_decl), "Declaration",
                        getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        bookingRequest.setGeneralistChildConfirm(true);
                        prepareBooking();
                    }
                }, getString(R.string.no), null).show();
                return;
            }
        }
        bookingRequest.setGeneralistChildConfirm(false);
        prepareBooking();
    }

    public final void prepareBooking() {
        // Runs only after onContinueClick has set readyToBook and while bookingBlocked is false.
        // Without an auth token, only an error dialog is shown.
        if (!bookingBlocked && readyToBook) {
            if (AppState.instance.authToken != null) {
                FragmentActivity fragmentActivity = getActivity();
                int minimumWait = 0;
                ProgressDialog progress = ProgressDialog.show(fragmentActivity, "Book Ticket", "Please wait...", false, false);
                bookingRequest.setPaymentType(paymentType);
                bookingRequest.setMoreThanOneDay(false);
                bookingRequest.setPassengerList(passengerDtos);
                bookingRequest.setInfantList(infantForms);
                bookingRequest.setWsUserLogin(SessionManager.getInstance(getContext()).getUserName());
                bookingRequest.setMobileNumber(mobileNumber.getText().toString());
                bookingRequest.setTicketType("E");
                // Each passenger overwrites the meal type, so the last one decides it. A single
                // passenger with "N" gives "NV", any other food choice gives "V", and no food
                // choice gives null. With two or more passengers, "N" also gives "V".
                for (PassengerDetailDTO psgn : bookingRequest.getPassengerList()) {
                    if (psgn.getPassengerFoodChoice() != null) {
                        if (bookingRequest.getPassengerList().size() == 1 && psgn.getPassengerFoodChoice().equals("N")) {
                            adTargeting.setMealType("NV");
                            continue;
                        }
                        adTargeting.setMealType("V");
                        continue;
                    }
                    adTargeting.setMealType(null);
                }
                // Formats the current local time as yyyyMMddHHmmss, and the result goes into the
                // hash below.
                transactionTimestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                // Before Android Q, the phone's device id is used. From Q onward, the secure
                // ANDROID_ID setting is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    deviceId = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                } else {
                    deviceId = "" + Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                // The client transaction id is the first 8 hex characters of the MD5 of device id,
                // user name and timestamp. BigInteger leaves out leading zeros, so the 8
                // characters start at the first non-zero hex digit of the digest.
                String dataToHash = deviceId + SessionManager.getInstance(getContext()).getUserName() + transactionTimestamp;
                String hashText;
                try {
                    byte[] data = MessageDigest.getInstance("MD5").digest(dataToHash.getBytes());
                    hashText = new BigInteger(1, data).toString(16).substring(0, 8);
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
                bookingRequest.setClientTransactionId(hashText);
                bookingRequest.setBoardingStation(boardingStationCode);
                // A reservation choice of 99 is sent when none was chosen.
                if (bookingRequest.getReservationChoice() == null) {
                    bookingRequest.setReservationChoice((short) 99);
                }
                captchaWaitMs = 0;
                FormFillConfig cfg = BookingSession.formFillConfig;
                // When the form-fill check is enabled and the session's active minutes, including
                // priorActiveTime, fall between the start and end times, the booking waits for the
                // remainder. For example, 60000 passenger ms minus 10000 captcha ms minus 30000 ms
                // elapsed gives a wait of 20000 ms.
                if (cfg != null && cfg.getFormFillCheckEnable().intValue() == 1) {
                    int startTime = cfg.getFormFillCheckStartTime();
                    int endTime = cfg.getFormFillCheckEndTime();
                    int waitCaptchaMs = cfg.getMinmCaptchaInputTime();
                    int waitPsgnMs = cfg.getMinmPsgnInputTime();
                    long priorActiveTime = BookingSession.priorActiveTime;
                    long activeTimeMins = (System.currentTimeMillis() - BookingSession.sessionStartTime + priorActiveTime) / 60000L;
                    if (startTime <= activeTimeMins && endTime >= activeTimeMins) {
                        captchaWaitMs = (int) (waitPsgnMs - waitCaptchaMs - (System.currentTimeMillis() - BookingSession.sessionStartTime));
                    }
                }
                int waitMs = captchaWaitMs;
                // A negative or zero wait becomes minimumWait, which is 0.
                captchaWaitMs = waitMs > 0 ? waitMs : minimumWait;
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        // With a prompt message: if the UID input flag is above 0 and the message
                        // contains the word checked here, an alert with only OK is shown when the
                        // flag is 2, or when it is 1 and uidVerified is set; otherwise booking
                        // goes straight on. A message without that word asks Yes or No, and only
                        // Yes goes on.
                        if (uidPromptMessage != null && !uidPromptMessage.equals("")) {
                            if (fareResponse.getBkgCfg().getUidVerificationPsgnInputFlag() > 0
                                    && uidPromptMessage.indexOf("Aadhaar") > -1) {
                                if (fareResponse.getBkgCfg().getUidVerificationPsgnInputFlag() == 1 && uidVerified
                                        || fareResponse.getBkgCfg().getUidVerificationPsgnInputFlag() == 2) {
                                    DialogHelper.buildAlert(getActivity(), uidPromptMessage, "OK",
                                            new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            retryBookingCheck(PassengerDetailFragment.this);
                                        }
                                    }).show();
                                } else {
                                    checkCaptchaThenBook();
                                }
                            } else {
                                DialogHelper.createDialog(getActivity(), false, uidPromptMessage, "Add Passenger",
                                        getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        retryBookingCheck(PassengerDetailFragment.this);
                                    }
                                }, getString(R.string.no), null).show();
                            }
                        } else {
                            checkCaptchaThenBook();
                        }
                    }
                };
                // The CountdownTimer is built with the computed wait and the prompt task, which
                // also dismisses the progress dialog.
                timer = new CountdownTimer(task, captchaWaitMs, 1);
                timer.start();
            } else {
                DialogHelper.createDialog(getActivity(), false, getResources().getString(R.string.data_connection_error_message),
                        "Error", getString(R.string.OK), null).show();
            }
        }
    }

    public void setupPassengerAdapter() {
        // The adapter keeps a reference to displayedPassengers. Any code that replaces that list,
        // as the linked-journey path does, must call this again.
        passengerList.setLayoutManager(new LinearLayoutManager(getContext()));
        addPassengerAdapter = new AddPassengerViewHolder(appContext, displayedPassengers, addPassengerListener);
        passengerList.setAdapter(addPassengerAdapter);
    }

    public final void showNationalityDialog() {
        // Loads the nationality names and map, and opens them in a picker. A pick closes the
        // dialog and applies the nationality through setNationality. The method also dismisses
        // progressDialog at the end.
        nationalityMap = DialogHelper.nationalityMap;
        nationalityList = DialogHelper.nationalityNames;
        CustomDialogFragment selectionDlg = new CustomDialogFragment();
        selectionDlg.setShowsDialog(true);
        // executePendingTransactions runs the show transaction right away, so the dialog's title
        // and list views can be read in the next lines.
        selectionDlg.show(getActivity().getSupportFragmentManager(), "");
        selectionDlg.setCancelable(true);
        getActivity().getSupportFragmentManager().executePendingTransactions();
        CustomAdapter adapter = new CustomAdapter(getContext(), nationalityList, new OnSelectionListener() {
            @Override
            public void onItemSelected(String item) {
                selectionDlg.dismiss();
                setNationality(item);
            }
        });
        selectionDlg.getTitleView().setText("Select Nationality");
        selectionDlg.getListView().setAdapter(adapter);
        progressDialog.dismiss();
    }

    public final void checkCaptchaThenBook() {
        // When the "CAPTCHA_POC_ENABLE" config value is "1" and no "CAPTCHA_POC_TIME" preference
        // is stored, a reCAPTCHA "avlfare" action runs first and its listeners take over. In every
        // other case bookTicket runs directly.
        if (BookingSession.configParams != null && BookingSession.configParams.get("CAPTCHA_POC_ENABLE") != null
                && BookingSession.configParams.get("CAPTCHA_POC_ENABLE").equals("1")) {
            if (DialogHelper.getPreference("CAPTCHA_POC_TIME") == null) {
                RecaptchaAction recaptchaAction = new RecaptchaAction(new RecaptchaActionType("avlfare"));
                Recaptcha.getClient(appContext).execute(recaptchaHandle, recaptchaAction)
                        .addOnSuccessListener(activity, new CaptchaSuccessListener(this))
                        .addOnFailureListener(activity, new CaptchaErrorListener(this));
            } else {
                bookTicket();
            }
        } else {
            bookTicket();
        }
    }

    @OnClick(R.id.berth_preference_rl)
    public void onBerthPreferenceClick() {
        // Lists "No Preference" followed by the labels of the applicable berth types built in
        // onCreateView. BerthChoiceListener handles the pick.
        selectionDialog = new CustomDialogFragment();
        selectionDialog.setShowsDialog(true);
        selectionDialog.show(getActivity().getSupportFragmentManager(), "");
        selectionDialog.setCancelable(true);
        getActivity().getSupportFragmentManager().executePendingTransactions();
        CustomAdapter adapter = new CustomAdapter(getActivity(), berthPreferenceOptions, new BerthChoiceListener(this));
        selectionDialog.getTitleView().setText("Berth Preference");
        selectionDialog.getListView().setAdapter(adapter);
    }

    @OnClick(R.id.tv_psgn_done_submit)
    public void onClickMasterpsgnList() {
        // Turns each selected picker row into a PassengerDetailDTO and adds it as an adult. The
        // list changes go to the fragment found by the "Passenger Details" tag, while the static
        // count and map are shared by all instances.
        selectedMasterPassengers = new ArrayList<>();
        if (masterPassengers.size() > 0) {
            PassengerDetailFragment fragment = (PassengerDetailFragment) getFragmentManager().findFragmentByTag("Passenger Details");
            for (MasterPassengerModel master : masterPassengers) {
                if (master.isSelected()) {
                    selectedMasterPassengers.add(master.getEntry());
                }
            }
            ArrayList<MasterPassengerInfo.MasterPassengerEntry> selectedPassengers = selectedMasterPassengers;
            // Starts a new concession card map, so any stored card details are dropped.
            DialogHelper.concessionCardMap = new HashMap<>();
            boolean verifyRequiredField = false;
            for (int i = 0; i < selectedPassengers.size(); i++) {
                MasterPassengerInfo.MasterPassengerEntry mpInfo = selectedPassengers.get(i);
                PassengerDetailDTO master = new PassengerDetailDTO();
                // Names longer than the config's maximum are cut to that length.
                if (mpInfo.getMasterPassengerName().length() > bookingConfig.getMaxNameLength()) {
                    master.setPassengerName(mpInfo.getMasterPassengerName().substring(0, bookingConfig.getMaxNameLength()));
                } else {
                    master.setPassengerName(mpInfo.getMasterPassengerName());
                }
                master.setPassengerAge(mpInfo.getAge());
                master.setPassengerGender(mpInfo.getGender());
                // An ID card is copied only when its type is "UNIQUE_ICARD".
                if (mpInfo.getIdCardType().equals("UNIQUE_ICARD")) {
                    master.setPassengerCardType(mpInfo.getIdCardType());
                    master.setPassengerCardNumber(mpInfo.getIdCardNumber());
                    master.setPassengerIcardFlag(true);
                }
                master.setVerificationStatus(mpInfo.getVerificationStatus());
                master.setVerificationStatusString(mpInfo.getVerificationStatusString());
                // Keeps the stored berth preference only if it is one of the applicable types.
                // Each non-matching type sets it to null, and a match sets it and stops, so a
                // preference not in the list ends as null.
                for (String berth : fragment.fareResponse.getBkgCfg().getApplicableBerthTypes()) {
                    if (berth.equals(mpInfo.getBerthPreference())) {
                        master.setPassengerBerthChoice(mpInfo.getBerthPreference());
                        break;
                    }
                    master.setPassengerBerthChoice(null);
                }
                master.setPassengerNationality("IN");
                if (fragment.fareResponse.getBkgCfg().isFoodChoiceEnabled()) {
                    // Maps "NON_VEG" to "N" and "VEG" to "V". Any other value gives null.
                    master.setPassengerFoodChoice(mpInfo.getFoodPreference().equals("NON_VEG") ? "N"
                            : mpInfo.getFoodPreference().equals("VEG") ? "V" : null);
                }
                if (mpInfo.getAge() <= fragment.fareResponse.getBkgCfg().getMaxChildAge()) {
                    master.setChildBerthFlag(true);
                } else {
                    master.setChildBerthFlag(false);
                }
                master.setPassengerConcession(mpInfo.getSrCtznConc());
                // "NOCONC", or a config without senior concession, leaves the choice unset as
                // null. That null is one of the conditions that flags the passenger below.
                if (!mpInfo.getSrCtznConc().equals("NOCONC") && fragment.fareResponse.getBkgCfg().isSeniorCitizenApplicable()) {
                    master.setConcessionOpted(true);
                } else {
                    master.setConcessionOpted(null);
                }
                master.setForGoConcessionOpted(false);
                master.setMpID(mpInfo.getMasterListId());
                // Master ids already in the list are skipped, so choosing the same person twice
                // adds one passenger.
                if (!fragment.masterListIds.contains(master.getMpID())) {
                    master.setPassengerSerialNumber((short) (fragment.passengerDtos.size() + 1));
                    fragment.passengerDtos.add(fragment.passengerDtos.size(), master);
                    fragment.displayedPassengers.add(fragment.displayedPassengers.size(), master);
                    passengerCount++;
                    fragment.masterListIds.add(master.getMpID());
                    serialNumberMap.put(master.getPassengerSerialNumber(), (short) 0);
                    // Flags the passenger for checking when the config asks for any extra input.
                    // That means a bedroll flag, a senior who still has to choose, an optional
                    // child berth, three food choices, a concession booking or the "HP" quota. The
                    // counter under key 100 goes up by one.
                    if (bookingConfig.isBedRollFlagEnabled() || bookingConfig.isSeniorCitizenApplicable() && (master.getPassengerGender()
                            .equals("M") && master.getPassengerAge().shortValue() >= bookingConfig.getSrctznAge()
                            || master.getPassengerGender().equals("F")
                            && master.getPassengerAge().shortValue() >= bookingConfig.getSrctnwAge() || master.getPassengerGender()
                            .equals("T") && master.getPassengerAge().shortValue() >= bookingConfig.getSrctzTAge())
                            && master.getConcessionOpted() == null
                            || !bookingConfig.isChildBerthMandatory() && master.getPassengerAge().shortValue() <= bookingConfig.getMaxChildAge()
                            || bookingConfig.isFoodChoiceEnabled() && bookingConfig.getFoodDetails().size() == 3
                            || spConcession.equalsIgnoreCase("Y") || selectedQuota.equalsIgnoreCase("HP")) {
                        if (serialNumberMap.containsKey((short) 100)) {
                            short count = serialNumberMap.get((short) 100).shortValue();
                            serialNumberMap.put((short) 100, (short) (count + 1));
                        } else {
                            serialNumberMap.put((short) 100, (short) 1);
                        }
                        verifyRequiredField = true;
                    }
                    if (fragment.addPassengerAdapter == null)
                        fragment.setupPassengerAdapter();
                    else
                        fragment.addPassengerAdapter.notifyDataSetChanged();
                }
                fragment.passengercenter.setVisibility(View.GONE);
                fragment.passengerList.setVisibility(View.VISIBLE);
            }
            if (verifyRequiredField) {
                // When a flagged passenger has a serial above 4, the list gets a new layout
                // manager scrolled to its last row, and an alert asks the user to check the red
                // rows.
                for (PassengerDetailDTO psgnDetail : fragment.displayedPassengers) {
                    if ((bookingConfig.isBedRollFlagEnabled() || bookingConfig.isSeniorCitizenApplicable()
                            && psgnDetail.getPassengerGender().equals("M")
                            && psgnDetail.getPassengerAge().shortValue() >= bookingConfig.getSrctznAge() || psgnDetail.getPassengerGender()
                            .equals("F") && psgnDetail.getPassengerAge().shortValue() >= bookingConfig.getSrctnwAge()
                            || !bookingConfig.isChildBerthMandatory() && psgnDetail.getPassengerAge().shortValue() <= bookingConfig.getMaxChildAge()
                            || bookingConfig.isFoodChoiceEnabled() && bookingConfig.getFoodDetails().size() == 3
                            || spConcession.equalsIgnoreCase("Y") || selectedQuota.equalsIgnoreCase("HP"))
                            && psgnDetail.getPassengerSerialNumber().shortValue() > 4) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getContext());
                        fragment.passengerList.setLayoutManager(linearLayoutManager);
                        linearLayoutManager.scrollToPosition(fragment.displayedPassengers.size() - 1);
                        break;
                    }
                }
                DialogHelper.buildAlert(fragment.getActivity(), "Please Verify Passengers Marked Red.", "OK", null).show();
            }
        }
        existingpassenger_ll.setVisibility(View.GONE);
        setupPassengerAdapter();
    }

    @OnClick(R.id.gst_rl)
    public void onClickgst() {
        // A GSTIN pattern from the config replaces the static default before the section opens.
        String gstinPatternRaw = bookingConfig.getGstinPattern();
        if (gstinPatternRaw != null) {
            gstinPattern = Pattern.compile(gstinPatternRaw);
        }
        // Opening the section with an empty GSTIN, while the GSTIN field does not have focus,
        // clears and disables the other GST fields. They stay disabled until 15 characters are
        // typed.
        if (gst_rl.getVisibility() == View.GONE) {
            gst_rl.setVisibility(View.VISIBLE);
            if (gstinNumber.hasFocus()) {
                return;
            }
            if (gstinNumber.length() == 0) {
                gstpassengerName.setText("");
                flatDoorBlock.setText("");
                streetLane.setText("");
                areaLocality.setText("");
                pinCode.setText("");
                state.setText("");
                city.setText("City");
                gstpassengerName.setEnabled(false);
                flatDoorBlock.setEnabled(false);
                streetLane.setEnabled(false);
                areaLocality.setEnabled(false);
                pinCode.setEnabled(false);
                state.setEnabled(false);
                city.setEnabled(false);
                disableGstinFields();
            }
        } else {
            gst_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the static passenger count, the master row list and the master selection count,
        // so nothing carries over from an earlier screen.
        Bundle bundle = getArguments();
        if (bundle != null) {
            passengerDetailArg = (PassengerDetailDTO) bundle.getSerializable("passengerDetail");
        }
        masterPassengers = new ArrayList<>();
        MasterPassengerViewHolder.setNoOfMasterPsgnSelected(0);
        passengerCount = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_passanger_details, null);
        ButterKnife.bind(this, view);
        FragmentActivity fragmentActivity = getActivity();
        // Most setup here depends on the arguments. trainDto, fareResponse and the other values
        // read below are used after the bundle check without their own null checks.
        progressDialog = new ProgressDialog(fragmentActivity);
        activity = getActivity();
        appContext = getContext();
        Bundle bundle = getArguments();
        stationDb = AppState.instance.stationDb;
        foodChoiceLabels = new ArrayList<>();
        srctznConcLabels = new ArrayList<>();
        concessionalTypes = new ArrayList<>();
        concessionLabels = new ArrayList<>();
        cardTypeLabels = new ArrayList<>();
        berthPreferenceOptions = new ArrayList<>();
        ageOptions = new ArrayList<>();
        foodDetails = new ArrayList<>();
        editMode = false;
        String apiKey = getResources().getString(R.string.recaptchakey);
        Recaptcha.getClient(activity).init(apiKey).addOnSuccessListener(getActivity(), new InitSuccessListener(this))
                .addOnFailureListener(activity, new InitFailureListener(this));
        int infantAgeOption = 1;
        if (bundle != null) {
            trainDto = (TrainBtwnStnsDTO) bundle.getSerializable("TrainBtwnStnsDTO");
            selectedQuotaString = bundle.getString("selectedQuota");
            fareResponse = (AvlFareResponse) bundle.getSerializable("AvlFareResponseDTO");
            availablityDto = (AvailabilityDto) bundle.getSerializable("AvailablityDTO");
            boardingStationListDto = (BoardingStationListDto) bundle.getSerializable("boardingStnListDTO");
            selectedQuota = bundle.getString("selectedQuota");
            spConcession = bundle.getString("spConcession");
            bookingConfig = (BookingConfig) bundle.getSerializable("BookingConfig");
            // The request is a concession booking when spConcession is "Y" or the quota is "HP".
            bookingRequest.setConcessionBooking(spConcession.equals("Y") || selectedQuota.equals("HP"));
            availabilityDate = availablityDto.getAvailablityDate();
            paymentType = (short) 1;
            if (bundle.containsKey("mainPnr")) {
                mainPnr = bundle.getString("mainPnr");
            }
            // Each call adds the train's duration to the journey date at a given time. The display
            // date below is departure time plus duration. journeyDateDdMMyyyy keeps the value from
            // the arrival-time call.
            GregorianCalendar startDateTime = buildJourneyCalendar(availabilityDate, trainDto.getDepartureTime(), trainDto.getDuration());
            journeyDateDdMMyyyy = new SimpleDateFormat("ddMMyyyy").format(startDateTime.getTime());
            GregorianCalendar endDateTime = buildJourneyCalendar(availabilityDate, trainDto.getArrivalTime(), trainDto.getDuration());
            journeyDateDdMMyyyy = new SimpleDateFormat("ddMMyyyy").format(endDateTime.getTime());
            GregorianCalendar endDateTime2 = buildJourneyCalendar(availabilityDate, trainDto.getDepartureTime(), trainDto.getDuration());
            arrivalDisplayDate = new SimpleDateFormat("EEE, dd MMM yyyy").format(endDateTime2.getTime());
            enqClass = fareResponse.getEnqClass();
            quotaCode = fareResponse.getQuota();
            journeyDate = bundle.getString("JourneyDate");
            highestClass = bundle.getString("highestClass");
            quota.setText(selectedQuota);
        }
        // When the config has payment options with a header, one row is built per option. The
        // first is preselected, and its value becomes the payment type.
        if (bookingConfig.getPaymentOption() != null && bookingConfig.getPaymentOption().getHeader() != null) {
            paymentOptionll.setVisibility(View.VISIBLE);
            paymentoptionView.setVisibility(View.VISIBLE);
            header.setText(bookingConfig.getPaymentOption().getHeader());
            paymentOptions = new ArrayList<>();
            for (PaymentOptionConfig.PaymentOptionEntry paymentOData : bookingConfig.getPaymentOption().getOptions()) {
                PaymentOptionModel paymentOptionModel = new PaymentOptionModel();
                paymentOptionModel.setOption(paymentOData);
                if (paymentOptions.size() == 0) {
                    paymentOptionModel.setSelected(true);
                    paymentType = paymentOptionModel.getOption().getValue();
                }
                paymentOptions.add(paymentOptionModel);
            }
            paymentoptionView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            paymentOptionAdapter = new PaymentOptionAdapter(appContext, paymentOptions, paymentOptionListener);
            paymentoptionView.setAdapter(paymentOptionAdapter);
        } else {
            paymentOptionll.setVisibility(View.GONE);
        }
        // Clears selections left on the shared master rows from an earlier visit.
        for (MasterPassengerModel master : DialogHelper.masterPassengerModels) {
            if (master.isSelected()) {
                master.setSelected(false);
            }
        }
        serialNumberMap = new HashMap<>();
        // A linked journey takes its passengers from the arguments. Each one goes into
        // passengerDtos and gets a 0 entry in serialNumberMap under its own serial.
        isLinkedJourney = bundle.getBoolean("isLinkedJoureny");
        if (isLinkedJourney) {
            displayedPassengers = (ArrayList<PassengerDetailDTO>) bundle.getSerializable("psgnSetails");
            addPsgnLayout.setVisibility(View.GONE);
            bookingRequest.setMainJourneyPnr(mainPnr);
            bookingRequest.setConnectingJourney(true);
            passengerCount = displayedPassengers.size();
            for (PassengerDetailDTO psgn : displayedPassengers) {
                passengerDtos.add(psgn);
                serialNumberMap.put(psgn.getPassengerSerialNumber(), (short) 0);
            }
            passengercenter.setVisibility(View.GONE);
            passengerList.setVisibility(View.VISIBLE);
        } else {
            bookingRequest.setConnectingJourney(false);
            addPsgnLayout.setVisibility(View.VISIBLE);
        }
        adTargeting = new AdTargetingParams();
        adTargeting.setAge(BookingSession.userAge);
        adTargeting.setGender(BookingSession.userGender);
        adTargeting.setSource(trainDto.getFromStnCode());
        adTargeting.setDestination(trainDto.getToStnCode());
        adTargeting.setArrivalDate(journeyDateDdMMyyyy);
        // Only the first train type is sent for ad targeting.
        adTargeting.setTrainType((String) trainDto.getTrainType().get(0));
        adTargeting.setjClass(enqClass);
        adTargeting.setQuata(selectedQuotaString);
        try {
            // A date that cannot be formatted leaves the ad's departure date unset, and the ads
            // still load.
            departureDate = formatDate(availabilityDate, "ddMMyyyy");
            adTargeting.setDepartureDate(departureDate);
        } catch (Exception e) {
        }
        DialogHelper.loadAd(getActivity(), passengercenter, adTargeting);
        DialogHelper.loadAd(getActivity(), addpassengerbottom, adTargeting);
        DialogHelper.loadAd(getActivity(), boarding_station_nottom, adTargeting);
        DialogHelper.loadAd(getActivity(), passenger_detail_existing, adTargeting);
        arrivalDateLabel = formatDate(availabilityDate, "dd MMM EEEE yyyy");
        HomeActivity.setToolbarTitle(trainDto.getFromStnCode() + " to " + trainDto.getToStnCode() + " | " + arrivalDateLabel);
        arrivalDateLabel = formatDate(availabilityDate, "EEE, dd MMM");
        boardingStationList = boardingStationListDto.getBoardingStationList();
        tvBoardingStation.setText(DialogHelper.formatStationName(stationDb.getStationName(trainDto.getFromStnCode())));
        trainName.setText(trainDto.getTrainName());
        trainNumber.setText("(" + trainDto.getTrainNumber() + ")");
        fromStationCode.setText("(" + trainDto.getFromStnCode() + ")");
        toStatinCode.setText("(" + trainDto.getToStnCode() + ")");
        // Duration labels: "10:45" becomes "10h:45m", "1:02:03" becomes "1h:02m:03s", and "10"
        // becomes "10h:".
        String[] parts = trainDto.getDuration().split(":");
        String updateddurationStr = parts.length == 2 ? parts[0] + "h:" + parts[1] + "m"
                : parts.length == 3
                ? parts[0] + "h:" + parts[1] + "m:" + parts[2] + "s"
                : parts[0] + "h:";
        travelTime.setText(updateddurationStr);
        depTime.setText(trainDto.getDepartureTime());
        arrTime.setText(trainDto.getArrivalTime());
        fromStation.setText(DialogHelper.formatStationName(stationDb.getStationName(trainDto.getFromStnCode())));
        toStation.setText(DialogHelper.formatStationName(stationDb.getStationName(trainDto.getToStnCode())));
        boardingStnName.setText(stationDb.getStationName(trainDto.getFromStnCode()));
        // An ISD code of 0 hides the prefix and keeps its space in the layout.
        if (DialogHelper.isdCode != 0) {
            isdCode.setText("+" + DialogHelper.isdCode + "-");
        } else {
            isdCode.setVisibility(View.INVISIBLE);
        }
        mobileNumber.setText(SessionManager.getInstance(getContext()).getMobileNumber());
        ll_fare_per_person.setVisibility(View.INVISIBLE);
        // Statuses containing "WL" or "RAC" are shown in orange. All others are shown in green.
        if (!availablityDto.getAvailablityStatus().contains("WL") && !availablityDto.getAvailablityStatus().contains("RAC")) {
            avlClass.setTextColor(ContextCompat.getColor(getContext(), R.color.booking_available_green));
            avlClass.setText(availablityDto.getAvailablityStatus());
        } else {
            avlClass.setTextColor(ContextCompat.getColor(getContext(), R.color.booking_waiting_list_orange));
            avlClass.setText(availablityDto.getAvailablityStatus());
        }
        if (originStationCode.equals("")) {
            originStationCode = trainDto.getFromStnCode();
        }
        // From here on, the fare response's booking config is used, replacing the one from the
        // arguments.
        bookingConfig = fareResponse.getBkgCfg();
        maxPassengers = fareResponse.getBkgCfg().getMaxPassengers();
        minPassengerAge = fareResponse.getBkgCfg().getMinPassengerAge();
        // The auto-upgrade option is hidden when the chosen class is already the highest class.
        if (highestClass != null && highestClass.equals(enqClass)) {
            auto_upgra_layout.setVisibility(View.GONE);
        }
        if (bookingRequest.isAutoUpgradationSelected()) {
            isAutoUpgradation.setChecked(true);
        }
        // The checkbox is checked when the request's ignore-choice flag is off, and unchecked when
        // it is on.
        if (bookingRequest.isIgnoreChoiceIfWl()) {
            isIgnoreChoiceIfWl.setChecked(false);
        } else {
            isIgnoreChoiceIfWl.setChecked(true);
        }
        // Availability type 1 shows the confirmed-only option, the reservation choice and the
        // preferred coach, and restores a coach id already on the request.
        if (availablityDto.getAvailablityType() == 1) {
            bookOnlyCnfLayout.setVisibility(View.VISIBLE);
            reservationChoiceLayout.setVisibility(View.VISIBLE);
            preferredCoach.setVisibility(View.VISIBLE);
            reservationChoiceClick.setVisibility(View.VISIBLE);
            if (bookingRequest.getCoachId() != null && !bookingRequest.getCoachId().equals("")) {
                preferredCoach.setText(bookingRequest.getCoachId());
            }
        } else {
            bookOnlyCnfLayout.setVisibility(View.GONE);
            reservationChoiceLayout.setVisibility(View.GONE);
            preferredCoach.setVisibility(View.GONE);
            reservationChoiceClick.setVisibility(View.GONE);
        }
        if (!bookingConfig.isLowerBerthApplicable()) {
            oneLowerBerth.setVisibility(View.GONE);
            twoLowerBerth.setVisibility(View.GONE);
        } else {
            oneLowerBerth.setVisibility(View.VISIBLE);
            twoLowerBerth.setVisibility(View.VISIBLE);
        }
        applicableBerthTypes = bookingConfig.getApplicableBerthTypes();
        ArrayList<InfoMessage> messageDto = fareResponse.getInformationMessage();
        uidPromptMessage = "";
        paymentInitMessage = "";
        if (messageDto != null) {
            String message = "";
            // Reads three information messages by name. A later message with the same name
            // replaces an earlier one. Only the "ADD_PASSENGER_INIT" text is shown at once.
            for (InfoMessage messageInfo : messageDto) {
                if (messageInfo.getParamName().equalsIgnoreCase("ADD_PASSENGER_INIT")) {
                    message = messageInfo.getMessage();
                }
                if (messageInfo.getParamName().equalsIgnoreCase("ADD_PASSENGER_BUTTON_PRESS")) {
                    uidPromptMessage = messageInfo.getMessage();
                }
                if (messageInfo.getParamName().equalsIgnoreCase("PAYMENT_INIT")) {
                    paymentInitMessage = messageInfo.getMessage();
                }
            }
            if (message != null && !message.trim().equals("")) {
                DialogHelper.buildAlert(getActivity(), message, "OK", null).show();
            }
        }
        if (fareResponse.getBkgCfg().isTravelInsuranceEnabled()) {
            String insuranceFareMsg = fareResponse.getBkgCfg().getTravelInsuranceFareMsg();
            if (insuranceFareMsg != null) {
                // A fare message containing '#' means insurance comes preselected with no opt-out:
                // the '#' is removed and the no option is hidden. If none of RAC, AVAILABLE or
                // CURR_AVBL is in the status, insurance is hidden and marked "NA". Otherwise both
                // options are offered.
                if (insuranceFareMsg.contains("#")) {
                    EwalletController.insuranceStatus = "";
                    insuranceLayout.setVisibility(View.VISIBLE);
                    insuranceTexts.setText(insuranceFareMsg);
                    String insuranceFareMsg1 = insuranceFareMsg.replace("#", "");
                    insuranceTexts.setText(insuranceFareMsg1);
                    noInsuranceOpt.setVisibility(View.GONE);
                    insuranceOpt.setChecked(true);
                    travelInsuranceOpted = "true";
                    bookingRequest.setTravelInsuranceOpted(true);
                } else if (!availablityDto.getAvailablityStatus().contains("RAC")
                        && !availablityDto.getAvailablityStatus().contains("AVAILABLE")
                        && !availablityDto.getAvailablityStatus().contains("CURR_AVBL")) {
                    insuranceLayout.setVisibility(View.GONE);
                    termcondition_ll.setVisibility(View.GONE);
                    EwalletController.insuranceStatus = "NA";
                    travelInsuranceOpted = "true";
                } else {
                    EwalletController.insuranceStatus = "";
                    insuranceLayout.setVisibility(View.VISIBLE);
                    insuranceTexts.setText(insuranceFareMsg);
                }
            }
        } else {
            EwalletController.insuranceStatus = "NA";
        }
        radioInsurance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing insurance shows the terms line, and declining hides it. The string flag
                // and the request flag change together.
                if (checkedId != R.id.insurance_opt) {
                    if (checkedId == R.id.no_insurance_opt) {
                        travelInsuranceOpted = "false";
                        bookingRequest.setTravelInsuranceOpted(false);
                        termcondition_ll.setVisibility(View.GONE);
                    }
                } else {
                    travelInsuranceOpted = "true";
                    bookingRequest.setTravelInsuranceOpted(true);
                    termcondition_ll.setVisibility(View.VISIBLE);
                }
            }
        });
        String fullText = getResources().getString(R.string.insurance_terms_conditions);
        SpannableStringBuilder spannableString1 = new SpannableStringBuilder(fullText);
        int linkColor = ContextCompat.getColor(getContext(), R.color.light_yellow);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(linkColor);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent tncIntent = new Intent(getActivity(), TermsAndConditionActivity.class);
                tncIntent.putExtra("isInsuranceOpted", travelInsuranceOpted);
                tncIntent.putExtra("term&condition", "term&condition");
                getActivity().startActivity(tncIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        try {
            // Characters 48 to 66 of the terms text become bold, coloured and a link that opens
            // the terms screen. If the string is shorter, setSpan throws and the text is shown
            // plain.
            spannableString1.setSpan(boldSpan, 48, 66, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString1.setSpan(clickableSpan, 48, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(foregroundSpan, 48, 66, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
        }
        termcondition.setText(spannableString1);
        termcondition.setMovementMethod(LinkMovementMethod.getInstance());
        if (!bookingConfig.isSeniorCitizenApplicable()) {
            DialogHelper.createDialog(getContext(), false, "No concessional tickets allowed for this Train / Quota / Class",
                    "Info", "ok", null, null, null).show();
        }
        // Each boarding station is wrapped for the adapter, and the first one gives the starting
        // boardingDisplay.
        ArrayList<WrapperBoardingStationModel> stnList = new ArrayList<>();
        for (BoardingStationListDto.BoardingStationEntry stn : boardingStationList) {
            WrapperBoardingStationModel wrapper = new WrapperBoardingStationModel();
            wrapper.setStation(stn);
            stnList.add(wrapper);
        }
        lastStationIndex = stnList.size() - 1;
        boardingStnView.setLayoutManager(new LinearLayoutManager(getContext()));
        boardingStationAdapter = new BoardingStationChangeAdapter(appContext, stnList, stationSelectListener);
        boardingStnView.setAdapter(boardingStationAdapter);
        WrapperBoardingStationModel firstStation = stnList.get(0);
        if (firstStation != null) {
            boardingDisplay = firstStation.getStation().getStnNameCode().split("-")[0] + "-("
                    + firstStation.getStation().getStnNameCode().split("-")[1] + ")-"
                    + firstStation.getStation().getBoardingDate() + "-" + firstStation.getStation().getDepartureTime();
        }
        // Rebuilds the list adapter when passengers already exist, for example after a linked
        // journey or on return from review.
        if (passengerCount != 0) {
            setupPassengerAdapter();
            if (bookingCompleted) {
                passengercenter.setVisibility(View.GONE);
                passengerList.setVisibility(View.VISIBLE);
            }
        }
        captureAddressFlag = bookingConfig.getCaptureAddress();
        if (captureAddressFlag == 0) {
            passengerAddressHeadingLl.setVisibility(View.GONE);
            passengerAddressInputLl.setVisibility(View.GONE);
        } else {
            passengerAddressHeadingLl.setVisibility(View.VISIBLE);
            passengerAddressInputLl.setVisibility(View.VISIBLE);
            if (bookingCompleted) {
                if (!savedCity.equals("")) {
                    et_city_town.setText(savedCity);
                }
                if (!savedState.equals("")) {
                    et_state.setText(savedState);
                }
                if (!savedPostOffice.equals("")) {
                    et_post_office.setText(savedPostOffice);
                }
            }
        }
        List<IdCardType> cardList = Arrays.asList(IdCardType.values());
        validIdCardTypes = new ArrayList<>(cardList);
        // The berth options start with "No Preference", followed by one label per applicable berth
        // code in config order.
        berthPreferenceOptions.add("No Preference");
        berthPreference.setText("Select Berth Preference");
        for (String berthCode : applicableBerthTypes) {
            BerthChoice berthEnum = BerthChoice.fromCode(berthCode);
            berthPreferenceOptions.add(berthEnum.label);
        }
        if (bookingConfig.isChildBerthMandatory()) {
            if (editMode) {
                if (editingPassenger.getChildBerthFlag() != null && editingPassenger.getChildBerthFlag()) {
                    isChildBerthReq.setChecked(true);
                } else {
                    isChildBerthReq.setChecked(false);
                }
            } else {
                isChildBerthReq.setChecked(true);
            }
            berthPreference.setVisibility(View.VISIBLE);
        }
        // Builds the concession-type labels from the configured names. onSpecialConcession maps a
        // picked label back to its type.
        if (bookingConfig.getConcessionalPassengerType() != null) {
            concessionalTypes = bookingConfig.getConcessionalPassengerType();
            for (String s : concessionalTypes) {
                ConcessionType option = ConcessionType.fromName(s);
                concessionLabels.add(option.label);
            }
        }
        if (bookingConfig.getValidIdCardTypes() != null) {
            idCardType.setText("Card type");
            for (IdCardType idType : validIdCardTypes) {
                cardTypeLabels.add(String.valueOf(idType.label));
            }
        }
        setDefaultNationality();
        if (bookingConfig.isFoodChoiceEnabled()) {
            mealPreferenceLayout.setVisibility(View.VISIBLE);
            foodChoice.setVisibility(View.VISIBLE);
            foodDetails = bookingConfig.getFoodDetails();
            for (String choice : foodDetails) {
                FoodChoice option = FoodChoice.fromCode(choice.charAt(0));
                foodChoiceLabels.add(option.label);
            }
            if (editMode && editingPassenger.getPassengerFoodChoice() != null) {
                FoodChoice option = FoodChoice.fromCode(editingPassenger.getPassengerFoodChoice().charAt(0));
                foodChoice.setText(option.label);
                foodChoiceCode = Character.toString(editingPassenger.getPassengerFoodChoice().charAt(0));
            }
        } else {
            mealPreferenceLayout.setVisibility(View.GONE);
        }
        updateBedRollVisibility();
        srctznConcession.setText("Option for Senior Citizen Concession");
        String[] srctzns_array = getResources().getStringArray(R.array.srctzn_conc);
        // Builds the senior option labels from the string array. onSeniorCtznConcessionClick maps
        // a picked label back to its value.
        for (String srctzn : srctzns_array) {
            SrctznConcession option = SrctznConcession.fromText(srctzn);
            srctznConcLabels.add(option.label);
        }
        ageValidationEnabled = true;
        splDOB.addTextChangedListener(dobWatcher);
        splCardValidity.addTextChangedListener(validityWatcher);
        passengerName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // On leaving the field, runs of spaces become one space and the ends are
                    // trimmed, so "  Ram   Lal " becomes "Ram Lal".
                    passengerName.setText(passengerName.getText().toString().replaceAll("\\s+", " ").trim());
                }
            }
        });
        passengerAge.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    updateChildBerthVisibility();
                    // On leaving the field with a child age and an optional child berth, the user
                    // is told full fare applies if a berth is given.
                    if (StringUtils.textLength(passengerAge) != 0
                            && StringUtils.parseShort(passengerAge) <= bookingConfig.getMaxChildAge()
                            && StringUtils.parseShort(passengerAge) >= bookingConfig.getMinPassengerAge()
                            && ageValidationEnabled && !bookingConfig.isChildBerthMandatory()) {
                        DialogHelper.buildAlert(v.getContext(), "Full fare will be charged if seat/berth is allotted for child.",
                                "OK", null).show();
                    }
                }
            }
        });
        passengerAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                short age;
                // Empty text counts as -1 and shows the blank-age error. Ages inside the config
                // range refresh the child-berth and senior options, and any other age shows the
                // allowed range.
                if (StringUtils.textLength(passengerAge) != 0) {
                    age = StringUtils.parseShort(passengerAge);
                } else {
                    age = -1;
                }
                if (age == -1) {
                    passengerAge.setError(getResources().getString(R.string.blank_age_validation));
                } else if (age >= bookingConfig.getMinPassengerAge() && age <= bookingConfig.getMaxPassengerAge()) {
                    updateChildBerthVisibility();
                    updateSeniorCitizenConcession();
                } else {
                    passengerAge.setError("Age should be between " + bookingConfig.getMinPassengerAge() + " to "
                            + bookingConfig.getMaxPassengerAge());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        isChildBerthReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a mandatory child berth, a tap that leaves the box checked just shows an
                // alert. Every other tap goes through updateChildBerthState with the full-fare
                // alert enabled.
                if (bookingConfig.isChildBerthMandatory() && isChildBerthReq.isChecked()) {
                    isChildBerthReq.setChecked(true);
                    DialogHelper.buildAlert(v.getContext(), getResources().getString(R.string.mandatory_child_berth), "OK",
                            null).show();
                } else {
                    updateChildBerthState(PassengerDetailFragment.this, true);
                }
            }
        });
        splDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                DatePickerDialog datePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, so 1 is added. Day and month are
                        // padded to two digits, so day 7 of month index 2 becomes "07/03/"
                        // followed by the year. The zero-based month goes into calculateAge
                        // unchanged.
                        StringBuilder builder = new StringBuilder()
                                .append(dayOfMonth > 9 ? String.valueOf(dayOfMonth) : "0" + dayOfMonth).append("/");
                        int monthNumber = month + 1;
                        splDOB.setText(builder.append(monthNumber > 9 ? String.valueOf(monthNumber) : "0" + monthNumber)
                                .append("/").append(year));
                        splDOB.setError(null);
                        passengerAge.setText(String.valueOf(calculateAge(year, month, dayOfMonth)));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                Calendar maxCal = Calendar.getInstance();
                Calendar minCal = Calendar.getInstance();
                // Dates of birth are limited to between 143 and 5 years back from today.
                maxCal.add(Calendar.YEAR, -5);
                minCal.add(Calendar.YEAR, -143);
                datePicker.getDatePicker().setMaxDate(maxCal.getTime().getTime());
                datePicker.getDatePicker().setMinDate(minCal.getTime().getTime());
                datePicker.setTitle("Select Date of Birth");
                datePicker.show();
            }
        });
        splCardValidity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                DatePickerDialog validityPicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        StringBuilder builder = new StringBuilder()
                                .append(dayOfMonth > 9 ? String.valueOf(dayOfMonth) : "0" + dayOfMonth).append("/");
                        int monthNumber = month + 1;
                        splCardValidity.setText(builder.append(monthNumber > 9 ? String.valueOf(monthNumber)
                                : "0" + monthNumber).append("/").append(year));
                        splCardValidity.setError(null);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                Calendar maxCal = Calendar.getInstance();
                // The expiry date may be up to 120 years ahead, and no earlier than
                // expiryLookbackMillis before now.
                maxCal.add(Calendar.YEAR, 120);
                validityPicker.getDatePicker().setMaxDate(maxCal.getTime().getTime());
                validityPicker.getDatePicker().setMinDate(new Date().getTime() - expiryLookbackMillis);
                validityPicker.setTitle("Select Expiry Date");
                validityPicker.show();
            }
        });
        if (bookingConfig.isFoodChoiceEnabled()) {
            mealPreferenceLayout.setVisibility(View.VISIBLE);
        } else {
            mealPreferenceLayout.setVisibility(View.GONE);
        }
        // Starts with an empty concession card map. savePassenger and the delete handler keep it
        // in step with the passengers.
        DialogHelper.concessionCardMap = new HashMap<>();
        ageOptions.add("Below 1 Year");
        // The infant ages run from "Below 1 Year" up to one less than the minimum passenger age.
        // With a minimum of 5, the options are "Below 1 Year", 1, 2, 3 and 4.
        for (; infantAgeOption < bookingConfig.getMinPassengerAge(); infantAgeOption++) {
            ageOptions.add(String.valueOf(infantAgeOption));
        }
        childPassengerName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    childPassengerName.setText(childPassengerName.getText().toString().replaceAll("\\s+", " ").trim());
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // The lifecycle hooks onPause, onStop and this one all close whatever dialog DialogHelper
        // is holding.
        super.onDestroy();
        DialogHelper.dismiss();
    }

    @OnClick(R.id.food_choice_rl)
    public void onFoodChoiceClick() {
        selectionDialog = new CustomDialogFragment();
        selectionDialog.setShowsDialog(true);
        selectionDialog.show(getActivity().getSupportFragmentManager(), "");
        selectionDialog.setCancelable(true);
        getActivity().getSupportFragmentManager().executePendingTransactions();
        CustomAdapter adapter = new CustomAdapter(getContext(), foodChoiceLabels, new FoodChoiceListener(this));
        selectionDialog.getTitleView().setText("Food Preference");
        selectionDialog.getListView().setAdapter(adapter);
    }

    @OnTextChanged(value = R.id.gstin_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onGstinNumberTextChanged(CharSequence text) {
        // Fifteen characters, the length of the default GSTIN pattern, unlock the other GST fields
        // and move focus to the name field.
        if (text.length() == 15) {
            gstpassengerName.setEnabled(true);
            flatDoorBlock.setEnabled(true);
            streetLane.setEnabled(true);
            areaLocality.setEnabled(true);
            pinCode.setEnabled(true);
            state.setEnabled(true);
            city.setEnabled(true);
            gstpassengerName.requestFocus();
            resetGstinBackgrounds();
        }
    }

    @OnClick(R.id.id_card_types_rl)
    public void onIdCardClick() {
        selectionDialog = new CustomDialogFragment();
        selectionDialog.setShowsDialog(true);
        selectionDialog.show(getActivity().getSupportFragmentManager(), "");
        selectionDialog.setCancelable(true);
        getActivity().getSupportFragmentManager().executePendingTransactions();
        CustomAdapter adapter = new CustomAdapter(getActivity(), cardTypeLabels, new CardTypeListener(this));
        selectionDialog.getTitleView().setText("Card Type");
        selectionDialog.getListView().setAdapter(adapter);
    }

    @OnClick(R.id.nationality_ll)
    public void onNationalityClick() {
        nationalityMap = DialogHelper.nationalityMap;
        nationalityList = DialogHelper.nationalityNames;
        selectionDialog = new CustomDialogFragment();
        selectionDialog.setShowsDialog(true);
        selectionDialog.show(getActivity().getSupportFragmentManager(), "");
        selectionDialog.setCancelable(true);
        getActivity().getSupportFragmentManager().executePendingTransactions();
        CustomAdapter adapter = new CustomAdapter(getContext(), nationalityList, new NationalityListener(this));
        selectionDialog.getTitleView().setText("Select Nationality");
        selectionDialog.getListView().setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        DialogHelper.dismiss();
    }

    @OnTextChanged(value = R.id.et_pincode, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPinCodeTextChanged(CharSequence text) {
        // Six characters end the input, and losing focus starts the lookup in
        // onPinCodeFocusChange.
        if (text.length() == 6) {
            pinCode.clearFocus();
        }
    }

    @OnTextChanged(value = R.id.et_psgn_pincode, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPsgnPinCodeTextChanged(CharSequence text) {
        if (text.length() == 6) {
            et_psgn_pincode.clearFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = false;
        DialogHelper.hideKeyboardFrom(appContext, getView());
    }

    @OnClick(R.id.srctzn_concession_rl)
    public void onSeniorCtznConcessionClick(View view) {
        try {
            DialogHelper.hideKeyboardFrom(activity, view);
            // A tap is ignored while the gate is closed. A CountdownTimer built with 600 opens it
            // again.
            if (!srctznClickEnabled) {
                return;
            }
            srctznClickEnabled = false;
            // A non-Indian passenger gets the senior option hidden and a toast, and the dialog
            // below still opens.
            if (!nationalityCode.equals("IN")) {
                setSrctznConcessionVisible(false);
                DialogHelper.showToast(getContext(), "Applicable only for Indian nationals.");
            }
            timer = new CountdownTimer(new Runnable() {
                @Override
                public void run() {
                    srctznClickEnabled = true;
                }
            }, 600, 1);
            timer.start();
        } catch (Exception e) {
        }
        selectionDialog = new CustomDialogFragment();
        selectionDialog.setShowsDialog(true);
        selectionDialog.show(getActivity().getSupportFragmentManager(), "");
        selectionDialog.setCancelable(true);
        getActivity().getSupportFragmentManager().executePendingTransactions();
        CustomAdapter adapter = new CustomAdapter(getContext(), srctznConcLabels, new OnSelectionListener() {
            @Override
            public void onItemSelected(String item) {
                srctznConcession.setText(item);
                selectionDialog.dismiss();
                SrctznConcession option = SrctznConcession.fromText(item);
                srctznConcType = option.value;
                int concessionType = srctznConcType;
                // Options 1, 2 and 3 each show their own explanation. Option 0 shows none.
                if (concessionType == 1) {
                    DialogHelper.buildAlert(getActivity(), getString(R.string.avail_conc_msgs), "OK", null).show();
                } else if (concessionType == 2) {
                    DialogHelper.buildAlert(getActivity(), getString(R.string.forgo_conce_msgs), "OK", null).show();
                } else if (concessionType == 3) {
                    DialogHelper.buildAlert(getActivity(), getString(R.string.forgo_full_conc_msgs), "OK", null).show();
                }
            }
        });
        selectionDialog.getTitleView().setText("Senior Citizen Concession");
        selectionDialog.getListView().setAdapter(adapter);
    }

    @OnClick(R.id.special_concession_list)
    public void onSpecialConcession(View view) {
        // Choosing again while HANDICAP is set clears the form passenger's ID card values.
        if ((spConcession.equals("Y") || selectedQuota.equals("HP")) && bookingConfig.getConcessionalPassengerType() != null
                && ticketNote.equals("HANDICAP")) {
            formPassenger.setPassengerCardType(null);
            formPassenger.setPassengerCardNumber(null);
            formPassenger.setPassengerIcardFlag(false);
        }
        DialogHelper.hideKeyboardFrom(activity, view);
        if (!nationalityCode.equals("IN")) {
            DialogHelper.showToast(getContext(), "Applicable only for Indian nationals.");
            return;
        }
        selectionDialog = new CustomDialogFragment();
        selectionDialog.setShowsDialog(true);
        selectionDialog.show(getActivity().getSupportFragmentManager(), "");
        selectionDialog.setCancelable(true);
        getActivity().getSupportFragmentManager().executePendingTransactions();
        CustomAdapter adapter = new CustomAdapter(getContext(), concessionLabels, new OnSelectionListener() {
            @Override
            public void onItemSelected(String item) {
                specialConcesionType.setText(item);
                selectionDialog.dismiss();
                ConcessionType selected = null;
                // The picked label is matched to its concession type, and ticketNote takes that
                // type's code. updateConcessionFields then shows that type's fields.
                for (ConcessionType type : ConcessionType.values()) {
                    if (type.label.equals(item)) {
                        selected = type;
                        break;
                    }
                }
                ticketNote = String.valueOf(selected.code);
                specialConcesionType.setText(item);
                updateConcessionFields(true);
            }
        });
        selectionDialog.getTitleView().setText("Select Concession Type");
        selectionDialog.getListView().setAdapter(adapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        DialogHelper.dismiss();
    }

    public static void retryBookingCheck(PassengerDetailFragment fragment) {
        fragment.checkCaptchaThenBook();
    }

    public final void updateBedRollVisibility() {
        // With bedroll enabled, an edited passenger in the child age range sees the bedroll only
        // if their child-berth flag is set. Everyone else sees it. Edit mode then restores the
        // stored choice, which counts as checked only when it is the text "true".
        if (bookingConfig.isBedRollFlagEnabled()) {
            if (editMode && editingPassenger.getPassengerAge().shortValue() >= bookingConfig.getMinPassengerAge()
                    && editingPassenger.getPassengerAge().shortValue() <= bookingConfig.getMaxChildAge()) {
                if (editingPassenger.getChildBerthFlag())
                    bedRollLayout.setVisibility(View.VISIBLE);
                else
                    bedRollLayout.setVisibility(View.GONE);
            } else
                bedRollLayout.setVisibility(View.VISIBLE);
        } else
            bedRollLayout.setVisibility(View.GONE);
        if (editMode) {
            if (editingPassenger.getPassengerBedrollChoice() != null && editingPassenger.getPassengerBedrollChoice().equals("true"))
                bedRoll.setChecked(true);
            else
                bedRoll.setChecked(false);
        }
    }

    public static String getQuotaCode(PassengerDetailFragment fragment) {
        return fragment.quotaCode;
    }

    public static BookingConfig getBookingConfig() {
        return bookingConfig;
    }

    /**
     * date is parsed as d-m-y split on '-', period as h:m[:s] or h split on ':' (seconds left out), and time as HH:MM by
     * fixed offsets. The result is the journey start plus the period. Example: "05-03-2024",
     * "22:30", "10:45" gives 6 Mar 09:15.
     */
    public GregorianCalendar buildJourneyCalendar(String date, String time, String period) {
        int separator1 = date.indexOf('-');
        int dayEnd = separator1 + 1;
        int separator2 = date.indexOf('-', dayEnd);
        int y = Integer.parseInt(date.substring(separator2 + 1));
        int m = Integer.parseInt(date.substring(dayEnd, separator2));
        int d = Integer.parseInt(date.substring(0, separator1));
        String[] hms = period.split(":");
        int h = Integer.parseInt(hms[0]);
        int min = hms.length > 1 ? Integer.parseInt(hms[1]) : 0;
        // Time is read at fixed positions, hours from characters 0 and 1 and minutes from
        // character 3 on. Calendar.add carries any overflow past midnight into the next day.
        int jh = Integer.parseInt(time.substring(0, 2));
        int jmin = Integer.parseInt(time.substring(3));
        GregorianCalendar journeyCal = new GregorianCalendar(y, m - 1, d, jh, jmin);
        journeyCal.add(Calendar.HOUR, h);
        journeyCal.add(Calendar.MINUTE, min);
        return journeyCal;
    }

    public void setNationality(String item) {
        nationality.setText(item);
        // Uses the mapped code when the name is in the map. Otherwise the previous code stays.
        if (nationalityMap != null && nationalityMap.containsKey(item)) {
            nationalityCode = nationalityMap.get(item);
        }
        // Any code other than "IN" clears a chosen senior option, hides the concession fields, and
        // turns the ID field into a passport field limited to the config's maximum passport
        // length.
        if (!nationalityCode.equals("IN")) {
            if (srctznConcType != 0) {
                DialogHelper.buildAlert(getActivity(), "Senior Citizen concession applicable only for Indian nationals.",
                        "OK", null).show();
                srctznConcType = 0;
                SrctznConcession option = SrctznConcession.fromValue(srctznConcType);
                srctznConcession.setText(option.label);
            }
            updateConcessionFields(false);
            idCardNumber.setHint("Enter Passport/Document Number");
            idCardType.setVisibility(View.GONE);
            idCardNumber.setVisibility(View.VISIBLE);
            cardIDLayout.setVisibility(View.GONE);
            if (idCardWatcher != null) {
                idCardNumber.removeTextChangedListener(idCardWatcher);
            }
            idCardWatcher = DialogHelper.cardNumberWatcher(getActivity(), bookingConfig.getMaxPassportLength());
            idCardNumber.addTextChangedListener(idCardWatcher);
            ((EditText) activity.findViewById(R.id.id_card_number))
                    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(bookingConfig.getMaxPassportLength())});
        } else {
            idCardNumber.setVisibility(View.GONE);
            // For "IN", the ID number field is hidden, and the senior option is shown only when
            // the age and gender meet the config thresholds.
            if (!StringUtils.isTextEqual(passengerAge, "") && gender != null
                    && (StringUtils.parseShort(passengerAge) >= bookingConfig.getSrctznAge() && gender.equals("M")
                    || StringUtils.parseShort(passengerAge) >= bookingConfig.getSrctnwAge() && gender.equals("F")
                    || StringUtils.parseShort(passengerAge) >= bookingConfig.getSrctzTAge() && gender.equals("T"))
                    && bookingConfig.isSeniorCitizenApplicable()) {
                setSrctznConcessionVisible(true);
            } else {
                setSrctznConcessionVisible(false);
            }
            updateConcessionFields(true);
        }
    }

    public int calculateAge(int fromYear, int fromMonth, int fromDay) {
        // The month argument is zero-based, as the date picker supplies it. Age is the difference
        // in years, minus one if this year's birthday has not come yet. Someone born in month 8,
        // thirty years back, is 29 while today's month is 5. A birth date in the future throws.
        GregorianCalendar fromCal = new GregorianCalendar();
        int year = fromCal.get(Calendar.YEAR);
        int month = fromCal.get(Calendar.MONTH);
        int day = fromCal.get(Calendar.DATE);
        fromCal.set(fromYear, fromMonth, fromDay);
        int age = year - fromCal.get(Calendar.YEAR);
        if (month < fromCal.get(Calendar.MONTH) || month == fromCal.get(Calendar.MONTH) && day < fromCal.get(Calendar.DATE)) {
            age--;
        }
        if (age < 0) {
            throw new IllegalArgumentException("Age < 0");
        }
        return age;
    }

    public ArrayList<PassengerDetailDTO> renumberPassengers(ArrayList<PassengerDetailDTO> passengers) {
        // Adults, at or above the minimum age, and infants are numbered separately in list order.
        // A list of adult, infant, adult gets 1, 1, 2.
        int infants = 0;
        int adults = 0;
        for (int i = 0; i < passengers.size(); i++) {
            PassengerDetailDTO dto = passengers.get(i);
            if (dto.getPassengerAge().shortValue() >= fareResponse.getBkgCfg().getMinPassengerAge()) {
                adults++;
                dto.setPassengerSerialNumber((short) adults);
            } else {
                infants++;
                dto.setPassengerSerialNumber((short) infants);
            }
            passengers.set(i, dto);
        }
        return passengers;
    }

    public final void setSrctznConcessionVisible(boolean visible) {
        // The senior option is shown only when no special concession is chosen or the chosen one
        // is GENERAL. Any other case hides it and resets it to option 0.
        if (visible) {
            String concessionType = ticketNote;
            if (concessionType == null || concessionType.isEmpty()
                    || concessionType.equals(ConcessionType.GENERAL.toString())) {
                srctznConcession.setVisibility(View.VISIBLE);
                srctznConcLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        srctznConcLayout.setVisibility(View.GONE);
        srctznConcession.setVisibility(View.GONE);
        srctznConcType = 0;
        SrctznConcession option = SrctznConcession.fromValue(srctznConcType);
        srctznConcession.setText(option.label);
    }

    public final void updateConcessionFields(boolean show) {
        if (show) {
            // Concession fields appear only for a concession booking, meaning spConcession "Y" or
            // quota "HP", with configured concession types. Each branch below sets the fields for
            // one ticketNote value.
            if (!spConcession.equals("Y") && !selectedQuota.equals("HP") || bookingConfig.getConcessionalPassengerType() == null) {
                spConcessionLayout.setVisibility(View.GONE);
                specialConcesionType.setVisibility(View.GONE);
                spcCardnumber.setVisibility(View.GONE);
                splCardValidity.setVisibility(View.GONE);
                splDOB.setVisibility(View.GONE);
                cardIDLayout.setVisibility(View.GONE);
            } else {
                specialConcesionType.setVisibility(View.VISIBLE);
                spConcessionLayout.setVisibility(View.VISIBLE);
                spcCardnumber.setVisibility(View.VISIBLE);
                splCardValidity.setVisibility(View.VISIBLE);
                splDOB.setVisibility(View.VISIBLE);
                idCardType.setVisibility(View.GONE);
                idCardNumber.setVisibility(View.GONE);
                if (ticketNote.equals("HANDICAP")) {
                    HashMap<String, ArrayList<String>> cardMap;
                    // For HANDICAP while editing, the card id and dates come from the stored card
                    // entry of that serial, and the passenger's ID card values are cleared.
                    if (editMode && (cardMap = DialogHelper.concessionCardMap) != null
                            && cardMap.containsKey("" + editingPassenger.getPassengerSerialNumber())) {
                        ArrayList<String> cardDetails = DialogHelper.concessionCardMap.get("" + editingPassenger.getPassengerSerialNumber());
                        spcCardnumber.setText(cardDetails.get(1));
                        editingPassenger.setPassengerCardType(null);
                        editingPassenger.setPassengerCardNumber(null);
                        editingPassenger.setPassengerIcardFlag(false);
                        SimpleDateFormat spf = new SimpleDateFormat("yyyyMMdd");
                        SimpleDateFormat spf1 = new SimpleDateFormat("dd/MM/yyyy");
                        try {
                            if (cardDetails.get(2) != null && !cardDetails.get(2).equals("") && cardDetails.get(3) != null
                                    && !cardDetails.get(3).equals("")) {
                                String dob = spf1.format(spf.parse(cardDetails.get(2)));
                                splDOB.setText(dob);
                                String expiry = spf1.format(spf.parse(cardDetails.get(3)));
                                splCardValidity.setText(expiry);
                            }
                        } catch (ParseException e) {
                        }
                    } else {
                        editingPassenger.setPassengerCardType(null);
                        editingPassenger.setPassengerCardNumber(null);
                        editingPassenger.setPassengerIcardFlag(false);
                    }
                    cardIDLayout.setVisibility(View.GONE);
                } else if (ticketNote.equals("ESCORT")) {
                    HashMap<String, ArrayList<String>> cardMap = DialogHelper.concessionCardMap;
                    // For ESCORT, cardDetails ends as the value of the last map entry visited. If
                    // that entry belongs to the passenger being edited, the fields are emptied.
                    // Otherwise its card id and dates are copied and locked, so the escort uses
                    // the card of the passenger they accompany.
                    if (cardMap != null && !cardMap.isEmpty()) {
                        ArrayList<String> cardDetails = null;
                        for (Map.Entry<String, ArrayList<String>> entry : DialogHelper.concessionCardMap.entrySet()) {
                            cardDetails = entry.getValue();
                        }
                        if (editMode && ("" + editingPassenger.getPassengerSerialNumber()).equals(cardDetails.get(0))) {
                            spcCardnumber.setText(null);
                            splDOB.setText(null);
                            splCardValidity.setText(null);
                        } else if (cardDetails != null) {
                            spcCardnumber.setText(cardDetails.get(1));
                            spcCardnumber.setEnabled(false);
                            SimpleDateFormat spf = new SimpleDateFormat("yyyyMMdd");
                            SimpleDateFormat spf1 = new SimpleDateFormat("dd/MM/yyyy");
                            try {
                                if (cardDetails.get(2) != null && !cardDetails.get(2).equals("") && cardDetails.get(3) != null
                                        && !cardDetails.get(3).equals("")) {
                                    String dob = spf1.format(spf.parse(cardDetails.get(2)));
                                    splDOB.setText(dob);
                                    splDOB.setEnabled(false);
                                    String expiry = spf1.format(spf.parse(cardDetails.get(3)));
                                    splCardValidity.setText(expiry);
                                    splCardValidity.setEnabled(false);
                                }
                            } catch (ParseException e) {
                            }
                        }
                    }
                    idCardType.setText(idCardType.getText().toString());
                    idCardType.setVisibility(View.VISIBLE);
                    cardIDLayout.setVisibility(View.VISIBLE);
                } else if (ticketNote.equals("GENERAL")) {
                    cardIDLayout.setVisibility(View.GONE);
                    spConcessionLayout.setVisibility(View.VISIBLE);
                    spcCardnumber.setVisibility(View.GONE);
                    splCardValidity.setVisibility(View.GONE);
                    splDOB.setVisibility(View.GONE);
                    specialConcesionType.setVisibility(View.VISIBLE);
                } else if (ticketNote.equals("PRESSC")) {
                    spConcessionLayout.setVisibility(View.VISIBLE);
                    specialConcesionType.setVisibility(View.VISIBLE);
                    spcCardnumber.setVisibility(View.VISIBLE);
                    splCardValidity.setVisibility(View.VISIBLE);
                    splDOB.setVisibility(View.VISIBLE);
                    idCardType.setVisibility(View.VISIBLE);
                    idCardType.setVisibility(View.GONE);
                    cardIDLayout.setVisibility(View.GONE);
                    splDOB.setText(splDOB.getText().toString());
                    spcCardnumber.setText(spcCardnumber.getText().toString());
                    splCardValidity.setText(splCardValidity.getText().toString());
                } else if (ticketNote.equals("PRESCH")) {
                    spConcessionLayout.setVisibility(View.VISIBLE);
                    specialConcesionType.setVisibility(View.VISIBLE);
                    spcCardnumber.setVisibility(View.VISIBLE);
                    splCardValidity.setVisibility(View.VISIBLE);
                    splDOB.setVisibility(View.VISIBLE);
                    idCardType.setVisibility(View.VISIBLE);
                    idCardType.setVisibility(View.GONE);
                    cardIDLayout.setVisibility(View.GONE);
                    splDOB.setText(splDOB.getText().toString());
                    spcCardnumber.setText(spcCardnumber.getText().toString());
                    splCardValidity.setText(splCardValidity.getText().toString());
                } else if (ticketNote.equals("PRESSS")) {
                    spConcessionLayout.setVisibility(View.VISIBLE);
                    specialConcesionType.setVisibility(View.VISIBLE);
                    spcCardnumber.setVisibility(View.VISIBLE);
                    splCardValidity.setVisibility(View.VISIBLE);
                    splDOB.setVisibility(View.VISIBLE);
                    idCardType.setVisibility(View.VISIBLE);
                    idCardType.setVisibility(View.GONE);
                    cardIDLayout.setVisibility(View.GONE);
                    splDOB.setText(splDOB.getText().toString());
                    spcCardnumber.setText(spcCardnumber.getText().toString());
                    splCardValidity.setText(splCardValidity.getText().toString());
                } else if (ticketNote.equals("PRESCO")) {
                    spConcessionLayout.setVisibility(View.VISIBLE);
                    specialConcesionType.setVisibility(View.VISIBLE);
                    spcCardnumber.setVisibility(View.VISIBLE);
                    splCardValidity.setVisibility(View.VISIBLE);
                    splDOB.setVisibility(View.VISIBLE);
                    idCardType.setVisibility(View.VISIBLE);
                    cardIDLayout.setVisibility(View.GONE);
                    splDOB.setText(splDOB.getText().toString());
                    spcCardnumber.setText(spcCardnumber.getText().toString());
                    splCardValidity.setText(splCardValidity.getText().toString());
                }
            }
        } else {
            spConcessionLayout.setVisibility(View.GONE);
            specialConcesionType.setVisibility(View.GONE);
            spcCardnumber.setVisibility(View.GONE);
            splCardValidity.setVisibility(View.GONE);
            splDOB.setVisibility(View.GONE);
            cardIDLayout.setVisibility(View.GONE);
        }
        // In a special concession booking, an edited ESCORT passenger also gets the ID card
        // number, type and layout shown.
        if (spConcession.equals("Y")) {
            if (editingPassenger != null && editingPassenger.getPsgnConcType() != null && ticketNote.equals(ConcessionType.ESCORT.toString().trim())) {
                idCardNumber.setHint("Enter ID Card Number ");
                idCardNumber.setVisibility(View.VISIBLE);
                idCardType.setVisibility(View.VISIBLE);
                cardIDLayout.setVisibility(View.VISIBLE);
            }
        }
        updateSeniorCitizenConcession();
    }

    public final String validateAddressLine() {
        String addressValue = et_address1.getText().toString();
        // Returns "ok", the long format message, or a prompt for an empty line. The pattern allows
        // 3 to 225 characters.
        return !addressValue.equalsIgnoreCase("")
                ? addressValue.matches(addressPattern) ? "ok"
                : "Flat / House No. / Floor / Building is required.\nInvalid Flat / House No. / Floor / Building .Only letter, number ,spaces and characters \" , - _ : )\n(/ \" are allowed between 3 to 225 character."
                : "Please Enter Address";
    }

    public static void updateChildBerthState(PassengerDetailFragment fragment, boolean showDialog) {
        // Acts when adding a passenger, or when editing one whose age is in the child range. The
        // bedroll is always unchecked first. Without a child berth the bedroll is hidden. With
        // one, the berth preference is shown, the full-fare alert appears when showDialog is true,
        // and the bedroll is offered only if the config enables it.
        if (!fragment.editMode || StringUtils.parseShort(fragment.passengerAge) <= bookingConfig.getMaxChildAge()
                && StringUtils.parseShort(fragment.passengerAge) >= bookingConfig.getMinPassengerAge() && fragment.editMode) {
            fragment.bedRoll.setChecked(false);
            if (!fragment.isChildBerthReq.isChecked()) {
                fragment.bedRollLayout.setVisibility(View.GONE);
                fragment.isChildBerthReq.setVisibility(View.VISIBLE);
                fragment.isChildBerthll.setVisibility(View.VISIBLE);
            } else {
                fragment.berthPreference.setVisibility(View.VISIBLE);
                if (showDialog) {
                    DialogHelper.buildAlert(fragment.getActivity(),
                            "Full fare will be charged and seat/berth will be allotted for child.", "OK", null).show();
                }
                if (bookingConfig.isBedRollFlagEnabled()) {
                    fragment.bedRollLayout.setVisibility(View.VISIBLE);
                    fragment.bedRoll.setVisibility(View.VISIBLE);
                } else {
                    fragment.bedRoll.setChecked(false);
                    fragment.bedRollLayout.setVisibility(View.GONE);
                    fragment.bedRollLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public final String validateNameField(String enteredText, String fieldName) {
        // Checks run in this order: empty, then no letters, then length 3 to 30. "12" fails the
        // letter check before the length check.
        String trimmed = enteredText.trim();
        if (trimmed != null && !trimmed.equals("")) {
            if (trimmed.matches(alphabetPattern)) {
                return "Enter At least one alphabet.";
            }
            if (trimmed.length() >= 3 && trimmed.length() <= 30) {
                return "ok";
            }
            return fieldName + "  length should be between 3 and 30 characters.";
        }
        return "Please Enter " + fieldName + " Details";
    }

    public String validateGstinName() {
        if (StringUtils.textLength(gstpassengerName) == 0) {
            return "Please enter name as on GSTIN.";
        }
        // A name length of 3 to 90 is accepted.
        if (StringUtils.textLength(gstpassengerName) >= 3 && StringUtils.textLength(gstpassengerName) <= 90) {
            return "ok";
        }
        return "Name length should be between 3 and 90";
    }

    public String formatDate(String date, String outFormat) {
        // Parses a day-month-year string split on '-', and formats it with the given pattern in
        // the default locale. For example, outFormat "yyyyMMdd" turns "5-3-yyyy" into the year
        // followed by "0305".
        int separator1 = date.indexOf('-');
        int dayEnd = separator1 + 1;
        int separator2 = date.indexOf('-', dayEnd);
        int y = Integer.parseInt(date.substring(separator2 + 1));
        int m = Integer.parseInt(date.substring(dayEnd, separator2));
        int d = Integer.parseInt(date.substring(0, separator1));
        GregorianCalendar sevaBookingCal = new GregorianCalendar(y, m - 1, d);
        return new SimpleDateFormat(outFormat).format(sevaBookingCal.getTime());
    }

    public final void bookTicket() {
        ProgressDialog progress = ProgressDialog.show(getActivity(), "Book Ticket", "Please wait...", false, false);
        progress.show();
        bookingRequest.setGstDetails(gstDetails);
        try {
            // The senior-citizen quota code is sent as the general quota code.
            if (quotaCode.compareToIgnoreCase(getString(R.string.seniorCitizenCode)) == 0) {
                quotaCode = getString(R.string.generalCode);
            }
            // A HANDICAP passenger in a concession booking is sent without ID card values.
            if ((spConcession.equals("Y") || selectedQuota.equals("HP")) && bookingConfig.getConcessionalPassengerType() != null
                    && "HANDICAP".equals(formPassenger.getPsgnConcType())) {
                formPassenger.setPassengerCardType(null);
                formPassenger.setPassengerCardNumber(null);
                formPassenger.setPassengerIcardFlag(false);
            }
            // Sends the request for a fare check with the journey details. The call runs on the io
            // scheduler, and the reply is handled on the main thread.
            ApiClient.create(TrainService.class, AppState.instance.authToken)
                    .getBookingFare(trainDto.getTrainNumber(), formatDate(availabilityDate, "yyyyMMdd"), trainDto.getFromStnCode(),
                            trainDto.getToStnCode(), enqClass, quotaCode, "Y", bookingRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                    // When the stream completes, the reCAPTCHA handle is closed, and its listeners
                    // handle the result.
                    Recaptcha.getClient(getContext()).close(recaptchaHandle)
                            .addOnSuccessListener(getActivity(), new CloseSuccessListener(PassengerDetailFragment.this))
                            .addOnFailureListener(getActivity(), new BookingFailureListener(PassengerDetailFragment.this));
                }

                @Override
                public void onError(Throwable e) {
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    ErrorReporter.reportBookingError(e);
                }

                @Override
                public void onNext(Object response) {
                    FareResult ticketDto = (AvlFareResponse) response;
                    if (ticketDto != null) {
                        ObjectMapper mapper = ApiClient.getObjectMapper();
                        try {
                            // A reply without an error logs the fare enquiry and the booking
                            // start, then opens the review screen. The bundle carries the fare
                            // reply, the passengers, the counts and the display strings.
                            if (ticketDto.getErrorMessage() == null) {
                                mapper.writeValueAsString(ticketDto);
                                TransactionLogger.logFareEnquiry(trainDto.getTrainNumber(), formatDate(availabilityDate, "yyyyMMdd"),
                                        trainDto.getFromStnCode(), trainDto.getToStnCode(), enqClass,
                                        getQuotaCode(PassengerDetailFragment.this), fareResponse.getTotalFare().toString(),
                                        String.valueOf(adultCount), String.valueOf(childCount), "Y");
                                TransactionLogger.logBookingStart(trainDto.getTrainNumber(), formatDate(availabilityDate, "yyyyMMdd"),
                                        trainDto.getFromStnCode(), trainDto.getToStnCode(), enqClass,
                                        bookingRequest.getClientTransactionId(), ticketDto.getTotalFare().toString(),
                                        String.valueOf(adultCount + childCount), getQuotaCode(PassengerDetailFragment.this));
                                BookingSession.reviewStartTime = System.currentTimeMillis();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("SummaryDetails", ticketDto);
                                bundle.putSerializable("TrainBtwnStnsDTO", trainDto);
                                bundle.putSerializable("PassengerList", bookingRequest.getPassengerList());
                                bundle.putSerializable("googleAd", adTargeting);
                                bundle.putString("SelectedClass", enqClass);
                                bundle.putString("SelectedQuotaString", selectedQuotaString);
                                arrivalDateLabel = formatDate(availabilityDate, "dd MMM EEEE yyyy");
                                bundle.putString("jDate", arrivalDateLabel);
                                bundle.putString("ArrivalvDate", arrivalDisplayDate);
                                // Gives "1 Adult " for one adult and "2 Adults " for two.
                                if (adultCount == 1) {
                                    bundle.putString("PassengerCount", adultCount + " Adult ");
                                } else {
                                    bundle.putString("PassengerCount", adultCount + " Adults ");
                                }
                                bundle.putString("ChildCount", childCount + " Child");
                                bundle.putString("ClientTxnId", bookingRequest.getClientTransactionId());
                                bundle.putString("SinglePsgnTotalfare", fareResponse.getTotalFare().toString());
                                bundle.putString("JourneyDate", journeyDate);
                                bundle.putString("boadingStationAndDateTime", boardingDisplay);
                                bundle.putString("mobileNumber", mobileNumber.getText().toString());
                                bundle.putBoolean("boadingpointchange", boardingStationChanged);
                                Fragment reviewFragment = new ReviewAndPayFragment();
                                reviewFragment.setArguments(bundle);
                                HomeActivity.replaceFragment(getActivity(), reviewFragment, "Review Journey",
                                        true, false);
                                bookingCompleted = true;
                                progress.dismiss();
                            } else {
                                String message = ticketDto.getErrorMessage().replace("coachId", "coach Id");
                                if (progress != null && progress.isShowing()) {
                                    progress.dismiss();
                                }
                                // A message with 50035 shows the suspended-account text when
                                // accountStatus is 3, and otherwise the part before the first '-'.
                                // Messages with 55001 or 55002 also show only that part. Any other
                                // message is shown whole.
                                if (message.contains("50035")) {
                                    String shownMessage = BookingSession.accountStatus == 3
                                            ? "Booking is not allowed. As your account has been suspended"
                                            : message.split("-")[0];
                                    DialogHelper.createDialog(getActivity(), false, shownMessage, "Error",
                                            getString(R.string.OK), new SuspendedAccountListener(PassengerDetailFragment.this)).show();
                                } else if (!message.contains("55002") && !message.contains("55001")) {
                                    DialogHelper.createDialog(getActivity(), false, message, "Error",
                                            getString(R.string.OK), null).show();
                                } else {
                                    DialogHelper.createDialog(getActivity(), false, message.split("-")[0], "Error",
                                            getString(R.string.OK), null).show();
                                }
                            }
                        } catch (Exception ex) {
                            progress.dismiss();
                            DialogHelper.showToast(getActivity(), getResources().getString(R.string.unable_process_message));
                        }
                    } else {
                        progress.dismiss();
                        DialogHelper.createDialog(getActivity(), false,
                                getResources().getString(R.string.unable_process_message), "Error", getString(R.string.OK), null).show();
                    }
                }
            });
        } catch (Exception e) {
            progress.dismiss();
            DialogHelper.showToast(getActivity(), "Please try again.");
        }
    }

    public final String validatePinCode(String pinCode) {
        // The all-zeros check runs before the length check, so "000" gets the zeros message.
        if (pinCode != null && !pinCode.equals("")) {
            if (pinCode.matches(zeroPinPattern)) {
                return "All zeros not allowed.";
            }
            if (pinCode.length() != 6) {
                return "Pin code must be 6 characters.";
            }
            return "ok";
        }
        return "Please enter a PIN code";
    }

    /**
     * Field codes: 1 GST PIN, 2 flat, 3 street, 4 area, 6 GST name, 7 city, 8 GSTIN, 9 address
     * line and 10 passenger PIN. The error is set and the text turns red.
     */
    public final void setFieldError(int field, String message) {
        switch (field) {
            case 1:
                pinCode.setError(message);
                pinCode.setTextColor(Color.RED);
                break;
            case 2:
                flatDoorBlock.setError(message);
                flatDoorBlock.setTextColor(Color.RED);
                break;
            case 3:
                streetLane.setError(message);
                streetLane.setTextColor(Color.RED);
                break;
            case 4:
                areaLocality.setError(message);
                areaLocality.setTextColor(Color.RED);
                break;
            case 6:
                gstpassengerName.setError(message);
                gstpassengerName.setTextColor(Color.RED);
                break;
            case 7:
                city.setError(message);
                city.setTextColor(Color.RED);
                break;
            case 8:
                gstinNumber.setError(message);
                gstinNumber.setTextColor(Color.RED);
                break;
            case 9:
                et_address1.setError(message);
                et_address1.setTextColor(Color.RED);
                break;
            case 10:
                et_psgn_pincode.setError(message);
                et_psgn_pincode.setTextColor(Color.RED);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same codes as setFieldError. The error is removed and the text turns black.
     */
    public final void clearFieldError(int field) {
        switch (field) {
            case 1:
                pinCode.setError(null);
                pinCode.setTextColor(Color.BLACK);
                break;
            case 2:
                flatDoorBlock.setError(null);
                flatDoorBlock.setTextColor(Color.BLACK);
                break;
            case 3:
                streetLane.setError(null);
                streetLane.setTextColor(Color.BLACK);
                break;
            case 4:
                areaLocality.setError(null);
                areaLocality.setTextColor(Color.BLACK);
                break;
            case 6:
                gstpassengerName.setError(null);
                gstpassengerName.setTextColor(Color.BLACK);
                break;
            case 7:
                city.setError(null);
                city.setTextColor(Color.BLACK);
                break;
            case 8:
                gstinNumber.setError(null);
                gstinNumber.setTextColor(Color.BLACK);
                break;
            case 9:
                et_address1.setError(null);
                et_address1.setTextColor(Color.BLACK);
                break;
            case 10:
                et_psgn_pincode.setError(null);
                et_psgn_pincode.setTextColor(Color.BLACK);
                break;
            default:
                break;
        }
    }

    public final void lookupPincode(EditText etPincode, TextView etState, TextView etCity,
                                    TextView tvPostOffice, boolean lookupOnly) {
        // A lookup is sent only for a 6-character PIN that differs from the last one answered. The
        // state is emptied first, along with the city and, for the passenger address, the post
        // office.
        String pin = etPincode.getText().toString().trim();
        if (pin.equals(lastLookupPin)) {
            return;
        }
        if (pin.length() == 6) {
            progressDialog = ProgressDialog.show(getActivity(), "Validating Pin code...", "Please wait...");
            etState.setText(null);
            if (lookupOnly) {
                etCity.setText("City");
            } else {
                etCity.setText("City");
                tvPostOffice.setText("Post Office");
            }
            pinLookupInProgress = false;
            pinLookupFailed = false;
            ApiClient.createDefault(TrainService.class).lookupPinCode(pin, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                    progressDialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    progressDialog.dismiss();
                    ErrorReporter.reportLookupError(e);
                }

                @Override
                public void onNext(Object response) {
                    PinCodeResponse pinResponse = (PinCodeResponse) response;
                    if (pinResponse != null) {
                        // On success, the city list and the state are filled and the PIN is
                        // recorded. An error reply also records the PIN, so the same code is not
                        // sent again until it changes. It also shows the error on the field and in
                        // a dialog.
                        if (pinResponse.getError() == null) {
                            cityList.clear();
                            postOfficeList.clear();
                            for (int i = 0; i < pinResponse.getCityList().size(); i++) {
                                cityList.add(pinResponse.getCityList().get(i));
                            }
                            etState.setTextColor(Color.BLACK);
                            setFieldBackground("@color/white_90_opa", R.id.city_reg);
                            setFieldBackground("@color/white_90_opa", R.id.et_state_reg);
                            setLastLookupPin(PassengerDetailFragment.this, pin);
                            etState.setText(pinResponse.getState());
                            savedState = pinResponse.getState();
                        } else {
                            setLastLookupPin(PassengerDetailFragment.this, pin);
                            cityList.clear();
                            postOfficeList.clear();
                            etState.setText(null);
                            setFieldBackground("@color/white_10_opa", R.id.city_reg);
                            etPincode.setError(pinResponse.getError());
                            progressDialog.dismiss();
                            DialogHelper.createDialog(getActivity(), true, pinResponse.getError(), "Error",
                                    getString(R.string.OK), null).show();
                        }
                    } else {
                        // A null reply marks the field with an empty error.
                        etPincode.setError("");
                    }
                    progressDialog.dismiss();
                }
            });
        }
    }

    public final void setFieldBackground(String color, int viewId) {
        // The name is looked up through getIdentifier with "drawable" as the default type and this
        // package. The view is found in the activity's hierarchy, so it must be on screen.
        int identifier = getResources().getIdentifier(color, "drawable", activity.getPackageName());
        Drawable drawable = getResources().getDrawable(identifier);
        ((TextView) activity.findViewById(viewId)).setBackground(drawable);
    }

    public final boolean allSeniorCitizen(ArrayList<PassengerDetailDTO> passengerDetailDTOS) {
        // Returns false at the first passenger below their gender's threshold, so an empty list
        // gives true. Males and females use SeniorCitizenCategory's ages, while "T" uses the
        // config's srctzTAge.
        for (PassengerDetailDTO passengerDto : passengerDetailDTOS) {
            boolean isSeniorCitizen = (passengerDto.getPassengerAge().shortValue()
                    >= SeniorCitizenCategory.SRCTZN_MALE.getMinAge()
                    && passengerDto.getPassengerGender().equals("M"))
                    || (passengerDto.getPassengerAge().shortValue()
                    >= SeniorCitizenCategory.SRCTZN_FEMALE.getMinAge()
                    && passengerDto.getPassengerGender().equals("F"))
                    || (passengerDto.getPassengerAge().shortValue() >= bookingConfig.getSrctzTAge()
                    && passengerDto.getPassengerGender().equals("T"));
            if (!isSeniorCitizen)
                return false;
        }
        return true;
    }

    public String validateGstin() {
        if (gstinNumber.getText().toString() == null || gstinNumber.getText().toString().trim().equals(""))
            return "Enter GSTIN Number";
        else if (!gstinPattern.matcher(gstinNumber.getText().toString()).find()) {
            return "Invalid GSTIN";
        }
        return "ok";
    }

    public final String validateAddressField(String validateString, String fieldName) {
        // An empty field counts as "ok". Text with no letter fails. Area/Locality allows 3 to 100
        // characters, and every other field allows 3 to 30.
        String trimmed = validateString.trim();
        if (trimmed != null && !trimmed.equals("")) {
            if (trimmed.matches(alphabetPattern)) {
                return fieldName + " should contain at least one alphabet.";
            }
            if (fieldName.compareToIgnoreCase("Area/Locality") == 0) {
                if (trimmed.length() < 3 || trimmed.length() > 100) {
                    return fieldName + "  length should be between 3 and 100 characters.";
                }
                return "ok";
            }
            if (trimmed.length() >= 3 && trimmed.length() <= 30) {
                return "ok";
            }
            return fieldName + "  length should be between 3 and 30 characters.";
        }
        return "ok";
    }

    /**
     * Continue: counts the adults and children (up to the maximum child age), takes the GST
     * details when they are open, and starts the booking.
     */
    public void onContinueClick() {
        // Nothing is counted or booked while any open address check fails.
        if (!addressChecksPass()) {
            return;
        }
        adultCount = 0;
        childCount = 0;
        for (PassengerDetailDTO psgn : passengerDtos) {
            // Passengers up to the maximum child age count as children, and everyone else,
            // including a null age, counts as adults.
            if (psgn.getPassengerAge() != null && psgn.getPassengerAge() <= bookingConfig.getMaxChildAge()) {
                childCount++;
            } else {
                adultCount++;
            }
        }
        // GST details go with the request only while the GST section is open.
        gstDetails = gst_rl.getVisibility() != View.VISIBLE ? null
                : new GstDetails(gstinNumber.getText().toString(), gstpassengerName.getText().toString(),
                        flatDoorBlock.getText().toString(), streetLane.getText().toString(),
                        areaLocality.getText().toString(), pinCode.getText().toString(),
                        state.getText().toString(), city.getText().toString());
        readyToBook = true;
        checkConcessionDeclaration();
    }

    /**
     * The GST details' checks when that section is open, and the passenger address's when it is
     * asked for: a failing field shows its message, a passing one is cleared.
     */
    public boolean addressChecksPass() {
        boolean pass = true;
        if (gst_rl.getVisibility() == View.VISIBLE) {
            // The &= operator runs every check even after one fails, so every bad field gets its
            // message at once.
            pass &= fieldCheck(8, validateGstin());
            pass &= fieldCheck(6, validateGstinName());
            pass &= fieldCheck(2, validateAddressField(flatDoorBlock.getText().toString(), "Flat/Door/Block"));
            pass &= fieldCheck(3, validateAddressField(streetLane.getText().toString(), "Street/Lane"));
            pass &= fieldCheck(4, validateAddressField(areaLocality.getText().toString(), "Area/Locality"));
            pass &= fieldCheck(1, validatePinCode(pinCode.getText().toString()));
        }
        if (passengerAddressInputLl.getVisibility() == View.VISIBLE) {
            pass &= fieldCheck(9, validateAddressLine());
            pass &= fieldCheck(10, validatePinCode(et_psgn_pincode.getText().toString()));
        }
        return pass;
    }

    public boolean fieldCheck(int field, String result) {
        // "ok" clears the field's error and any other text is shown on that field.
        if (result.equals("ok")) {
            clearFieldError(field);
            return true;
        }
        setFieldError(field, result);
        return false;
    }

    /**
     * Opens an empty adult form; Done adds what it holds as a new passenger.
     */
    public void onAddPassengerClick() {
        editMode = false;
        titleName.setText("ADD PASSENGER");
        // Emptying the age field runs its watcher, which sets the blank-age error. The
        // setError(null) right after removes that error again.
        for (TextView field : new TextView[]{passengerName, passengerAge, idCardNumber, spcCardnumber, splDOB, splCardValidity, errorMessage}) {
            field.setText("");
            field.setError(null);
            field.setEnabled(true);
        }
        for (View field : new View[]{male, feMale, transGender}) {
            field.setEnabled(true);
            field.setSelected(false);
        }
        passengerName.setBackground(ContextCompat.getDrawable(appContext, R.drawable.edittextborder));
        passengerAge.setBackground(ContextCompat.getDrawable(appContext, R.drawable.edittextborder));
        gender = null;
        berthChoiceCode = "NC";
        berthPreference.setText("Select Berth Preference");
        foodChoiceCode = null;
        foodChoice.setText("");
        cardTypeCode = "NC";
        ticketNote = "";
        specialConcesionType.setText("Concession Option");
        isChildBerthReq.setChecked(false);
        bedRoll.setChecked(false);
        setDefaultNationality();
        addpassenger_rl.setVisibility(View.VISIBLE);
        infantLayout.setVisibility(View.GONE);
        existingpassenger_ll.setVisibility(View.GONE);
    }

    /**
     * Done on the adult form: after the name, age and gender checks, the form's choices go into a
     * new passenger, which is added, or replaces the one being edited.
     */
    public void onDonePassengerClick() {
        // Spaces are collapsed as on focus loss. The name, age range and gender are checked in
        // that order, and only the first failure is shown.
        String name = passengerName.getText().toString().replaceAll("\\s+", " ").trim();
        String check = validateNameField(name, "Passenger Name");
        short age = StringUtils.textLength(passengerAge) == 0 ? -1 : StringUtils.parseShort(passengerAge);
        if (check.equals("ok") && age == -1) {
            check = getString(R.string.blank_age_validation);
        } else if (check.equals("ok") && (age < bookingConfig.getMinPassengerAge() || age > bookingConfig.getMaxPassengerAge())) {
            check = "Age should be between " + bookingConfig.getMinPassengerAge() + " to " + bookingConfig.getMaxPassengerAge();
        } else if (check.equals("ok") && gender == null) {
            check = "Please select gender.";
        }
        if (!check.equals("ok")) {
            errorMessage.setText(check);
            return;
        }
        errorMessage.setText("");
        PassengerDetailDTO passenger = new PassengerDetailDTO();
        // While editing, the serial, master id and verification fields are copied, so
        // savePassenger writes the row back in place and the master link is kept.
        if (editMode) {
            passenger.setPassengerSerialNumber(editingPassenger.getPassengerSerialNumber());
            passenger.setMpID(editingPassenger.getMpID());
            passenger.setVerificationStatus(editingPassenger.getVerificationStatus());
            passenger.setVerificationStatusString(editingPassenger.getVerificationStatusString());
        }
        passenger.setPassengerName(name);
        passenger.setPassengerAge(age);
        passenger.setPassengerGender(gender);
        passenger.setPassengerBerthChoice(berthChoiceCode);
        passenger.setPassengerFoodChoice(foodChoiceCode);
        passenger.setPassengerNationality(nationalityCode);
        passenger.setChildBerthFlag(isChildBerthReq.isChecked());
        passenger.setPassengerBedrollChoice(String.valueOf(bedRoll.isChecked()));
        // The card type is set only when the label maps to a type, and the ICARD flag is set only
        // for UNIQUE_ICARD. The number is taken only while its field is visible and not empty.
        IdCardType cardType = IdCardType.fromLabel(cardTypeCode);
        if (cardType != null) {
            passenger.setPassengerCardType(cardType.name());
            passenger.setPassengerIcardFlag(cardType == IdCardType.UNIQUE_ICARD);
        }
        if (idCardNumber.getVisibility() == View.VISIBLE && idCardNumber.length() != 0) {
            passenger.setPassengerCardNumber(idCardNumber.getText().toString());
        }
        // The option value indexes ConcessionCode.values(). Value 1 opts in, and 2 or 3 forgo the
        // concession.
        if (srctznConcType != 0) {
            passenger.setPassengerConcession(ConcessionCode.values()[srctznConcType].name());
            passenger.setConcessionOpted(srctznConcType == 1);
            passenger.setForGoConcessionOpted(srctznConcType != 1);
        }
        // A chosen special concession adds its type, card id and the two dates converted to
        // yyyyMMdd.
        if (!ticketNote.equals("")) {
            passenger.setPsgnConcType(ticketNote);
            passenger.setPsgnConcCardId(spcCardnumber.getText().toString());
            passenger.setPsgnConcDOB(serverDate(splDOB));
            passenger.setPsgnConcCardExpiryDate(serverDate(splCardValidity));
        }
        formPassenger = passenger;
        savePassenger("normalPsgn");
        editMode = false;
        addpassenger_rl.setVisibility(View.GONE);
    }

    /**
     * A dd/MM/yyyy field as the service's yyyyMMdd; null when it holds no such date.
     */
    public String serverDate(EditText field) {
        try {
            // "07/03/yyyy" becomes "yyyy0307". Empty or bad text returns null.
            return new SimpleDateFormat("yyyyMMdd").format(new SimpleDateFormat("dd/MM/yyyy").parse(field.getText().toString()));
        } catch (ParseException e) {
            return null;
        }
    }

    public void onAddInfantClick() {
        // Clears the infant form. infantAge goes back to -1, which marks no age picked.
        editMode = false;
        infantTitle.setText("ADD INFANT");
        childPassengerName.setText("");
        childAge.setText("");
        infantAge = (byte) -1;
        gender = null;
        for (View field : new View[]{childMale, childfeMale, childTrangender}) {
            field.setSelected(false);
        }
        onSave.setText(R.string.psgn_save);
        infantLayout.setVisibility(View.VISIBLE);
        addpassenger_rl.setVisibility(View.GONE);
        existingpassenger_ll.setVisibility(View.GONE);
    }

    public void onChildAgeClick() {
        selectionDialog = new CustomDialogFragment();
        selectionDialog.setShowsDialog(true);
        selectionDialog.show(getActivity().getSupportFragmentManager(), "");
        selectionDialog.setCancelable(true);
        getActivity().getSupportFragmentManager().executePendingTransactions();
        CustomAdapter adapter = new CustomAdapter(getContext(), ageOptions, new OnSelectionListener() {
            @Override
            public void onItemSelected(String item) {
                selectionDialog.dismiss();
                childAge.setText(item);
                // The options are "Below 1 Year" (0), then 1, 2, ...: an option's index is its age.
                infantAge = (byte) ageOptions.indexOf(item);
            }
        });
        selectionDialog.getTitleView().setText("Infant Age");
        selectionDialog.getListView().setAdapter(adapter);
    }

    /**
     * Save on the infant form: a new infant, added or replacing the one being edited.
     */
    public void onSaveInfantClick() {
        // The name is checked first, then the age, then the gender, and only the first failure is
        // shown, in an alert.
        String name = childPassengerName.getText().toString().replaceAll("\\s+", " ").trim();
        String check = validateNameField(name, "Infant Name");
        if (check.equals("ok") && infantAge < 0) {
            check = "Please select the age.";
        } else if (check.equals("ok") && gender == null) {
            check = "Please select gender.";
        }
        if (!check.equals("ok")) {
            DialogHelper.buildAlert(getActivity(), check, "OK", null).show();
            return;
        }
        infantForm = new InfantDetail();
        // While editing, the infant keeps its serial, so savePassenger writes it back at that
        // position.
        if (editMode) {
            infantForm.setInfantSerialNumber(editingPassenger.getPassengerSerialNumber());
        }
        infantForm.setName(name);
        infantForm.setAge(infantAge);
        infantForm.setGender(gender);
        savePassenger("infantPsgn");
        editMode = false;
        infantLayout.setVisibility(View.GONE);
    }

    /**
     * A gender view of either form: it is marked and sets the gender.
     */
    public void onGenderClick(View view) {
        // Each gender view is mapped to a code: male views give "M", female views give "F", and
        // any other view gives "T". Only the tapped view stays selected.
        gender = view == male || view == childMale ? "M" : view == feMale || view == childfeMale ? "F" : "T";
        for (View field : new View[]{male, feMale, transGender, childMale, childfeMale, childTrangender}) {
            field.setSelected(field == view);
        }
        // Only the adult form's gender group changes the senior option.
        if (view.getParent() == genderGroup) {
            updateSeniorCitizenConcession();
        }
    }

    /**
     * Shows the master passengers handed in, to choose from; submit adds the chosen ones.
     */
    public void onAddMasterPassengerClick() {
        // The shared DialogHelper rows are added once, so selections made here stay on those same
        // objects.
        if (masterPassengers.isEmpty()) {
            masterPassengers.addAll(DialogHelper.masterPassengerModels);
        }
        masterpassengetList.setLayoutManager(new LinearLayoutManager(getContext()));
        masterPassengerAdapter = new MasterPassengerViewHolder(appContext, masterPassengers, masterPsgnListener);
        masterpassengetList.setAdapter(masterPassengerAdapter);
        existingpassenger_ll.setVisibility(View.VISIBLE);
        addpassenger_rl.setVisibility(View.GONE);
        infantLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_boarding_station_select)
    public void onBoardingStationClick() {
        // Each tap toggles the station list open or closed.
        int shown = selectstation_ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        selectstation_ll.setVisibility(shown);
        boardingStnView.setVisibility(shown);
    }

    @OnFocusChange({R.id.et_pincode, R.id.et_psgn_pincode})
    public void onPinCodeFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        // The GST PIN updates the state and city, and the passenger PIN also updates the post
        // office view.
        if (view.getId() == R.id.et_pincode) {
            lookupPincode(pinCode, state, city, null, true);
        } else {
            lookupPincode(et_psgn_pincode, et_state, et_city_town, et_post_office, false);
        }
    }
}
