/*
 * Binds the fragment_post_view layout to typed fields: a web view for content, a title text view,
 * a QR code image and the linear layout around it. Both inflate overloads end in the
 * three-argument one, which inflates the layout and passes the root to bind. bind looks up each
 * child by id and builds the binding only when all four are present; otherwise it throws. Each
 * binding is tied to the one view tree it was built from.
 */
package org.prinenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.prinenia.R;

public final class FragmentPostViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView fragmentPostContent;

  @NonNull
  public final TextView fragmentPostTitle;

  @NonNull
  public final ImageView fragmentQrCode;

  @NonNull
  public final LinearLayout qrCodeViewGroup;

  private FragmentPostViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView fragmentPostContent, @NonNull TextView fragmentPostTitle,
      @NonNull ImageView fragmentQrCode, @NonNull LinearLayout qrCodeViewGroup) {
    this.rootView = rootView;
    this.fragmentPostContent = fragmentPostContent;
    this.fragmentPostTitle = fragmentPostTitle;
    this.fragmentQrCode = fragmentQrCode;
    this.qrCodeViewGroup = qrCodeViewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to resolve against, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. When attachToParent is
    // true, parent must be non-null or the addView call fails.
    View root = inflater.inflate(R.layout.fragment_post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first is reported:
      // with both the title and QR code missing, the message names fragmentPostTitle.
      id = R.id.fragmentPostContent;
      WebView fragmentPostContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPostContent == null) {
        break missingId;
      }

      id = R.id.fragmentPostTitle;
      TextView fragmentPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPostTitle == null) {
        break missingId;
      }

      id = R.id.fragmentQrCode;
      ImageView fragmentQrCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentQrCode == null) {
        break missingId;
      }

      id = R.id.qrCodeViewGroup;
      LinearLayout qrCodeViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeViewGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException even after all four children are found.
      return new FragmentPostViewBinding((LinearLayout) rootView, fragmentPostContent,
          fragmentPostTitle, fragmentQrCode, qrCodeViewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
