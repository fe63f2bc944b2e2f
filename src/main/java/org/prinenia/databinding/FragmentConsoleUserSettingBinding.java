/*
 * Exposes typed references to the console user-settings form: name, full name and email inputs,
 * locale and zone spinners, an update button and a message text. Callers get an instance from
 * inflate, which builds the tree and passes its root to bind, or from bind on an existing tree.
 * bind resolves all ten children by ID in a fixed order and throws at the first absent one. Only a
 * complete set reaches the private constructor. The fields are final, so one binding stays tied to
 * one view tree.
 */
package org.prinenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.prinenia.R;

public final class FragmentConsoleUserSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a Material TextInputLayout, unlike the LinearLayout wrappers nameUpdateLayout and
   * spinnersUpdateLayout.
   */
  @NonNull
  public final TextInputLayout emailUpdateLayout;

  @NonNull
  public final TextInputEditText fullNameUpdate;

  @NonNull
  public final Spinner localesUpdate;

  @NonNull
  public final LinearLayout nameUpdateLayout;

  @NonNull
  public final LinearLayout spinnersUpdateLayout;

  @NonNull
  public final TextInputEditText userEmailUpdate;

  @NonNull
  public final TextInputEditText userNameUpdate;

  @NonNull
  public final Button userUpdateButton;

  @NonNull
  public final TextView userUpdateMessage;

  @NonNull
  public final Spinner zonesUpdate;

  /**
   * Reachable only through bind, which supplies arguments only after checking each one is
   * non-null.
   */
  private FragmentConsoleUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout emailUpdateLayout, @NonNull TextInputEditText fullNameUpdate,
      @NonNull Spinner localesUpdate, @NonNull LinearLayout nameUpdateLayout,
      @NonNull LinearLayout spinnersUpdateLayout, @NonNull TextInputEditText userEmailUpdate,
      @NonNull TextInputEditText userNameUpdate, @NonNull Button userUpdateButton,
      @NonNull TextView userUpdateMessage, @NonNull Spinner zonesUpdate) {
    this.rootView = rootView;
    this.emailUpdateLayout = emailUpdateLayout;
    this.fullNameUpdate = fullNameUpdate;
    this.localesUpdate = localesUpdate;
    this.nameUpdateLayout = nameUpdateLayout;
    this.spinnersUpdateLayout = spinnersUpdateLayout;
    this.userEmailUpdate = userEmailUpdate;
    this.userNameUpdate = userNameUpdate;
    this.userUpdateButton = userUpdateButton;
    this.userUpdateMessage = userUpdateMessage;
    this.zonesUpdate = zonesUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsoleUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsoleUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout's own root, while the parent, if any,
    // still supplies layout params. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_console_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsoleUserSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so after a break it holds the ID of the first child
    // not found. For example, a layout without locales_update exits after fullNameUpdate succeeds.
    // The seven later lookups are skipped, and the message names locales_update.
    missingId: {
      id = R.id.email_update_layout;
      TextInputLayout emailUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailUpdateLayout == null) {
        break missingId;
      }

      id = R.id.fullNameUpdate;
      TextInputEditText fullNameUpdate = ViewBindings.findChildViewById(rootView, id);
      if (fullNameUpdate == null) {
        break missingId;
      }

      id = R.id.locales_update;
      Spinner localesUpdate = ViewBindings.findChildViewById(rootView, id);
      if (localesUpdate == null) {
        break missingId;
      }

      id = R.id.name_update_layout;
      LinearLayout nameUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameUpdateLayout == null) {
        break missingId;
      }

      id = R.id.spinners_update_layout;
      LinearLayout spinnersUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnersUpdateLayout == null) {
        break missingId;
      }

      id = R.id.userEmailUpdate;
      TextInputEditText userEmailUpdate = ViewBindings.findChildViewById(rootView, id);
      if (userEmailUpdate == null) {
        break missingId;
      }

      id = R.id.userNameUpdate;
      TextInputEditText userNameUpdate = ViewBindings.findChildViewById(rootView, id);
      if (userNameUpdate == null) {
        break missingId;
      }

      id = R.id.userUpdateButton;
      Button userUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (userUpdateButton == null) {
        break missingId;
      }

      id = R.id.userUpdateMessage;
      TextView userUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (userUpdateMessage == null) {
        break missingId;
      }

      id = R.id.zones_update;
      Spinner zonesUpdate = ViewBindings.findChildViewById(rootView, id);
      if (zonesUpdate == null) {
        break missingId;
      }

      // Runs only once all ten lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentConsoleUserSettingBinding((LinearLayout) rootView, emailUpdateLayout,
          fullNameUpdate, localesUpdate, nameUpdateLayout, spinnersUpdateLayout, userEmailUpdate,
          userNameUpdate, userUpdateButton, userUpdateMessage, zonesUpdate);
    }
    // Resolves the failed ID to its package:id/entry name so the message points at the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
