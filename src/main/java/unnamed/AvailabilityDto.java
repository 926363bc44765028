package unnamed;

import java.io.Serializable;

/**
 * The availability of the chosen class on the journey date.
 */
public class AvailabilityDto implements Serializable {
    /**
     * "dd-MM-yyyy".
     */
    private String availablityDate;
    /**
     * For example "AVAILABLE-0045", "RAC 12", "GNWL 23/WL 10".
     */
    private String availablityStatus;
    /**
     * 1 when the berths are available to book.
     */
    private int availablityType;

    /**
     * The date is returned as text in the form above, not parsed.
     */
    public String getAvailablityDate() { return availablityDate; }
    public void setAvailablityDate(String availablityDate) { this.availablityDate = availablityDate; }
    public String getAvailablityStatus() { return availablityStatus; }
    public void setAvailablityStatus(String availablityStatus) { this.availablityStatus = availablityStatus; }
    /**
     * An int, so it reads 0 until set, never the bookable 1 by default.
     */
    public int getAvailablityType() { return availablityType; }
    public void setAvailablityType(int availablityType) { this.availablityType = availablityType; }
}
