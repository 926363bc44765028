package unnamed;

import java.io.Serializable;

/**
 * A fare answer of the service: the total fare, or the error message.
 */
public class FareResult implements Serializable {
    private String errorMessage;
    /**
     * Boxed: null when the answer gave no fare, so unboxing it needs a check first.
     */
    private Double totalFare;

    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public Double getTotalFare() { return totalFare; }
    public void setTotalFare(Double totalFare) { this.totalFare = totalFare; }
}
