package com.google.android.gms.recaptcha;

/**
 * STAND-IN for the reCAPTCHA SDK's execute result, which is not served here (README,
 * "Stand-ins"): the token.
 */
public class RecaptchaResultData {
    private final String tokenResult;

    RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
