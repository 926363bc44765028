/*
 * Plain serializable record of one passenger, with a getter and setter for each field and no
 * checks, parsing or derived values. Most numbers and flags are boxed (Short, Long, Boolean), so
 * null means the value was never given, and a caller must test for it before unboxing;
 * passengerIcardFlag alone is a primitive boolean and reads false when unset. Several values come
 * in pairs that are kept apart, such as the two food choices and the status codes beside their
 * text, and nothing here keeps a pair in step.
 */
package cris.prs.webservices.dto;

import java.io.Serializable;

/**
 * One passenger of a booking request or a booked ticket.
 */
public class PassengerDetailDTO implements Serializable {
    private String passengerName;
    /**
     * Short covers ages up to 32767; unboxing a null age, as in int a = getPassengerAge(), throws
     * NullPointerException.
     */
    private Short passengerAge;
    private String passengerGender;
    /**
     * Boxed like the age, so an entry with no serial number holds null rather than 0.
     */
    private Short passengerSerialNumber;
    /**
     * These four flags can be true, false or null; writing if (getChildPassenger()) on a null flag
     * throws NullPointerException, so compare with Boolean.TRUE.equals(...) where null is
     * possible.
     */
    private Boolean childBerthFlag;
    private Boolean childPassenger;
    private Boolean concessionOpted;
    private Boolean forGoConcessionOpted;
    /**
     * Null until set; 0L and null are distinct values here.
     */
    private Long mpID;
    private String passengerBerthChoice;
    private String passengerCardNumber;
    private String passengerCardType;
    /**
     * The only primitive flag: it can't hold null and starts false, so a value never sent can't be
     * told apart from an explicit false.
     */
    private boolean passengerIcardFlag;
    private String passengerConcession;
    /**
     * Stored apart from foodChoice below; setting one leaves the other as it was.
     */
    private String passengerFoodChoice;
    private String passengerNationality;
    private String passengerBedrollChoice;
    private String psgnConcType;
    /**
     * A date kept as text with no format checked here, like the card expiry date below.
     */
    private String psgnConcDOB;
    private String psgnConcCardExpiryDate;
    private String psgnConcCardId;
    /**
     * A numeric status beside the text in verificationStatusString; each setter changes only its
     * own field.
     */
    private Short verificationStatus;
    private String verificationStatusString;
    /**
     * The booking-time and current status each have a short value and a details text; all four are
     * independent strings, set separately.
     */
    private String bookingStatus;
    private String bookingStatusDetails;
    private String currentStatus;
    private String currentStatusDetails;
    private String foodChoice;

