/*
 * Binds the front_drawer_header layout to typed fields: two spinners and a button, all under a
 * LinearLayout root. Inflation and lookup follow the same path as the other bindings here: inflate
 * creates the tree, and bind finds each child by id or throws naming the first absent one.
 */
package org.prinenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinenia.R;

public final class FrontDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner frontLocales;

  @NonNull
  public final Button frontSettingApply;

  @NonNull
  public final Spinner frontZones;

  private FrontDrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull Spinner frontLocales,
      @NonNull Button frontSettingApply, @NonNull Spinner frontZones) {
    this.rootView = rootView;
    this.frontLocales = frontLocales;
    this.frontSettingApply = frontSettingApply;
    this.frontZones = frontZones;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so parent may be null only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.front_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontDrawerHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order locales, apply button, zones; a layout lacking both spinners reports
      // frontLocales.
      id = R.id.frontLocales;
      Spinner frontLocales = ViewBindings.findChildViewById(rootView, id);
      if (frontLocales == null) {
        break missingId;
      }

      id = R.id.frontSettingApply;
      Button frontSettingApply = ViewBindings.findChildViewById(rootView, id);
      if (frontSettingApply == null) {
        break missingId;
      }

      id = R.id.frontZones;
      Spinner frontZones = ViewBindings.findChildViewById(rootView, id);
      if (frontZones == null) {
        break missingId;
      }

      // Both spinners and the button are found as descendants of the root; the root itself must be
      // a LinearLayout for this cast to succeed.
      return new FrontDrawerHeaderBinding((LinearLayout) rootView, frontLocales,
          frontSettingApply, frontZones);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
