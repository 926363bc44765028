package com.google.android.gms.recaptcha;

/**
 * STAND-IN for the reCAPTCHA SDK's action type, which is not served here (README, "Stand-ins"):
 * the action's name.
 */
public class RecaptchaActionType {
    final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }
}
