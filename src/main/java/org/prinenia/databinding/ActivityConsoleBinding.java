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
 * The class ActivityConsoleBinding holds a binding to the layout of R.layout.activity_console It
 * contains a reference to all of the Views as well as an instance of ActivityConsoleBinding. The
 * binding provides a safe and fast way to access the views.
 */
public final class ActivityConsoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** R.id.consoleDrawerLayout */
  @NonNull
  public final DrawerLayout consoleDrawerLayout;

  /** R.id.consoleFragmentLayout */
  @NonNull
  public final FrameLayout consoleFragmentLayout;

  /** R.id.consoleNavigationView */
  @NonNull
  public final NavigationView consoleNavigationView;

  private ActivityConsoleBinding(@NonNull LinearLayout rootView,
      @NonNull DrawerLayout consoleDrawerLayout, @NonNull FrameLayout consoleFragmentLayout,
      @NonNull NavigationView consoleNavigationView) {
    this.rootView = rootView;
    this.consoleDrawerLayout = consoleDrawerLayout;
    this.consoleFragmentLayout = consoleFragmentLayout;
    this.consoleNavigationView = consoleNavigationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so inflate returns its own root rather than the
    // parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_console, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so after a break it names the first missing view in
    // lookup order; later views are never checked.
    missingId: {
      id = R.id.consoleDrawerLayout;
      DrawerLayout consoleDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (consoleDrawerLayout == null) {
        break missingId;
      }

      id = R.id.consoleFragmentLayout;
      FrameLayout consoleFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (consoleFragmentLayout == null) {
        break missingId;
      }

      id = R.id.consoleNavigationView;
      NavigationView consoleNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (consoleNavigationView == null) {
        break missingId;
      }

      // Reached only when all three views were found, so no field is null. Throws
      // ClassCastException if rootView is not a LinearLayout.
      return new ActivityConsoleBinding((LinearLayout) rootView, consoleDrawerLayout,
          consoleFragmentLayout, consoleNavigationView);
    }
    // The exception carries the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
