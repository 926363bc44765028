/*
 * Serializable record of one booked ticket, with plain getters and setters that neither check nor
 * convert values; every field stays null until it is set.
 */
package cris.prs.webservices.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A booked ticket: PNR, train, stations, class and its passengers.
 */
public class BookingResponseDTO implements Serializable {
    /**
     * Kept as text, like every other field here; nothing checks its length or its digits.
     */
    private String pnrNumber;
    private String trainNumber;
    private String trainName;
    private String fromStn;
    private String destStn;
    private String journeyClass;
    /**
     * Holds PassengerDetailDTO entries, which are Serializable, so the ticket serializes along
     * with its passengers; the getter returns this same list, not a copy.
     */
    private ArrayList<PassengerDetailDTO> psgnDtlList;

    public String getPnrNumber() { return pnrNumber; }
    public void setPnrNumber(String pnrNumber) { this.pnrNumber = pnrNumber; }
    public String getTrainNumber() { return trainNumber; }
    public void setTrainNumber(String trainNumber) { this.trainNumber = trainNumber; }
    public String getTrainName() { return trainName; }
    public void setTrainName(String trainName) { this.trainName = trainName; }
    public String getFromStn() { return fromStn; }
    public void setFromStn(String fromStn) { this.fromStn = fromStn; }
    public String getDestStn() { return destStn; }
    public void setDestStn(String destStn) { this.destStn = destStn; }
    public String getJourneyClass() { return journeyClass; }
    public void setJourneyClass(String journeyClass) { this.journeyClass = journeyClass; }
    public ArrayList<PassengerDetailDTO> getPsgnDtlList() { return psgnDtlList; }
    public void setPsgnDtlList(ArrayList<PassengerDetailDTO> psgnDtlList) { this.psgnDtlList = psgnDtlList; }
}
