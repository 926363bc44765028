/*
 * Callback that receives the outcome of a challenge request for an account: a Status and, on
 * success, a VerificationHandle.
 */
package com.google.android.gms.recaptcha.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.recaptcha.VerificationHandle;

public interface ChallengeAccountCallback {

  /**
   * Default implementation that always throws; the operations in this package catch the exception
   * and drop it.
   */
  public class zza implements ChallengeAccountCallback {
    @Override
    public void onChallengeAccountResults(Status status, VerificationHandle verificationHandle)
        throws CallbackNotImplementedException {
      throw new CallbackNotImplementedException("onChallengeAccountResults not implemented.");
    }
  }

  /**
   * On success the status is 0 with a handle; on failure the handle is null.
   */
  void onChallengeAccountResults(Status status, VerificationHandle verificationHandle)
      throws CallbackNotImplementedException;
}
