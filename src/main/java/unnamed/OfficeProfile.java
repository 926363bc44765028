/*
 * A mutable, serializable bean of the user's office address. Every field has a plain getter and
 * setter with no checks. Nothing here ties the country id to which group of address fields is
 * filled, so the caller decides which to set. toString joins all eleven fields into one line for
 * logging.
 */
package unnamed;

import java.io.Serializable;

/**
 * The user's office address, as the profile screens show it and the service stores it. Country
 * 94 (India) uses pin code, city, state and post office; other countries use otherCity and
 * otherState.
 */
public class OfficeProfile implements Serializable {
    private String off_Address;
    private String off_Street;
    /**
     * Kept as text, so the pin code is stored exactly as given, leading zeros included.
     */
    private String off_PinCode;
    private String off_LandlineNumber;
    private String off_City;
    private String off_State;
    /**
     * The country is held both by name and by id. The setters never derive one from the other, so
     * the two agree only if the caller sets both.
     */
    private String off_countryName;
    /**
     * A boxed Short, so an unset id is null. Comparing it with an int unboxes it and throws
     * NullPointerException while it is unset.
     */
    private Short off_CountryId;
    private String off_PostOffice;
    private String off_otherCity;
    private String off_otherState;

    public String getOff_Address() {
        return off_Address;
    }

    public void setOff_Address(String address) {
        off_Address = address;
    }

    public String getOff_Street() {
        return off_Street;
    }

    public void setOff_Street(String street) {
        off_Street = street;
    }

    public String getOff_PinCode() {
        return off_PinCode;
    }

    public void setOff_PinCode(String pinCode) {
        off_PinCode = pinCode;
    }

    public String getOff_LandlineNumber() {
        return off_LandlineNumber;
    }

    public void setOff_LandlineNumber(String landlineNumber) {
        off_LandlineNumber = landlineNumber;
    }

    public String getOff_City() {
        return off_City;
    }

    public void setOff_City(String city) {
        off_City = city;
    }

    public String getOff_State() {
        return off_State;
    }

    public void setOff_State(String state) {
        off_State = state;
    }

    public String getOff_countryName() {
        return off_countryName;
    }

    public void setOff_countryName(String countryName) {
        off_countryName = countryName;
    }

    public Short getOff_CountryId() {
        return off_CountryId;
    }

    public void setOff_CountryId(Short countryId) {
        off_CountryId = countryId;
    }

    public String getOff_PostOffice() {
        return off_PostOffice;
    }

    public void setOff_PostOffice(String postOffice) {
        off_PostOffice = postOffice;
    }

    public String getOff_otherCity() {
        return off_otherCity;
    }

    public void setOff_otherCity(String otherCity) {
        off_otherCity = otherCity;
    }

    public String getOff_otherState() {
        return off_otherState;
    }

    public void setOff_otherState(String otherState) {
        off_otherState = otherState;
    }

    /**
     * Prints the country as name followed by id in brackets. For example, name India with id 94
     * gives "country=India (94)". String concatenation shows any unset field as null.
     */
    @Override
    public String toString() {
        return "OfficeProfile{address=" + off_Address + ", street=" + off_Street + ", pinCode=" + off_PinCode
                + ", landline=" + off_LandlineNumber + ", city=" + off_City + ", state=" + off_State
                + ", country=" + off_countryName + " (" + off_CountryId + "), postOffice=" + off_PostOffice
                + ", otherCity=" + off_otherCity + ", otherState=" + off_otherState + "}";
    }
}
