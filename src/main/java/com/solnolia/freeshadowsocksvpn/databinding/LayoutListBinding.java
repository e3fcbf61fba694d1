/*
 * Binds R.layout.layout_list to final fields for a FrameLayout and a RecyclerView. Both inflate
 * methods end in bind, which looks both views up in order and throws NullPointerException naming
 * the first missing id.
 */
package com.solnolia.freeshadowsocksvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnolia.freeshadowsocksvpn.R;

public final class LayoutListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLyout;

  @NonNull
  public final RecyclerView list;

  private LayoutListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLyout,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.frameLyout = frameLyout;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand when requested, so bind receives the
    // layout's own root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // frameLyout is checked before list, so if both are missing the message names frameLyout.
      id = R.id.frameLyout;
      FrameLayout frameLyout = ViewBindings.findChildViewById(rootView, id);
      if (frameLyout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed; a root that is not a LinearLayout then
      // throws ClassCastException.
      return new LayoutListBinding((LinearLayout) rootView, frameLyout, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
