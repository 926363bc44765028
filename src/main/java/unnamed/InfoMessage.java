package unnamed;

import java.io.Serializable;

/**
 * A message of the service for one step of the booking, named by paramName (ADD_PASSENGER_INIT,
 * ADD_PASSENGER_BUTTON_PRESS, PAYMENT_INIT, FORGO_CONC).
 */
public class InfoMessage implements Serializable {
    /**
     * paramName picks the booking step; message is the service's text for that step.
     */
    private String paramName;
    private String message;

    public String getParamName() { return paramName; }
    public void setParamName(String paramName) { this.paramName = paramName; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
