/*
 * Wraps the activity_post_publish layout so callers reach its eight child views through typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up every required id and constructs the binding only once all of them
 * are found. The binding holds nothing beyond these final references, so one instance stays usable
 * for as long as its view tree does.
 */
package org.prinenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinenia.R;

/**
 * The class ActivityPostPublishBinding holds a binding to the layout of
 * R.layout.activity_post_publish It contains a reference to all of the Views as well as an instance of
 * ActivityPostPublishBinding. The binding provides a safe and fast way to access the views.
 */
public final class ActivityPostPublishBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /** R.id.imageButton */
  @NonNull
  public final Button imageButton;

  /** R.id.postButton */
  @NonNull
  public final Button postButton;

  /** R.id.postContent */
  @NonNull
  public final EditText postContent;

  /** R.id.postImagesLayout */
  @NonNull
  public final LinearLayout postImagesLayout;

  /** R.id.postPublishMessage */
  @NonNull
  public final TextView postPublishMessage;

  /** R.id.postThemes */
  @NonNull
  public final Spinner postThemes;

  /** R.id.postTitle */
  @NonNull
  public final EditText postTitle;

  /** R.id.postTitleThemeLayout */
  @NonNull
  public final LinearLayout postTitleThemeLayout;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found in the tree.
   */
  private ActivityPostPublishBinding(@NonNull LinearLayout rootView, @NonNull Button imageButton,
      @NonNull Button postButton, @NonNull EditText postContent,
      @NonNull LinearLayout postImagesLayout, @NonNull TextView postPublishMessage,
      @NonNull Spinner postThemes, @NonNull EditText postTitle,
      @NonNull LinearLayout postTitleThemeLayout) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.postButton = postButton;
    this.postContent = postContent;
    this.postImagesLayout = postImagesLayout;
    this.postPublishMessage = postPublishMessage;
    this.postThemes = postThemes;
    this.postTitle = postTitle;
    this.postTitleThemeLayout = postTitleThemeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself. A given parent only
    // supplies layout parameters here, and attachment happens on the next line under the caller's
    // flag.
    View root = inflater.inflate(R.layout.activity_post_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostPublishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so on a break the id still names the first view
    // that was missing, and the ids after it are never checked.
    missingId: {
      id = R.id.imageButton;
      Button imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.postButton;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.postContent;
      EditText postContent = ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.postImagesLayout;
      LinearLayout postImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (postImagesLayout == null) {
        break missingId;
      }

      id = R.id.postPublishMessage;
      TextView postPublishMessage = ViewBindings.findChildViewById(rootView, id);
      if (postPublishMessage == null) {
        break missingId;
      }

      id = R.id.postThemes;
      Spinner postThemes = ViewBindings.findChildViewById(rootView, id);
      if (postThemes == null) {
        break missingId;
      }

      id = R.id.postTitle;
      EditText postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.postTitleThemeLayout;
      LinearLayout postTitleThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (postTitleThemeLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ActivityPostPublishBinding((LinearLayout) rootView, imageButton, postButton,
          postContent, postImagesLayout, postPublishMessage, postThemes, postTitle,
          postTitleThemeLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, a missing postTitle reports that entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
