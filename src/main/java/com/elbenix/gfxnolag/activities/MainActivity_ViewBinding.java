/*
 * Fills MainActivity's four view fields from the inflated layout, and unbind sets them back to
 * null. Each lookup gets the id, a field description and the class the view must have.
 */
package com.elbenix.gfxnolag.activities;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbenix.gfxnolag.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.profiles = Utils.findRequiredViewAsType(source, R.id.profiles, "field 'profiles'", RecyclerView.class);
    target.newProfile = Utils.findRequiredViewAsType(source, R.id.new_profile, "field 'newProfile'", Button.class);
    target.rateApp = Utils.findRequiredViewAsType(source, R.id.rate_app, "field 'rateApp'", Button.class);
    target.shareApp = Utils.findRequiredViewAsType(source, R.id.share_app, "field 'shareApp'", Button.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profiles = null;
    target.newProfile = null;
    target.rateApp = null;
    target.shareApp = null;
  }
}
