/*
 * Checks a PIN against a VerificationHandle and reports the outcome to a VerifyAccountCallback.
 * execute rejects an invalid handle or a malformed PIN locally, without sending a request.
 * Otherwise it passes the handle's verification token, the PIN and a new zzr bound to this
 * operation to zzq.zza. Static bridges give outside code the context, the handle and the private
 * reporting methods. A PIN mismatch is still delivered with status 0, inside a VerificationResult.
 */
package com.google.android.gms.recaptcha.internal;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.recaptcha.zzhq;
import com.google.android.gms.internal.recaptcha.zzhs;
import com.google.android.gms.recaptcha.ClientRecaptchaTimeSources;
import com.google.android.gms.recaptcha.VerificationHandle;
import com.google.android.gms.recaptcha.VerificationResult;

public class VerifyAccountOperation {

  @VisibleForTesting
  public final VerifyAccountCallback callback;

  public final Context zza;
  public final String zzc;
  public final VerificationHandle zzd;
  public final ClientRecaptchaTimeSources zzb;

  public VerifyAccountOperation(
      Context context,
      ClientRecaptchaTimeSources timeSources,
      VerifyAccountCallback callback,
      String pin,
      VerificationHandle handle) {
    this.zza = context;
    this.zzb = timeSources;
    this.callback = callback;
    this.zzc = pin;
    this.zzd = handle;
  }

  public void execute() {
    // When the handle is invalid, the operation reports CHALLENGE_EXPIRED and stops before the PIN
    // is looked at.
    if (!zzd.isValid()) {
      reportFailure(zzo.zza(zzhs.CHALLENGE_EXPIRED));
      return;
    }

    // The PIN must have the expected length and consist of digits only.
    boolean invalidPin = zzc.length() != zzd.getCodeLength();

    // For example, with code length 6, "12a456" passes the length check but fails on 'a', and
    // "12345" already fails on length. An empty PIN passes only when the code length is 0, because
    // the loop then has nothing to check.
    for (char c : zzc.toCharArray()) {
      if (!Character.isDigit(c)) {
        invalidPin = true;
        break;
      }
    }

    if (invalidPin) {
      reportFailure(zzo.zza(zzhs.INVALID_PIN));
      return;
    }

    // The request is sent only after both local checks pass.
    zzq.zza(
        zzd.getVerificationToken(), zzc, new zzr(this));
  }

  /**
   * PIN_MISMATCH is not treated as a failure. The four other listed codes become failure statuses
   * through zzo.zza.
   */
  private void handleError(zzhq.zzd errorStatus) {
    Status status = zzo.zza(errorStatus.zza());
    switch (errorStatus.zza()) {
      case PIN_MISMATCH:
        // The new handle is built from the error response, so the result carries updated state
        // along with the mismatch status.
        reportResult(
            new VerificationResult(
                new VerificationHandle(errorStatus, zzb, zzd.getSiteKey()), status));
        return;

      case INVALID_PIN:
      case ATTEMPTS_EXHAUSTED:
      case INVALID_REQUEST_TOKEN:
      case CHALLENGE_EXPIRED:
        reportFailure(status);
        return;

      // Unlisted codes become status 13 "Internal Error.".
      default:
        {
          reportFailure(new Status(13, "Internal Error."));
        }
    }
  }

  private void reportResult(VerificationResult result) {
    if (callback != null) {
      try {
        callback.onVerifyAccountResults(new Status(0), result);
      } catch (CallbackNotImplementedException e) {
      }
    }
  }

  /**
   * A failure always passes a null result, so callbacks must check the status before using the
   * result.
   */
  private void reportFailure(Status status) {
    if (callback != null) {
      try {
        callback.onVerifyAccountResults(status, null);
      } catch (CallbackNotImplementedException e) {
      }
    }
  }

  /**
   * Accessors that let outside code read the private-to-package fields.
   */
  public static Context zza(VerifyAccountOperation verifyAccountOperation) {
    return verifyAccountOperation.zza;
  }

  public static VerificationHandle zzb(VerifyAccountOperation verifyAccountOperation) {
    return verifyAccountOperation.zzd;
  }

  /**
   * These static bridges expose the private reporting and error methods to other code in the
   * package.
   */
  public static void zza(
      VerifyAccountOperation verifyAccountOperation, VerificationResult result) {
    verifyAccountOperation.reportResult(result);
  }

  public static void zza(VerifyAccountOperation verifyAccountOperation, Status status) {
    verifyAccountOperation.reportFailure(status);
  }

  public static void zza(
      VerifyAccountOperation verifyAccountOperation, zzhq.zzd errorStatus) {
    verifyAccountOperation.handleError(errorStatus);
  }
}
