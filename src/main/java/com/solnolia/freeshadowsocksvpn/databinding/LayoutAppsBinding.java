/*
 * Binds the views of R.layout.layout_apps to typed, final fields so callers can reach them without
 * their own lookups. Both inflate methods end in bind, and a caller can also pass an already
 * inflated tree to bind directly. bind finds every required child by id in a fixed order and then
 * either builds the binding or throws on the first view it cannot find, so no binding ever exists
 * with a view missing.
 */
package com.solnolia.freeshadowsocksvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnolia.freeshadowsocksvpn.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class LayoutAppsBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and handed out only through getRoot, which returns it
   * as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton btnBypass;

  @NonNull
  public final AppCompatRadioButton btnOff;

  @NonNull
  public final AppCompatRadioButton btnOn;

  @NonNull
  public final RadioGroup bypassGroup;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SearchView search;

  @NonNull
  public final CoordinatorLayout snackbar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvMode;

  /**
   * Private, so every instance comes from bind after each argument has passed its null check.
   */
  private LayoutAppsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton btnBypass, @NonNull AppCompatRadioButton btnOff,
      @NonNull AppCompatRadioButton btnOn, @NonNull RadioGroup bypassGroup,
      @NonNull RecyclerView list, @NonNull ProgressBar loading, @NonNull SearchView search,
      @NonNull CoordinatorLayout snackbar, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.btnBypass = btnBypass;
    this.btnOff = btnOff;
    this.btnOn = btnOn;
    this.bypassGroup = bypassGroup;
    this.list = list;
    this.loading = loading;
    this.search = search;
    this.snackbar = snackbar;
    this.toolbar = toolbar;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then attached by hand, so the returned view is the
    // layout's own root, which bind needs, while passing parent still lets its layout params
    // apply.
    View root = inflater.inflate(R.layout.layout_apps, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each step assigns id before its lookup and breaks out on null, so the first missing view in
    // this order is the one reported; for example, if btn_off and list are both absent, the
    // message names btn_off.
    missingId: {
      id = R.id.btn_bypass;
      // findChildViewById searches the root's child views, never the root itself, and yields null
      // when the id is absent.
      AppCompatRadioButton btnBypass = ViewBindings.findChildViewById(rootView, id);
      if (btnBypass == null) {
        break missingId;
      }

      id = R.id.btn_off;
      AppCompatRadioButton btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.btn_on;
      AppCompatRadioButton btnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnOn == null) {
        break missingId;
      }

      id = R.id.bypassGroup;
      RadioGroup bypassGroup = ViewBindings.findChildViewById(rootView, id);
      if (bypassGroup == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.snackbar;
      CoordinatorLayout snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded, so a missing view is reported
      // before a root of the wrong type would raise ClassCastException.
      return new LayoutAppsBinding((LinearLayout) rootView, btnBypass, btnOff, btnOn, bypassGroup,
          list, loading, search, snackbar, toolbar, tvMode);
    }
    // Turns the numeric id into its resource name so the message names the layout entry, e.g.
    // "com.solnolia.freeshadowsocksvpn:id/btn_on".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
