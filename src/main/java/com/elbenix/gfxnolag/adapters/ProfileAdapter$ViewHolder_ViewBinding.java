/*
 * Fills one profile row's title, version and edit-button fields from the row view, and unbind sets
 * them back to null.
 */
package com.elbenix.gfxnolag.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbenix.gfxnolag.R;

public class ProfileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileAdapter.ViewHolder target;

  public ProfileAdapter$ViewHolder_ViewBinding(ProfileAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.profile_title, "field 'title'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.profile_version, "field 'version'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.profile_edit, "field 'edit'", Button.class);
  }

  @Override
  public void unbind() {
    ProfileAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.version = null;
    target.edit = null;
  }
}
