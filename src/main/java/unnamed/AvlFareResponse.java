package unnamed;

import java.util.ArrayList;

/**
 * The availability and fare of a class and quota, with the booking rules that apply to it.
 */
public class AvlFareResponse extends FareResult {
    /**
     * bkgCfg is null when the answer has none.
     */
    private BookingConfig bkgCfg;
    /**
     * The class and quota this availability and fare are for.
     */
    private String enqClass;
    private String quota;
    private ArrayList<InfoMessage> informationMessage;

    public BookingConfig getBkgCfg() { return bkgCfg; }
    public void setBkgCfg(BookingConfig bkgCfg) { this.bkgCfg = bkgCfg; }
    public String getEnqClass() { return enqClass; }
    public void setEnqClass(String enqClass) { this.enqClass = enqClass; }
    public String getQuota() { return quota; }
    public void setQuota(String quota) { this.quota = quota; }
    public ArrayList<InfoMessage> getInformationMessage() { return informationMessage; }
    public void setInformationMessage(ArrayList<InfoMessage> informationMessage) { this.informationMessage = informationMessage; }
}
