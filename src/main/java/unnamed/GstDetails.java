package unnamed;

import java.io.Serializable;

/**
 * The GST details of a booking, sent with the booking request.
 */
public class GstDetails implements Serializable {
}
