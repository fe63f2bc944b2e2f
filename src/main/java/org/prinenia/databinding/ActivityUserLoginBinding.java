/*
 * Wraps activity_user_login so code working with the login form's two text inputs, their two
 * layouts, two buttons and message view uses typed fields. inflate produces the tree and delegates
 * to bind, which resolves the seven ids in a fixed order and throws on the first one absent. A
 * successful bind yields an object whose fields are all non-null and never reassigned.
 */
package org.prinenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.prinenia.R;

/**
 * The class ActivityUserLoginBinding holds a binding to the layout of
 * R.layout.activity_user_login It contains a reference to all of the Views as well as an instance of
 * ActivityUserLoginBinding. The binding provides a safe and fast way to access the views.
 */
public final class ActivityUserLoginBinding implements ViewBinding {
  /**
   * Holds the tree's root. bind casts it to ConstraintLayout, so a layout whose root is another
   * type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** R.id.login_button */
  @NonNull
  public final Button loginButton;

  /** R.id.loginMessage */
  @NonNull
  public final TextView loginMessage;

  /** R.id.plainPassword */
  @NonNull
  public final TextInputEditText plainPassword;

  /** R.id.plainPasswordLayout */
  @NonNull
  public final TextInputLayout plainPasswordLayout;

  /** R.id.registerLinkButton */
  @NonNull
  public final Button registerLinkButton;

  /** R.id.userName */
  @NonNull
  public final TextInputEditText userName;

  /** R.id.userNameLayout */
  @NonNull
  public final TextInputLayout userNameLayout;

  private ActivityUserLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginButton,
      @NonNull TextView loginMessage, @NonNull TextInputEditText plainPassword,
      @NonNull TextInputLayout plainPasswordLayout, @NonNull Button registerLinkButton,
      @NonNull TextInputEditText userName, @NonNull TextInputLayout userNameLayout) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginMessage = loginMessage;
    this.plainPassword = plainPassword;
    this.plainPasswordLayout = plainPasswordLayout;
    this.registerLinkButton = registerLinkButton;
    this.userName = userName;
    this.userNameLayout = userNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so there are no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added by hand below, so here
    // the parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Searches run top to bottom and id is set before each one, so a break leaves id pointing at
    // the first missing view. For example, if only plainPassword is absent, loginButton and
    // loginMessage are found and the message names plainPassword.
    missingId: {
      // The field is named loginButton while the id keeps its underscore, login_button.
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginMessage;
      TextView loginMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginMessage == null) {
        break missingId;
      }

      id = R.id.plainPassword;
      TextInputEditText plainPassword = ViewBindings.findChildViewById(rootView, id);
      if (plainPassword == null) {
        break missingId;
      }

      id = R.id.plainPasswordLayout;
      TextInputLayout plainPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (plainPasswordLayout == null) {
        break missingId;
      }

      id = R.id.registerLinkButton;
      Button registerLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (registerLinkButton == null) {
        break missingId;
      }

      id = R.id.userName;
      TextInputEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userNameLayout;
      TextInputLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      // Construction happens only inside the labeled block, once all seven views are found.
      return new ActivityUserLoginBinding((ConstraintLayout) rootView, loginButton, loginMessage,
          plainPassword, plainPasswordLayout, registerLinkButton, userName, userNameLayout);
    }
    // getResourceName yields the package:type/entry name of the missing id, and the message
    // carries that name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
