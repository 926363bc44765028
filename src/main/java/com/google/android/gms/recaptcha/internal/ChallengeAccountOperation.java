/*
 * Starts a challenge for an account and sends the outcome to a ChallengeAccountCallback. execute
 * passes the account name and a new zzc bound to this operation to zzb.zza. The static zza and zzb
 * bridges let outside code reach the private reporting methods. Success builds a
 * VerificationHandle from the response, the time sources and the site key. Errors go through
 * handleError. A null callback skips reporting, and a CallbackNotImplementedException is
 * swallowed.
 */
package com.google.android.gms.recaptcha.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.recaptcha.zzhq;
import com.google.android.gms.internal.recaptcha.zzhs;
import com.google.android.gms.recaptcha.ClientRecaptchaTimeSources;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.recaptcha.VerificationHandle;

public class ChallengeAccountOperation {

  public final String zzc;
  @VisibleForTesting public final ChallengeAccountCallback callback;
  public final RecaptchaHandle zzb_3;
  public final ClientRecaptchaTimeSources zza;

  public ChallengeAccountOperation(
      ClientRecaptchaTimeSources timeSources,
      ChallengeAccountCallback callback,
      RecaptchaHandle handle,
      String accountName) {
    this.zza = timeSources;
    this.callback = callback;
    this.zzb_3 = handle;
    this.zzc = accountName;
  }

  public void execute() {
    zzb.zza(zzc, new zzc(this));
  }

  /**
   * Five listed codes are mapped to a Status by zzo.zza. Any other code is reported as status 13
   * "Internal Error.".
   */
  private void handleError(zzhq.zzb errorStatus) {
    zzhs error = errorStatus.zza();
    switch (errorStatus.zza()) {
      case INVALID_REQUEST_TOKEN:
      case CHALLENGE_EXPIRED:
      case SITE_ONBOARDING_INCOMPLETE:
      case RECIPIENT_NOT_ALLOWED:
      case RECIPIENT_ABUSE_LIMIT_EXHAUSTED:
        reportFailure(zzo.zza(error));
        return;

      default:
        {
          reportFailure(new Status(13, "Internal Error."));
          return;
        }
    }
  }

  /**
   * The new handle takes the response, this operation's time sources and the RecaptchaHandle's
   * site key.
   */
  private void reportSuccess(zzhq.zzb response) {
    if (callback != null) {
      try {
        callback.onChallengeAccountResults(
            new Status(0),
            new VerificationHandle(response, zza, zzb_3.getSiteKey()));
      } catch (CallbackNotImplementedException e) {
      }
    }
  }

  private void reportFailure(Status status) {
    if (callback != null) {
      try {
        callback.onChallengeAccountResults(status, null);
      } catch (CallbackNotImplementedException e) {
      }
    }
  }

  /**
   * These static bridges expose the private reporting methods to other code in the package.
   */
  public static void zza(
      ChallengeAccountOperation challengeAccountOperation, zzhq.zzb response) {
    challengeAccountOperation.reportSuccess(response);
  }

  public static void zza(
      ChallengeAccountOperation challengeAccountOperation, Status status) {
    challengeAccountOperation.reportFailure(status);
  }

  public static void zzb(
      ChallengeAccountOperation challengeAccountOperation, zzhq.zzb errorStatus) {
    challengeAccountOperation.handleError(errorStatus);
  }
}
