/*
 * Passes each edit of the watched text to the fragment's onPinCodeTextChanged with unchanged
 * arguments; beforeTextChanged and afterTextChanged are empty, so only the in-change notification
 * reaches the fragment.
 */
package cris.org.in.ima.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public final class PincodeTextWatcher implements TextWatcher {
  public final UpdateProfileFragment2 target;

  public PincodeTextWatcher(UpdateProfileFragment2 target) {
    this.target = target;
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count) {
    // Arguments keep TextWatcher's meaning: count new characters starting at start replaced before
    // old ones.
    target.onPinCodeTextChanged(text, start, before, count);
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public final void afterTextChanged(Editable editable) {
  }
}
