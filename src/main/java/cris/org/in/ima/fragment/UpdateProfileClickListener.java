/*
 * Sends debounced clicks on the bound view to the fragment's updateProfileClick, which takes no
 * arguments, so unlike the city and post office listeners the clicked view is not passed on.
 */
package cris.org.in.ima.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class UpdateProfileClickListener extends DebouncingOnClickListener {
  public final UpdateProfileFragment2 target;

  public UpdateProfileClickListener(UpdateProfileFragment2 target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.updateProfileClick();
  }
}
