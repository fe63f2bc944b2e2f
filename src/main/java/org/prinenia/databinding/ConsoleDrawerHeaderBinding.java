/*
 * Gives typed access to the console drawer header: an avatar image, text views for full name, user
 * name, locale and zone, and a userInfo layout. Callers get an instance from inflate, which
 * creates the tree and forwards its root to bind, or from bind on a tree inflated elsewhere. bind
 * finds all six children by ID and throws if any is absent, so a returned binding never holds a
 * null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinenia.R;

public final class ConsoleDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView localeName;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView zoneName;

  private ConsoleDrawerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImage, @NonNull TextView fullName, @NonNull TextView localeName,
      @NonNull LinearLayout userInfo, @NonNull TextView userName, @NonNull TextView zoneName) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.fullName = fullName;
    this.localeName = localeName;
    this.userInfo = userInfo;
    this.userName = userName;
    this.zoneName = zoneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsoleDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsoleDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the header root itself; when
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.console_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsoleDrawerHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in order, and each sets id first, so the first miss breaks out with id still
    // naming that view. For example, a header lacking only localeName passes the avatarImage and
    // fullName lookups, then stops, and the message names localeName.
    missingId: {
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.localeName;
      TextView localeName = ViewBindings.findChildViewById(rootView, id);
      if (localeName == null) {
        break missingId;
      }

      id = R.id.userInfo;
      LinearLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.zoneName;
      TextView zoneName = ViewBindings.findChildViewById(rootView, id);
      if (zoneName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after all
      // children were found.
      return new ConsoleDrawerHeaderBinding((LinearLayout) rootView, avatarImage, fullName,
          localeName, userInfo, userName, zoneName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
