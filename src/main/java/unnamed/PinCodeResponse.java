package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The service's answer to a pin code lookup: the pin's state and cities, or with a city that
 * city's post offices, or an error text.
 */
public class PinCodeResponse {
    private String error;
    private String state;
    /**
     * The lists start empty rather than null, so a response without them can still be iterated. A
     * setter given null replaces them with null.
     */
    private List<String> cityList = new ArrayList<>();
    private List<String> postOfficeList = new ArrayList<>();

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<String> getCityList() {
        return cityList;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }

    public List<String> getPostOfficeList() {
        return postOfficeList;
    }

    public void setPostOfficeList(List<String> postOfficeList) {
        this.postOfficeList = postOfficeList;
    }

    @Override
    public String toString() {
        return "PinCodeResponse{error=" + error + ", state=" + state + ", cityList=" + cityList
                + ", postOfficeList=" + postOfficeList + "}";
    }
}
