/*
 * A serializable, mutable record of one infant's serial number, name, age and gender. Each field
 * has a plain getter and setter with no checks.
 */
package unnamed;

import java.io.Serializable;

/**
 * An infant travelling without a berth of its own.
 */
public class InfantDetail implements Serializable {
    /**
     * Boxed Short and Byte let an unset serial number or age read null rather than 0.
     */
    private Short infantSerialNumber;
    private String name;
    private Byte age;
    private String gender;

    public Short getInfantSerialNumber() { return infantSerialNumber; }
    public void setInfantSerialNumber(Short infantSerialNumber) { this.infantSerialNumber = infantSerialNumber; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Byte getAge() { return age; }
    public void setAge(Byte age) { this.age = age; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
}
