/*
 * Relays each focus change of the bound view to the fragment's et_state_other; hasFocus is
 * dropped, so gaining and losing focus both call it.
 */
package cris.org.in.ima.fragment;

import android.view.View;

public final class OtherStateFocusListener implements View.OnFocusChangeListener {
  public final UpdateProfileFragment2 target;

  public OtherStateFocusListener(UpdateProfileFragment2 target) {
    this.target = target;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    target.et_state_other(view);
  }
}
