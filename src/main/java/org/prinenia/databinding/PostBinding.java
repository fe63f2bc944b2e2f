/*
 * Binds the post layout, with a ConstraintLayout root, to typed fields for a featured image, a
 * title, a description and a linear layout grouping the description with the image. inflate
 * creates the view tree, and bind finds each child by id, building the binding only when every one
 * is present. The post field is not looked up: it is the root view itself, so post and getRoot
 * return the same object.
 */
package org.prinenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinenia.R;

public final class PostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView featuredImage;

  @NonNull
  public final ConstraintLayout post;

  @NonNull
  public final TextView postDesp;

  @NonNull
  public final LinearLayout postDespWithImage;

  @NonNull
  public final TextView postTitle;

  private PostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView featuredImage,
      @NonNull ConstraintLayout post, @NonNull TextView postDesp,
      @NonNull LinearLayout postDespWithImage, @NonNull TextView postTitle) {
    this.rootView = rootView;
    this.featuredImage = featuredImage;
    this.post = post;
    this.postDesp = postDesp;
    this.postDespWithImage = postDespWithImage;
    this.postTitle = postTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true the code adds it itself,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // featuredImage is checked before the root is cast, so a missing image is reported as a
      // missing view rather than as a cast failure.
      id = R.id.featuredImage;
      ImageView featuredImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredImage == null) {
        break missingId;
      }

      // No id lookup is made for post; it reuses the root, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout post = (ConstraintLayout) rootView;

      id = R.id.postDesp;
      TextView postDesp = ViewBindings.findChildViewById(rootView, id);
      if (postDesp == null) {
        break missingId;
      }

      id = R.id.postDespWithImage;
      LinearLayout postDespWithImage = ViewBindings.findChildViewById(rootView, id);
      if (postDespWithImage == null) {
        break missingId;
      }

      id = R.id.postTitle;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      // rootView is cast again, yielding the same instance already held in post, so both
      // constructor arguments refer to one view.
      return new PostBinding((ConstraintLayout) rootView, featuredImage, post, postDesp,
          postDespWithImage, postTitle);
    }
    // Reached only by a break, so id holds the first absent view's id, for example postDesp when
    // both description views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
