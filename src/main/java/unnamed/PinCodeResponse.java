package unnamed;

import java.util.List;

/**
 * The service's answer to a pin code: its state and cities, or an error.
 */
public class PinCodeResponse {
    private String error;
    private String state;
    private List<String> cityList;

    public String getError() { return error; }
    public void setError(String error) { this.error = error; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public List<String> getCityList() { return cityList; }
    public void setCityList(List<String> cityList) { this.cityList = cityList; }
}
