/*
 * Wires the Ola Money activity's webView field to the wv_ola_payment view, failing if the layout
 * lacks it; unbind clears the field and throws if called a second time.
 */
package cris.org.in.ima.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cris.org.in.ima.prs.R;

public class OlaMoneyActivity_ViewBinding implements Unbinder {
  public OlaMoneyActivity target;

  public OlaMoneyActivity_ViewBinding(OlaMoneyActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_ola_payment, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    OlaMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
