/*
 * Binds R.layout.layout_main, whose root is a DrawerLayout, to final fields, including the
 * project's ServiceButton and StatsBar widgets, an AdView, a NavigationView and several text
 * views. Both inflate methods end in bind. bind looks up twelve children by id in a fixed order
 * and throws on the first one missing. drawer is not looked up; it is the root cast, so drawer and
 * getRoot return the same object.
 */
package com.solnolia.freeshadowsocksvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnolia.freeshadowsocksvpn.R;
import com.solnolia.freeshadowsocksvpn.widget.ServiceButton;
import com.solnolia.freeshadowsocksvpn.widget.StatsBar;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LayoutMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * The same object as rootView, set by a cast in bind.
   */
  @NonNull
  public final DrawerLayout drawer;

  /**
   * findChildViewById is generic, so its result is cast to ServiceButton at the assignment; a view
   * of another class under R.id.fab throws ClassCastException there instead of breaking out.
   */
  @NonNull
  public final ServiceButton fab;

  @NonNull
  public final CircularProgressIndicator fabProgress;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final TextView rx;

  @NonNull
  public final TextView rxRate;

  @NonNull
  public final CoordinatorLayout snackbar;

  @NonNull
  public final StatsBar stats;

  @NonNull
  public final LinearLayout timerLay;

  @NonNull
  public final TextView tx;

  @NonNull
  public final TextView txRate;

  private LayoutMainBinding(@NonNull DrawerLayout rootView, @NonNull AdView adView,
      @NonNull DrawerLayout drawer, @NonNull ServiceButton fab,
      @NonNull CircularProgressIndicator fabProgress, @NonNull FrameLayout fragmentHolder,
      @NonNull NavigationView navigation, @NonNull TextView rx, @NonNull TextView rxRate,
      @NonNull CoordinatorLayout snackbar, @NonNull StatsBar stats, @NonNull LinearLayout timerLay,
      @NonNull TextView tx, @NonNull TextView txRate) {
    this.rootView = rootView;
    this.adView = adView;
    this.drawer = drawer;
    this.fab = fab;
    this.fabProgress = fabProgress;
    this.fragmentHolder = fragmentHolder;
    this.navigation = navigation;
    this.rx = rx;
    this.rxRate = rxRate;
    this.snackbar = snackbar;
    this.stats = stats;
    this.timerLay = timerLay;
    this.tx = tx;
    this.txRate = txRate;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then attached manually, so bind receives the
    // DrawerLayout root itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the failing id.
    int id;
    missingId: {
      // adView is checked first, so if several views are missing, it is the one named in the
      // message.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root that is not a DrawerLayout
      // throws ClassCastException even when a later view is also missing.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.fab;
      ServiceButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabProgress;
      CircularProgressIndicator fabProgress = ViewBindings.findChildViewById(rootView, id);
      if (fabProgress == null) {
        break missingId;
      }

      id = R.id.fragment_holder;
      // The Java field is fragmentHolder, but it is looked up under R.id.fragment_holder.
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.navigation;
      NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.rx;
      TextView rx = ViewBindings.findChildViewById(rootView, id);
      if (rx == null) {
        break missingId;
      }

      id = R.id.rxRate;
      TextView rxRate = ViewBindings.findChildViewById(rootView, id);
      if (rxRate == null) {
        break missingId;
      }

      id = R.id.snackbar;
      CoordinatorLayout snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      id = R.id.stats;
      StatsBar stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.timerLay;
      LinearLayout timerLay = ViewBindings.findChildViewById(rootView, id);
      if (timerLay == null) {
        break missingId;
      }

      id = R.id.tx;
      TextView tx = ViewBindings.findChildViewById(rootView, id);
      if (tx == null) {
        break missingId;
      }

      id = R.id.txRate;
      TextView txRate = ViewBindings.findChildViewById(rootView, id);
      if (txRate == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as drawer.
      return new LayoutMainBinding((DrawerLayout) rootView, adView, drawer, fab, fabProgress,
          fragmentHolder, navigation, rx, rxRate, snackbar, stats, timerLay, tx, txRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException rather than returning null, so callers never get a partly
    // bound object; getResourceName supplies the name of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
