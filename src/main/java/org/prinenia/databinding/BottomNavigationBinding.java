/*
 * Wraps the bottom navigation layout, whose root is itself the BottomNavigationView, in a typed
 * binding. The inflate methods build the view and pass its root to bind, which needs no child
 * lookup.
 */
package org.prinenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.prinenia.R;

public final class BottomNavigationBinding implements ViewBinding {
  @NonNull
  private final BottomNavigationView rootView;

  @NonNull
  public final BottomNavigationView tabBottom;

  private BottomNavigationBinding(@NonNull BottomNavigationView rootView,
      @NonNull BottomNavigationView tabBottom) {
    this.rootView = rootView;
    this.tabBottom = tabBottom;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationBinding bind(@NonNull View rootView) {
    // Null is rejected up front with a message naming the parameter. A cast of null would succeed
    // and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tabBottom and rootView are the same object, since the root is the only bound view. A root of
    // another type throws ClassCastException here.
    BottomNavigationView tabBottom = (BottomNavigationView) rootView;

    return new BottomNavigationBinding((BottomNavigationView) rootView, tabBottom);
  }
}
