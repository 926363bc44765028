package unnamed;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * The bank chosen for a payment and the form parameters that the service gave for paying there.
 */
public class BankDetail {
    private final int bankId;
    private final ArrayList<FormParam> paramList;

    /**
     * Jackson builds it through this constructor, as the fields are final and have no setters; a
     * missing bankId becomes 0.
     */
    @JsonCreator
    public BankDetail(@JsonProperty("bankId") int bankId, @JsonProperty("paramList") ArrayList<FormParam> paramList) {
        this.bankId = bankId;
        this.paramList = paramList;
    }

    public int getBankId() {
        return bankId;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public ArrayList<FormParam> getParamList() {
        return paramList;
    }
}
