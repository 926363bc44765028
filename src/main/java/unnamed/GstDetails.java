package unnamed;

import java.io.Serializable;

/**
 * The GST details of a booking, sent with the booking request: the GSTIN and the name and
 * address registered with it.
 */
public class GstDetails implements Serializable {
    /**
     * Public final fields: a details object never changes after it is built, so each edit needs a
     * new one.
     */
    public final String gstIn;
    public final String nameOnGst;
    public final String flat;
    public final String street;
    public final String area;
    public final String pin;
    public final String state;
    public final String city;

    /**
     * No checks are made here; any field may be null or empty, exactly as given.
     */
    public GstDetails(String gstIn, String nameOnGst, String flat, String street, String area, String pin,
                      String state, String city) {
        this.gstIn = gstIn;
        this.nameOnGst = nameOnGst;
        this.flat = flat;
        this.street = street;
        this.area = area;
        this.pin = pin;
        this.state = state;
        this.city = city;
    }
}
