/*
 * Serializable record of one train from a search, with every value held as a string or a list of
 * strings, and plain getters and setters that neither parse nor check them.
 */
package cris.prs.webservices.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A train between two stations, as the train search found it.
 */
public class TrainBtwnStnsDTO implements Serializable {
    private String trainNumber;
    private String trainName;
    private String fromStnCode;
    private String toStnCode;
    /**
     * "HH:MM".
     */
    private String departureTime;
    /**
     * Stored as given; nothing here checks its format.
     */
    private String arrivalTime;
    /**
     * "h:m", or "h:m:s".
     */
    private String duration;
    /**
     * The getter returns this same list, so a caller's edits change the train record; it is null
     * until set.
     */
    private ArrayList<String> trainType;

    public String getTrainNumber() { return trainNumber; }
    public void setTrainNumber(String trainNumber) { this.trainNumber = trainNumber; }
    public String getTrainName() { return trainName; }
    public void setTrainName(String trainName) { this.trainName = trainName; }
    public String getFromStnCode() { return fromStnCode; }
    public void setFromStnCode(String fromStnCode) { this.fromStnCode = fromStnCode; }
    public String getToStnCode() { return toStnCode; }
    public void setToStnCode(String toStnCode) { this.toStnCode = toStnCode; }
    /**
     * When compared as strings, two times sort correctly only while both keep two-digit hours and
     * minutes, e.g. "09:05" before "10:00".
     */
    public String getDepartureTime() { return departureTime; }
    public void setDepartureTime(String departureTime) { this.departureTime = departureTime; }
    public String getArrivalTime() { return arrivalTime; }
    public void setArrivalTime(String arrivalTime) { this.arrivalTime = arrivalTime; }
    /**
     * Returned as stored, so a reader must handle both forms, e.g. "5:30" and "5:30:00".
     */
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public ArrayList<String> getTrainType() { return trainType; }
    public void setTrainType(ArrayList<String> trainType) { this.trainType = trainType; }
}
