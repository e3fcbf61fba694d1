/*
 * Binds the splash layout's root and its five required children to typed fields, so callers need
 * no id lookups. inflate creates the layout and passes it to bind. bind looks up each child by id
 * and either returns a binding holding all of them or throws, naming the first one missing.
 */
package com.solnolia.freeshadowsocksvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnolia.freeshadowsocksvpn.R;

/**
 * Holds the views of activity_splash_screen: the logo and the agreement shown on a first launch.
 */
public final class ActivitySplashScreenBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts it, so the layout's top view must be a
   * FrameLayout or a ClassCastException follows.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final LinearLayout agreementlayout;

  @NonNull
  public final LinearLayout linearLogo;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUseTextView;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivitySplashScreenBinding(@NonNull FrameLayout rootView, @NonNull Button agreeButton,
      @NonNull LinearLayout agreementlayout, @NonNull LinearLayout linearLogo,
      @NonNull TextView privacyPolicy, @NonNull TextView termsOfUseTextView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.agreementlayout = agreementlayout;
    this.linearLogo = linearLogo;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUseTextView = termsOfUseTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand, so bind receives the layout's own root rather than
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was missing.
    missingId: {
      id = R.id.agreeButton;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself.
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.agreementlayout;
      LinearLayout agreementlayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementlayout == null) {
        break missingId;
      }

      id = R.id.linearLogo;
      LinearLayout linearLogo = ViewBindings.findChildViewById(rootView, id);
      if (linearLogo == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.termsOfUseTextView;
      TextView termsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTextView == null) {
        break missingId;
      }

      return new ActivitySplashScreenBinding((FrameLayout) rootView, agreeButton, agreementlayout,
          linearLogo, privacyPolicy, termsOfUseTextView);
    }
    // getResourceName gives the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
