/*
 * Binds the ad_progress layout's root and its title and message text views, so callers need no id
 * lookups. inflate creates the layout and hands it to bind. bind finds each view by id and throws,
 * naming the first one missing.
 */
package com.solnolia.freeshadowsocksvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnolia.freeshadowsocksvpn.R;

/**
 * Holds the views of ad_progress, the dialog shown while a rewarded ad loads.
 */
public final class AdProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  private AdProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_progress, parent, false);
    if (attachToParent) {
      // Added here rather than by inflate so bind gets the layout root; a null parent with
      // attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so the error after a break names the missing view.
      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new AdProgressBinding((LinearLayout) rootView, messageTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
