/*
 * Serializable holder for a list of nested entries, each holding a combined name-and-code text, a
 * date and a departure time, all as strings with plain getters and setters.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The stations of the train where the passengers may board.
 */
public class BoardingStationListDto implements Serializable {
    private ArrayList<BoardingStationEntry> boardingStationList;

    public ArrayList<BoardingStationEntry> getBoardingStationList() { return boardingStationList; }
    public void setBoardingStationList(ArrayList<BoardingStationEntry> boardingStationList) { this.boardingStationList = boardingStationList; }

    /**
     * Static, so an entry holds no link to an outer list object and serializes on its own.
     */
    public static class BoardingStationEntry implements Serializable {
        /**
         * "NAME-CODE".
         */
        private String stnNameCode;
        private String boardingDate;
        private String departureTime;

        /**
         * Returned as one string and never split here; a value such as "AGRA CANTT-AGC" carries
         * name and code together.
         */
        public String getStnNameCode() { return stnNameCode; }
        public void setStnNameCode(String stnNameCode) { this.stnNameCode = stnNameCode; }
        public String getBoardingDate() { return boardingDate; }
        public void setBoardingDate(String boardingDate) { this.boardingDate = boardingDate; }
        public String getDepartureTime() { return departureTime; }
        public void setDepartureTime(String departureTime) { this.departureTime = departureTime; }
    }
}
