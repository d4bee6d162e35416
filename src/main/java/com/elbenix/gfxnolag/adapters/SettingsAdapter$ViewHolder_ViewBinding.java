/*
 * Binds the three views of a settings row into a SettingsAdapter.ViewHolder and clears them again.
 * The constructor looks up each id in the row view and fails if one is missing or has the wrong
 * type. Unbind nulls the same fields and may be called only once.
 */
package com.elbenix.gfxnolag.adapters;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbenix.gfxnolag.R;

public class SettingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.ViewHolder target;

  public SettingsAdapter$ViewHolder_ViewBinding(SettingsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'description'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.item_spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    SettingsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null, because the first call cleared it, and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.spinner = null;
  }
}
