/*
 * Turns clicks on the bound view into calls to the fragment's onPostOfficeClick, with
 * butterknife's DebouncingOnClickListener filtering out rapid repeat clicks before doClick runs.
 */
package cris.org.in.ima.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PostOfficeClickListener extends DebouncingOnClickListener {
  public final UpdateProfileFragment2 target;

  public PostOfficeClickListener(UpdateProfileFragment2 target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onPostOfficeClick(view);
  }
}