    public String getPassengerName() { return passengerName; }
    public void setPassengerName(String passengerName) { this.passengerName = passengerName; }
    public Short getPassengerAge() { return passengerAge; }
    public void setPassengerAge(Short passengerAge) { this.passengerAge = passengerAge; }
    public String getPassengerGender() { return passengerGender; }
    public void setPassengerGender(String passengerGender) { this.passengerGender = passengerGender; }
    public Short getPassengerSerialNumber() { return passengerSerialNumber; }
    public void setPassengerSerialNumber(Short passengerSerialNumber) { this.passengerSerialNumber = passengerSerialNumber; }
    /**
     * The boxed Boolean getters use the get prefix; under the JavaBeans rules the is prefix
     * applies only to a primitive boolean, as with isPassengerIcardFlag.
     */
    public Boolean getChildBerthFlag() { return childBerthFlag; }
    public void setChildBerthFlag(Boolean childBerthFlag) { this.childBerthFlag = childBerthFlag; }
    public Boolean getChildPassenger() { return childPassenger; }
    public void setChildPassenger(Boolean childPassenger) { this.childPassenger = childPassenger; }
    public Boolean getConcessionOpted() { return concessionOpted; }
    public void setConcessionOpted(Boolean concessionOpted) { this.concessionOpted = concessionOpted; }
    public Boolean getForGoConcessionOpted() { return forGoConcessionOpted; }
    public void setForGoConcessionOpted(Boolean forGoConcessionOpted) { this.forGoConcessionOpted = forGoConcessionOpted; }
    public Long getMpID() { return mpID; }
    public void setMpID(Long mpID) { this.mpID = mpID; }
    public String getPassengerBerthChoice() { return passengerBerthChoice; }
    public void setPassengerBerthChoice(String passengerBerthChoice) { this.passengerBerthChoice = passengerBerthChoice; }
    public String getPassengerCardNumber() { return passengerCardNumber; }
    public void setPassengerCardNumber(String passengerCardNumber) { this.passengerCardNumber = passengerCardNumber; }
    public String getPassengerCardType() { return passengerCardType; }
    public void setPassengerCardType(String passengerCardType) { this.passengerCardType = passengerCardType; }
    /**
     * Bean tools that follow the JavaBeans rules read this as the property passengerIcardFlag.
     */
    public boolean isPassengerIcardFlag() { return passengerIcardFlag; }
    public void setPassengerIcardFlag(boolean passengerIcardFlag) { this.passengerIcardFlag = passengerIcardFlag; }
    public String getPassengerConcession() { return passengerConcession; }
    public void setPassengerConcession(String passengerConcession) { this.passengerConcession = passengerConcession; }
    public String getPassengerFoodChoice() { return passengerFoodChoice; }
    public void setPassengerFoodChoice(String passengerFoodChoice) { this.passengerFoodChoice = passengerFoodChoice; }
    public String getPassengerNationality() { return passengerNationality; }
    public void setPassengerNationality(String passengerNationality) { this.passengerNationality = passengerNationality; }
    public String getPassengerBedrollChoice() { return passengerBedrollChoice; }
    public void setPassengerBedrollChoice(String passengerBedrollChoice) { this.passengerBedrollChoice = passengerBedrollChoice; }
    public String getPsgnConcType() { return psgnConcType; }
    public void setPsgnConcType(String psgnConcType) { this.psgnConcType = psgnConcType; }
    public String getPsgnConcDOB() { return psgnConcDOB; }
    public void setPsgnConcDOB(String psgnConcDOB) { this.psgnConcDOB = psgnConcDOB; }
    public String getPsgnConcCardExpiryDate() { return psgnConcCardExpiryDate; }
    public void setPsgnConcCardExpiryDate(String psgnConcCardExpiryDate) { this.psgnConcCardExpiryDate = psgnConcCardExpiryDate; }
    public String getPsgnConcCardId() { return psgnConcCardId; }
    public void setPsgnConcCardId(String psgnConcCardId) { this.psgnConcCardId = psgnConcCardId; }
    public Short getVerificationStatus() { return verificationStatus; }
    public void setVerificationStatus(Short verificationStatus) { this.verificationStatus = verificationStatus; }
    public String getVerificationStatusString() { return verificationStatusString; }
    public void setVerificationStatusString(String verificationStatusString) { this.verificationStatusString = verificationStatusString; }
    public String getBookingStatus() { return bookingStatus; }
    public void setBookingStatus(String bookingStatus) { this.bookingStatus = bookingStatus; }
    public String getBookingStatusDetails() { return bookingStatusDetails; }
    public void setBookingStatusDetails(String bookingStatusDetails) { this.bookingStatusDetails = bookingStatusDetails; }
    public String getCurrentStatus() { return currentStatus; }
    public void setCurrentStatus(String currentStatus) { this.currentStatus = currentStatus; }
    public String getCurrentStatusDetails() { return currentStatusDetails; }
    public void setCurrentStatusDetails(String currentStatusDetails) { this.currentStatusDetails = currentStatusDetails; }
    public String getFoodChoice() { return foodChoice; }
    public void setFoodChoice(String foodChoice) { this.foodChoice = foodChoice; }
}
