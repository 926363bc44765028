package com.google.android.gms.recaptcha;

/**
 * STAND-IN for the reCAPTCHA SDK's action, which is not served here (README, "Stand-ins").
 */
public class RecaptchaAction {
    private final RecaptchaActionType actionType;

    public RecaptchaAction(RecaptchaActionType actionType) {
        this.actionType = actionType;
    }

    public RecaptchaActionType getActionType() {
        return actionType;
    }
}
