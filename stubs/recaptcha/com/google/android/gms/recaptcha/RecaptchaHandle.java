package com.google.android.gms.recaptcha;

/**
 * STAND-IN for the reCAPTCHA SDK's handle, which is not served here (README, "Stand-ins"): the
 * site key and app it was opened for, and whether it is closed.
 */
public class RecaptchaHandle {
    private final String siteKey;
    private final String packageName;
    boolean closed;

    RecaptchaHandle(String siteKey, String packageName) {
        this.siteKey = siteKey;
        this.packageName = packageName;
    }

    public String getSiteKey() {
        return siteKey;
    }

    @Override
    public String toString() {
        return "RecaptchaHandle(" + packageName + ", " + siteKey + (closed ? ", closed)" : ")");
    }
}
