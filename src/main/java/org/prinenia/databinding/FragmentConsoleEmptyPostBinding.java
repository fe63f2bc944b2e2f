/*
 * Binds the console's empty-post layout, whose only bound child is the publishAPost button under a
 * LinearLayout root. inflate creates the tree and defers to bind. If the button is absent, bind
 * throws a NullPointerException naming the button's resource.
 */
package org.prinenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinenia.R;

public final class FragmentConsoleEmptyPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button publishAPost;

  private FragmentConsoleEmptyPostBinding(@NonNull LinearLayout rootView,
      @NonNull Button publishAPost) {
    this.rootView = rootView;
    this.publishAPost = publishAPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsoleEmptyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsoleEmptyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return this layout's root; attaching, when asked, is
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_console_empty_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsoleEmptyPostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break can only leave id holding R.id.publishAPost.
    missingId: {
      id = R.id.publishAPost;
      Button publishAPost = ViewBindings.findChildViewById(rootView, id);
      if (publishAPost == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException at this cast.
      return new FragmentConsoleEmptyPostBinding((LinearLayout) rootView, publishAPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
