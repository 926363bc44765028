/*
 * Groups the type of one stored passenger. The outer class holds no state and is not Serializable.
 * Its static nested entry type is Serializable on its own, because a static nested class keeps no
 * link to an outer instance. Each entry is a mutable bean with no constructor logic or checks. Its
 * fields stay null until a setter is called.
 */
package unnamed;

import java.io.Serializable;

/**
 * The user's stored (master) passenger list.
 */
public class MasterPassengerInfo {

    /**
     * One stored passenger.
     */
    public static class MasterPassengerEntry implements Serializable {
        /**
         * No default is given to any field, so a caller reading an unfilled entry gets null from
         * every getter.
         */
        private String masterPassengerName;
        private Short age;
        private String gender;
        private String foodPreference;
        private String berthPreference;
        private String srCtznConc;
        /**
         * Calendar is mutable, and the getter returns the held object itself. A change a caller
         * makes to the returned Calendar therefore shows in this entry.
         */
        private java.util.Calendar dateOfBirth;
        private String idCardType;
        private String idCardNumber;
        /**
         * The status is held twice, as a number and as text in verificationStatusString. Nothing
         * here derives one from the other, so whoever fills an entry sets both.
         */
        private Short verificationStatus;
        private String verificationStatusString;
        /**
         * A boxed Long, so an entry with no id reads null, not 0.
         */
        private Long masterListId;

        public String getMasterPassengerName() { return masterPassengerName; }
        public void setMasterPassengerName(String masterPassengerName) { this.masterPassengerName = masterPassengerName; }
        public Short getAge() { return age; }
        public void setAge(Short age) { this.age = age; }
        public String getGender() { return gender; }
        public void setGender(String gender) { this.gender = gender; }
        public String getFoodPreference() { return foodPreference; }
        public void setFoodPreference(String foodPreference) { this.foodPreference = foodPreference; }
        public String getBerthPreference() { return berthPreference; }
        public void setBerthPreference(String berthPreference) { this.berthPreference = berthPreference; }
        public String getSrCtznConc() { return srCtznConc; }
        public void setSrCtznConc(String srCtznConc) { this.srCtznConc = srCtznConc; }
        public java.util.Calendar getDateOfBirth() { return dateOfBirth; }
        public void setDateOfBirth(java.util.Calendar dateOfBirth) { this.dateOfBirth = dateOfBirth; }
        public String getIdCardType() { return idCardType; }
        public void setIdCardType(String idCardType) { this.idCardType = idCardType; }
        public String getIdCardNumber() { return idCardNumber; }
        public void setIdCardNumber(String idCardNumber) { this.idCardNumber = idCardNumber; }
        public Short getVerificationStatus() { return verificationStatus; }
        public void setVerificationStatus(Short verificationStatus) { this.verificationStatus = verificationStatus; }
        public String getVerificationStatusString() { return verificationStatusString; }
        public void setVerificationStatusString(String verificationStatusString) { this.verificationStatusString = verificationStatusString; }
        public Long getMasterListId() { return masterListId; }
        public void setMasterListId(Long masterListId) { this.masterListId = masterListId; }
    }
}
