package com.google.android.gms.recaptcha;

import android.content.Context;

/**
 * STAND-IN for the reCAPTCHA SDK's entry point, which is not served here (README, "Stand-ins"):
 * only what the program calls. The client checks nothing with a server; see RecaptchaClient.
 */
public final class Recaptcha {

    public static RecaptchaClient getClient(Context context) {
        return new RecaptchaClient(context);
    }
}
