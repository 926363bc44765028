/*
 * Holds the service's form-fill check settings as plain properties with a getter and setter each;
 * nothing is validated, so a start time later than the end time, or negative values, are kept as
 * given.
 */
package unnamed;

/**
 * The service's minimum form-fill times (milliseconds), applied inside an active-time window
 * (minutes).
 */
public class FormFillConfig {
    /**
     * Boxed, so it is null until set and unboxing it then throws; the int fields read 0 instead.
     */
    private Integer formFillCheckEnable;
    private int formFillCheckStartTime;
    private int formFillCheckEndTime;
    private int minmCaptchaInputTime;
    private int minmPsgnInputTime;

    public Integer getFormFillCheckEnable() { return formFillCheckEnable; }
    public void setFormFillCheckEnable(Integer formFillCheckEnable) { this.formFillCheckEnable = formFillCheckEnable; }
    public int getFormFillCheckStartTime() { return formFillCheckStartTime; }
    public void setFormFillCheckStartTime(int formFillCheckStartTime) { this.formFillCheckStartTime = formFillCheckStartTime; }
    public int getFormFillCheckEndTime() { return formFillCheckEndTime; }
    public void setFormFillCheckEndTime(int formFillCheckEndTime) { this.formFillCheckEndTime = formFillCheckEndTime; }
    public int getMinmCaptchaInputTime() { return minmCaptchaInputTime; }
    public void setMinmCaptchaInputTime(int minmCaptchaInputTime) { this.minmCaptchaInputTime = minmCaptchaInputTime; }
    public int getMinmPsgnInputTime() { return minmPsgnInputTime; }
    public void setMinmPsgnInputTime(int minmPsgnInputTime) { this.minmPsgnInputTime = minmPsgnInputTime; }
}
