/*
 * Binds the front empty-post layout, which has no bound child views, so the binding holds only its
 * FrameLayout root. inflate builds the tree and passes the root to bind, which just checks and
 * casts it.
 */
package org.prinenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.prinenia.R;

public final class FragmentFrontEmptyPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentFrontEmptyPostBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrontEmptyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrontEmptyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root comes back; attaching by hand needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_front_empty_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrontEmptyPostBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly, since the cast alone would accept it and produce a binding
    // whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentFrontEmptyPostBinding((FrameLayout) rootView);
  }
}
