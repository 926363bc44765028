/*
 * Collects ad targeting values in one insertion-ordered map, each setter storing its argument
 * under a fixed key. Setting a key again replaces its value but keeps its first position, and null
 * values are stored as given.
 */
package unnamed;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The journey values that the ads are targeted by, as key and value.
 */
public class AdTargetingParams implements Serializable {
    /**
     * Public and mutable, so callers read or change the entries directly; the map's order is the
     * order in which each key was first set.
     */
    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public void setAge(String age) { values.put("age", age); }
    public void setGender(String gender) { values.put("gender", gender); }
    public void setSource(String source) { values.put("source", source); }
    public void setDestination(String destination) { values.put("destination", destination); }
    public void setArrivalDate(String arrivalDate) { values.put("arrivalDate", arrivalDate); }
    public void setDepartureDate(String departureDate) { values.put("departureDate", departureDate); }
    public void setTrainType(String trainType) { values.put("trainType", trainType); }
    /**
     * The value is stored under the key "class".
     */
    public void setjClass(String jClass) { values.put("class", jClass); }
    /**
     * The setter's name differs from its key: the value goes under "quota".
     */
    public void setQuata(String quota) { values.put("quota", quota); }
    public void setMealType(String mealType) { values.put("mealType", mealType); }
}
