/*
 * An immutable key and value pair of a payment call's form, which Jackson builds from a JSON
 * object's key and value fields.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One form parameter (key and value) of a payment call.
 */
public class FormParam {
    private final String key;
    private final String value;

    /**
     * Jackson passes each JSON field to the argument its annotation names.
     */
    @JsonCreator
    public FormParam(@JsonProperty("key") String key, @JsonProperty("value") String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
