/*
 * Checked exception that a callback throws when it has no implementation; it carries only a
 * message.
 */
package com.google.android.gms.recaptcha.internal;

public class CallbackNotImplementedException extends Exception {
  public CallbackNotImplementedException(String message) {
    super(message);
  }
}
