/*
 * Binds the console post-list layout: a FrameLayout root holding a RecyclerView found by the
 * consolePostList ID. Instances come from inflate, which creates the tree and calls bind, or from
 * bind directly on an existing root.
 */
package org.prinenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinenia.R;

public final class FragmentConsolePostListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView consolePostList;

  private FragmentConsolePostListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView consolePostList) {
    this.rootView = rootView;
    this.consolePostList = consolePostList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsolePostListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsolePostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root; attaching afterwards requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_console_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsolePostListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If consolePostList is missing, the break skips construction, and the exception below reports
    // that ID's resource name.
    missingId: {
      id = R.id.consolePostList;
      RecyclerView consolePostList = ViewBindings.findChildViewById(rootView, id);
      if (consolePostList == null) {
        break missingId;
      }

      // Casting assumes a FrameLayout root; another root type throws ClassCastException.
      return new FragmentConsolePostListBinding((FrameLayout) rootView, consolePostList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
