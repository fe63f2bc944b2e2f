package org.prinenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import org.prinenia.R;

/**
 * The class ActivityMainBinding holds a binding to the layout of R.layout.activity_main It contains
 * a reference to all of the Views as well as an instance of ActivityMainBinding. The binding
 * provides a safe and fast way to access the views.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** R.id.frontDrawerLayout */
  @NonNull
  public final DrawerLayout frontDrawerLayout;

  /** R.id.frontNavigationView */
  @NonNull
  public final NavigationView frontNavigationView;

  /** R.id.frontPostListViewPagerLayout */
  @NonNull
  public final FrameLayout frontPostListViewPagerLayout;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull DrawerLayout frontDrawerLayout, @NonNull NavigationView frontNavigationView,
      @NonNull FrameLayout frontPostListViewPagerLayout) {
    this.rootView = rootView;
    this.frontDrawerLayout = frontDrawerLayout;
    this.frontNavigationView = frontNavigationView;
    this.frontPostListViewPagerLayout = frontPostListViewPagerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root, which bind() needs;
    // attaching is done by hand.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first view not found in
    // this order: drawer, navigation view, pager container.
    missingId: {
      id = R.id.frontDrawerLayout;
      DrawerLayout frontDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontDrawerLayout == null) {
        break missingId;
      }

      id = R.id.frontNavigationView;
      NavigationView frontNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (frontNavigationView == null) {
        break missingId;
      }

      id = R.id.frontPostListViewPagerLayout;
      FrameLayout frontPostListViewPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontPostListViewPagerLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, frontDrawerLayout, frontNavigationView,
          frontPostListViewPagerLayout);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
