/*
 * Gives typed access to the front post-list pager layout: a TabLayout and a ViewPager2 under a
 * LinearLayout root. inflate creates the tree and defers to bind, which looks up the tab layout
 * first, then the pager, and throws naming the first one missing. The binding only hands out the
 * two views; nothing here links the tabs to the pager's pages.
 */
package org.prinenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.prinenia.R;

public final class FragmentFrontPostListViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout postListTabLayout;

  @NonNull
  public final ViewPager2 postListViewPager;

  private FragmentFrontPostListViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout postListTabLayout, @NonNull ViewPager2 postListViewPager) {
    this.rootView = rootView;
    this.postListTabLayout = postListTabLayout;
    this.postListViewPager = postListViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrontPostListViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrontPostListViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root rather than the parent; a
    // requested attach then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_front_post_list_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFrontPostListViewPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because postListTabLayout is looked up first, a layout missing both views reports only
    // postListTabLayout.
    missingId: {
      id = R.id.postListTabLayout;
      TabLayout postListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (postListTabLayout == null) {
        break missingId;
      }

      id = R.id.postListViewPager;
      ViewPager2 postListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (postListViewPager == null) {
        break missingId;
      }

      // Reached only when both views were found; a root other than LinearLayout throws
      // ClassCastException.
      return new FragmentFrontPostListViewPagerBinding((LinearLayout) rootView, postListTabLayout,
          postListViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
