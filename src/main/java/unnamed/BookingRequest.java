/*
 * Carries the booking as plain properties, one getter and setter pair per field, with nothing
 * checked or derived, so every setter takes null or any value and whoever fills the request keeps
 * the fields consistent. Both lists are stored and handed back as the same references, so changing
 * a list after setting it changes this request too. Boxed fields start as null and the boolean
 * flags as false until set.
 */
package unnamed;

import java.util.ArrayList;

import cris.prs.webservices.dto.PassengerDetailDTO;

/**
 * The booking that is sent to the service for its fare: passengers, infants and choices.
 */
public class BookingRequest {
    /**
     * Null until set, so a reader must check it before looping over passengers.
     */
    private ArrayList<PassengerDetailDTO> passengerList;
    /**
     * Infants are kept apart from passengerList and are likewise null until set.
     */
    private ArrayList<InfantDetail> infantList;
    /**
     * Boxed, so null means unset rather than 0; unboxing it while null throws a
     * NullPointerException.
     */
    private Short paymentType;
    /**
     * False unless set; the same holds for every boolean flag below.
     */
    private boolean moreThanOneDay;
    private String wsUserLogin;
    private String mobileNumber;
    private String ticketType;
    private String clientTransactionId;
    private String boardingStation;
    /**
     * Boxed like paymentType, so it stays null when no choice was set.
     */
    private Short reservationChoice;
    private GstDetails gstDetails;
    private boolean concessionBooking;
    /**
     * Nothing ties this flag to mainJourneyPnr: the PNR may stay null while the flag is true, or
     * be set while it is false.
     */
    private boolean connectingJourney;
    private String mainJourneyPnr;
    private boolean generalistChildConfirm;
    private boolean travelInsuranceOpted;
    private boolean autoUpgradationSelected;
    private boolean ignoreChoiceIfWl;
    private String coachId;

    /**
     * Returns the stored list itself, not a copy, so callers share it with this request.
     */
    public ArrayList<PassengerDetailDTO> getPassengerList() { return passengerList; }
    /**
     * Keeps the caller's list by reference; passing null clears it.
     */
    public void setPassengerList(ArrayList<PassengerDetailDTO> passengerList) { this.passengerList = passengerList; }
    public ArrayList<InfantDetail> getInfantList() { return infantList; }
    public void setInfantList(ArrayList<InfantDetail> infantList) { this.infantList = infantList; }
    public Short getPaymentType() { return paymentType; }
    public void setPaymentType(Short paymentType) { this.paymentType = paymentType; }
    public boolean isMoreThanOneDay() { return moreThanOneDay; }
    public void setMoreThanOneDay(boolean moreThanOneDay) { this.moreThanOneDay = moreThanOneDay; }
    public String getWsUserLogin() { return wsUserLogin; }
    public void setWsUserLogin(String wsUserLogin) { this.wsUserLogin = wsUserLogin; }
    public String getMobileNumber() { return mobileNumber; }
    public void setMobileNumber(String mobileNumber) { this.mobileNumber = mobileNumber; }
    public String getTicketType() { return ticketType; }
    public void setTicketType(String ticketType) { this.ticketType = ticketType; }
    public String getClientTransactionId() { return clientTransactionId; }
    public void setClientTransactionId(String clientTransactionId) { this.clientTransactionId = clientTransactionId; }
    public String getBoardingStation() { return boardingStation; }
    public void setBoardingStation(String boardingStation) { this.boardingStation = boardingStation; }
    public Short getReservationChoice() { return reservationChoice; }
    public void setReservationChoice(Short reservationChoice) { this.reservationChoice = reservationChoice; }
    public GstDetails getGstDetails() { return gstDetails; }
    public void setGstDetails(GstDetails gstDetails) { this.gstDetails = gstDetails; }
    public boolean isConcessionBooking() { return concessionBooking; }
    public void setConcessionBooking(boolean concessionBooking) { this.concessionBooking = concessionBooking; }
    public boolean isConnectingJourney() { return connectingJourney; }
    public void setConnectingJourney(boolean connectingJourney) { this.connectingJourney = connectingJourney; }
    public String getMainJourneyPnr() { return mainJourneyPnr; }
    public void setMainJourneyPnr(String mainJourneyPnr) { this.mainJourneyPnr = mainJourneyPnr; }
    public boolean isGeneralistChildConfirm() { return generalistChildConfirm; }
    public void setGeneralistChildConfirm(boolean generalistChildConfirm) { this.generalistChildConfirm = generalistChildConfirm; }
    public boolean isTravelInsuranceOpted() { return travelInsuranceOpted; }
    public void setTravelInsuranceOpted(boolean travelInsuranceOpted) { this.travelInsuranceOpted = travelInsuranceOpted; }
    public boolean isAutoUpgradationSelected() { return autoUpgradationSelected; }
    public void setAutoUpgradationSelected(boolean autoUpgradationSelected) { this.autoUpgradationSelected = autoUpgradationSelected; }
    public boolean isIgnoreChoiceIfWl() { return ignoreChoiceIfWl; }
    public void setIgnoreChoiceIfWl(boolean ignoreChoiceIfWl) { this.ignoreChoiceIfWl = ignoreChoiceIfWl; }
    public String getCoachId() { return coachId; }
    public void setCoachId(String coachId) { this.coachId = coachId; }
}
