/*
 * Callback that receives the result of checking a PIN: a Status and, when one is available, a
 * VerificationResult.
 */
package com.google.android.gms.recaptcha.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.recaptcha.VerificationResult;

public interface VerifyAccountCallback {
  /**
   * Default implementation that always throws; VerifyAccountOperation catches the exception and
   * drops it.
   */
  public class zza implements VerifyAccountCallback {
    @Override
    public void onVerifyAccountResults(Status status, VerificationResult result)
        throws CallbackNotImplementedException {
      throw new CallbackNotImplementedException("onChallengeAccountResults not implemented.");
    }
  }

  void onVerifyAccountResults(Status status, VerificationResult result)
      throws CallbackNotImplementedException;
}
