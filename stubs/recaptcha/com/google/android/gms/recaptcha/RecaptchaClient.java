package com.google.android.gms.recaptcha;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * STAND-IN for the reCAPTCHA SDK's client, which is not served here (README, "Stand-ins"). init
 * gives a handle for the site key, execute a token for the action with an open handle, close
 * closes the handle; each answers with a completed Task. No server is asked.
 */
public class RecaptchaClient {
    private final Context context;

    RecaptchaClient(Context context) {
        this.context = context;
    }

    public Task<RecaptchaHandle> init(String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("no site key"));
        }
        return Tasks.forResult(new RecaptchaHandle(siteKey, context.getPackageName()));
    }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        if (handle == null || handle.closed) {
            return Tasks.forException(new IllegalStateException("reCAPTCHA handle not initialised"));
        }
        // The token is made here from the action name and a UUID, whereas the real SDK gets it
        // from Google's servers.
        return Tasks.forResult(new RecaptchaResultData(action.getActionType().name + ":" + UUID.randomUUID()));
    }

    public Task<Boolean> close(RecaptchaHandle handle) {
        if (handle == null) {
            return Tasks.forResult(false);
        }
        handle.closed = true;
        return Tasks.forResult(true);
    }
}
