/*
 * Binds R.layout.layout_profile, whose root is a CardView, to final fields for its container, text
 * and image views. Both inflate methods end in bind. bind looks up nine children by id in a fixed
 * order and throws on the first one missing. content is not looked up but is the root cast, so
 * content and getRoot return the same object.
 */
package com.solnolia.freeshadowsocksvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnolia.freeshadowsocksvpn.R;
import com.solnolia.freeshadowsocksvpn.widget.AutoCollapseTextView;

public final class LayoutProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * The same object as rootView, set by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final CardView content;

  @NonNull
  public final AppCompatImageView edit;

  @NonNull
  public final AppCompatImageView premium;

  @NonNull
  public final ImageView serverFlag;

  /**
   * Declared as AutoCollapseTextView, so a view of another class under R.id.serverIp throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AutoCollapseTextView serverIp;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final AppCompatImageView share;

  @NonNull
  public final AppCompatImageView subscription;

  @NonNull
  public final AutoCollapseTextView traffic;

  private LayoutProfileBinding(@NonNull CardView rootView, @NonNull LinearLayout container,
      @NonNull CardView content, @NonNull AppCompatImageView edit,
      @NonNull AppCompatImageView premium, @NonNull ImageView serverFlag,
      @NonNull AutoCollapseTextView serverIp, @NonNull TextView serverName,
      @NonNull AppCompatImageView share, @NonNull AppCompatImageView subscription,
      @NonNull AutoCollapseTextView traffic) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.edit = edit;
    this.premium = premium;
    this.serverFlag = serverFlag;
    this.serverIp = serverIp;
    this.serverName = serverName;
    this.share = share;
    this.subscription = subscription;
    this.traffic = traffic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and attached by hand when asked, so bind gets the card
    // itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      // container is checked first, so if it and any later view are missing, the message names
      // container.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast here, after container but before the other lookups, so a root that is not
      // a CardView throws ClassCastException even if a later view is missing. id still holds
      // R.id.container, but it is reset before the next possible break.
      CardView content = (CardView) rootView;

      id = R.id.edit;
      AppCompatImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.premium;
      AppCompatImageView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.serverFlag;
      ImageView serverFlag = ViewBindings.findChildViewById(rootView, id);
      if (serverFlag == null) {
        break missingId;
      }

      id = R.id.serverIp;
      AutoCollapseTextView serverIp = ViewBindings.findChildViewById(rootView, id);
      if (serverIp == null) {
        break missingId;
      }

      id = R.id.serverName;
      TextView serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.subscription;
      AppCompatImageView subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.traffic;
      AutoCollapseTextView traffic = ViewBindings.findChildViewById(rootView, id);
      if (traffic == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as content.
      return new LayoutProfileBinding((CardView) rootView, container, content, edit, premium,
          serverFlag, serverIp, serverName, share, subscription, traffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failing id into its resource name for the message, and throws
    // Resources.NotFoundException if the id has none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
