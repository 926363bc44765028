/*
 * Serializable store of the booking rules for one train, class and quota. It holds lists of
 * allowed berth types, concession passenger types, food options and ID card types, numeric limits
 * on ages, name and passport length and passenger count, a GSTIN pattern, the payment options and
 * a set of feature flags. It only holds the values; nothing here checks one against another or
 * applies them. Every limit and flag is a primitive, so one that was never set reads 0 or false
 * rather than null, while the lists, strings and payment option stay null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The booking rules of a train, class and quota, given with the fare.
 */
public class BookingConfig implements Serializable {
    /**
     * The list fields are null until set, and their getters hand out the stored list itself.
     */
    private ArrayList<String> applicableBerthTypes;
    /**
     * An int rather than a boolean; this class gives its values no meaning.
     */
    private int captureAddress;
    private ArrayList<String> concessionalPassengerType;
    private ArrayList<String> foodDetails;
    /**
     * A regular expression kept as text; using it means compiling it, e.g.
     * Pattern.compile(getGstinPattern()), which throws on a null or malformed pattern.
     */
    private String gstinPattern;
    /**
     * Whole-year limits; an unset value is 0, so a test like age <= getMaxPassengerAge() fails for
     * any passenger older than 0, e.g. 30 <= 0 is false.
     */
    private int maxChildAge;
    private int maxNameLength;
    private int maxPassengerAge;
    private int maxPassportLength;
    /**
     * 0 when unset, which a count check against it would read as no passengers allowed.
     */
    private int maxPassengers;
    private int minPassengerAge;
    /**
     * The one nested rule object; it may be null, while the int and boolean rules cannot.
     */
    private PaymentOptionConfig paymentOption;
    /**
     * The senior citizen ages of men, women and transgender passengers.
     */
    private int srctznAge;
    private int srctnwAge;
    private int srctzTAge;
    private ArrayList<String> validIdCardTypes;
    /**
     * An int flag like captureAddress, with no meaning given to its values here.
     */
    private int uidVerificationPsgnInputFlag;
    private String travelInsuranceFareMsg;
    /**
     * A boolean that is left out when the object is filled reads false, so absent and switched off
     * look the same.
     */
    private boolean bedRollFlagEnabled;
    private boolean childBerthMandatory;
    private boolean foodChoiceEnabled;
    private boolean lowerBerthApplicable;
    private boolean seniorCitizenApplicable;
    private boolean travelInsuranceEnabled;

    /**
     * Returns the stored list, not a copy, so a caller that edits it changes this config.
     */
    public ArrayList<String> getApplicableBerthTypes() { return applicableBerthTypes; }
    public void setApplicableBerthTypes(ArrayList<String> applicableBerthTypes) { this.applicableBerthTypes = applicableBerthTypes; }
    public int getCaptureAddress() { return captureAddress; }
    public void setCaptureAddress(int captureAddress) { this.captureAddress = captureAddress; }
    public ArrayList<String> getConcessionalPassengerType() { return concessionalPassengerType; }
    public void setConcessionalPassengerType(ArrayList<String> concessionalPassengerType) { this.concessionalPassengerType = concessionalPassengerType; }
    public ArrayList<String> getFoodDetails() { return foodDetails; }
    public void setFoodDetails(ArrayList<String> foodDetails) { this.foodDetails = foodDetails; }
    public String getGstinPattern() { return gstinPattern; }
    public void setGstinPattern(String gstinPattern) { this.gstinPattern = gstinPattern; }
    public int getMaxChildAge() { return maxChildAge; }
    public void setMaxChildAge(int maxChildAge) { this.maxChildAge = maxChildAge; }
    public int getMaxNameLength() { return maxNameLength; }
    public void setMaxNameLength(int maxNameLength) { this.maxNameLength = maxNameLength; }
    public int getMaxPassengerAge() { return maxPassengerAge; }
    public void setMaxPassengerAge(int maxPassengerAge) { this.maxPassengerAge = maxPassengerAge; }
    public int getMaxPassportLength() { return maxPassportLength; }
    public void setMaxPassportLength(int maxPassportLength) { this.maxPassportLength = maxPassportLength; }
    public int getMaxPassengers() { return maxPassengers; }
    public void setMaxPassengers(int maxPassengers) { this.maxPassengers = maxPassengers; }
    public int getMinPassengerAge() { return minPassengerAge; }
    public void setMinPassengerAge(int minPassengerAge) { this.minPassengerAge = minPassengerAge; }
    public PaymentOptionConfig getPaymentOption() { return paymentOption; }
    public void setPaymentOption(PaymentOptionConfig paymentOption) { this.paymentOption = paymentOption; }
    public int getSrctznAge() { return srctznAge; }
    public void setSrctznAge(int srctznAge) { this.srctznAge = srctznAge; }
    public int getSrctnwAge() { return srctnwAge; }
    public void setSrctnwAge(int srctnwAge) { this.srctnwAge = srctnwAge; }
    public int getSrctzTAge() { return srctzTAge; }
    public void setSrctzTAge(int srctzTAge) { this.srctzTAge = srctzTAge; }
    public ArrayList<String> getValidIdCardTypes() { return validIdCardTypes; }
    public void setValidIdCardTypes(ArrayList<String> validIdCardTypes) { this.validIdCardTypes = validIdCardTypes; }
    public int getUidVerificationPsgnInputFlag() { return uidVerificationPsgnInputFlag; }
    public void setUidVerificationPsgnInputFlag(int uidVerificationPsgnInputFlag) { this.uidVerificationPsgnInputFlag = uidVerificationPsgnInputFlag; }
    public String getTravelInsuranceFareMsg() { return travelInsuranceFareMsg; }
    public void setTravelInsuranceFareMsg(String travelInsuranceFareMsg) { this.travelInsuranceFareMsg = travelInsuranceFareMsg; }
    /**
     * Named with is because the field is a primitive boolean; JavaBeans tools read the property as
     * bedRollFlagEnabled.
     */
    public boolean isBedRollFlagEnabled() { return bedRollFlagEnabled; }
    public void setBedRollFlagEnabled(boolean bedRollFlagEnabled) { this.bedRollFlagEnabled = bedRollFlagEnabled; }
    public boolean isChildBerthMandatory() { return childBerthMandatory; }
    public void setChildBerthMandatory(boolean childBerthMandatory) { this.childBerthMandatory = childBerthMandatory; }
    public boolean isFoodChoiceEnabled() { return foodChoiceEnabled; }
    public void setFoodChoiceEnabled(boolean foodChoiceEnabled) { this.foodChoiceEnabled = foodChoiceEnabled; }
    public boolean isLowerBerthApplicable() { return lowerBerthApplicable; }
    public void setLowerBerthApplicable(boolean lowerBerthApplicable) { this.lowerBerthApplicable = lowerBerthApplicable; }
    public boolean isSeniorCitizenApplicable() { return seniorCitizenApplicable; }
    public void setSeniorCitizenApplicable(boolean seniorCitizenApplicable) { this.seniorCitizenApplicable = seniorCitizenApplicable; }
    public boolean isTravelInsuranceEnabled() { return travelInsuranceEnabled; }
    public void setTravelInsuranceEnabled(boolean travelInsuranceEnabled) { this.travelInsuranceEnabled = travelInsuranceEnabled; }
}
