/*
 * Holds typed references to the views of the user registration layout so callers can fill and read
 * the form without repeated lookups. A caller gets an instance in one of two ways. It can use an
 * inflate method, which builds the view tree and passes the new root to bind. Or it can call bind
 * directly on a tree inflated elsewhere. bind looks up every required child by ID and builds the
 * instance only when all are found; otherwise it throws. All references are final, so one binding
 * stays tied to one view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import org.prinenia.R;

public final class ActivityUserRegisterBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable by callers only through getRoot; the public fields cover
   * the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextInputEditText fullName;

  @NonNull
  public final Spinner locales;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final EditText plainPassword;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextView registerMessage;

  @NonNull
  public final LinearLayout spinnersLayout;

  @NonNull
  public final TextInputEditText userEmail;

  @NonNull
  public final TextInputEditText userName;

  @NonNull
  public final Spinner zones;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private ActivityUserRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emailLayout, @NonNull TextInputEditText fullName,
      @NonNull Spinner locales, @NonNull LinearLayout nameLayout,
      @NonNull EditText plainPassword, @NonNull Button registerButton,
      @NonNull TextView registerMessage, @NonNull LinearLayout spinnersLayout,
      @NonNull TextInputEditText userEmail, @NonNull TextInputEditText userName,
      @NonNull Spinner zones) {
    this.rootView = rootView;
    this.emailLayout = emailLayout;
    this.fullName = fullName;
    this.locales = locales;
    this.nameLayout = nameLayout;
    this.plainPassword = plainPassword;
    this.registerButton = registerButton;
    this.registerMessage = registerMessage;
    this.spinnersLayout = spinnersLayout;
    this.userEmail = userEmail;
    this.userName = userName;
    this.zones = zones;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so LayoutInflater returns this layout's own root rather
    // than the parent. The parent is still given so the root receives layout params suited to it.
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // that was not found. Lookups run in a fixed order and stop at the first miss. For example, if
    // email_layout is found but fullName is not, the block exits with id set to R.id.fullName and
    // no later lookup runs.
    missingId: {
      id = R.id.email_layout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextInputEditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.locales;
      Spinner locales = ViewBindings.findChildViewById(rootView, id);
      if (locales == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.plainPassword;
      EditText plainPassword = ViewBindings.findChildViewById(rootView, id);
      if (plainPassword == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.registerMessage;
      TextView registerMessage = ViewBindings.findChildViewById(rootView, id);
      if (registerMessage == null) {
        break missingId;
      }

      id = R.id.spinners_layout;
      LinearLayout spinnersLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnersLayout == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextInputEditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userName;
      TextInputEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.zones;
      Spinner zones = ViewBindings.findChildViewById(rootView, id);
      if (zones == null) {
        break missingId;
      }

      // Reached only when all eleven children were found; the cast assumes a ConstraintLayout root
      // and throws ClassCastException otherwise.
      return new ActivityUserRegisterBinding((ConstraintLayout) rootView, emailLayout, fullName,
          locales, nameLayout, plainPassword, registerButton, registerMessage, spinnersLayout,
          userEmail, userName, zones);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
