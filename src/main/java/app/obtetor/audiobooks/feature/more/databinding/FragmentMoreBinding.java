/*
 * Inflates the fragment_more layout and exposes its root ConstraintLayout, seven of its views, and
 * two included sections. Each included section is wrapped in its own binding class. Both inflate
 * overloads funnel into bind, which checks each id in a fixed order and stops at the first one it
 * cannot find. The nested bindings are built inside bind, so their own required views are checked
 * while this screen is being bound. No instance exists without every field being filled.
 */
package app.obtetor.audiobooks.feature.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.more.R;
import app.obtetor.audiobooks.library.base.databinding.IncludeHelpSectionBinding;
import app.obtetor.audiobooks.library.base.databinding.IncludeKeepInTouchBinding;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts it to ConstraintLayout, so another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moreFragmentContainerLayout;

  @NonNull
  public final TextView moreFragmentPolicyTextView;

  @NonNull
  public final NestedScrollView moreFragmentScrollView;

  @NonNull
  public final ConstraintLayout moreFragmentTermsPolicyLayout;

  @NonNull
  public final TextView moreFragmentTermsTextView;

  @NonNull
  public final AppCompatTextView moreFragmentToolbarTitleTextView;

  @NonNull
  public final RelativeLayout moreHeaderContainer;

  /**
   * A nested binding rather than a View, so the help section's children are reached through this
   * object's own fields instead of through lookups here.
   */
  @NonNull
  public final IncludeHelpSectionBinding moreTabFragmentIncludeHelpSectionLayout;

  @NonNull
  public final IncludeKeepInTouchBinding moreTabFragmentIncludeKeepInTouchSectionLayout;

  /**
   * Only bind calls this, and only once every view and both nested bindings exist.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moreFragmentContainerLayout,
      @NonNull TextView moreFragmentPolicyTextView, @NonNull NestedScrollView moreFragmentScrollView,
      @NonNull ConstraintLayout moreFragmentTermsPolicyLayout,
      @NonNull TextView moreFragmentTermsTextView,
      @NonNull AppCompatTextView moreFragmentToolbarTitleTextView,
      @NonNull RelativeLayout moreHeaderContainer,
      @NonNull IncludeHelpSectionBinding moreTabFragmentIncludeHelpSectionLayout,
      @NonNull IncludeKeepInTouchBinding moreTabFragmentIncludeKeepInTouchSectionLayout) {
    this.rootView = rootView;
    this.moreFragmentContainerLayout = moreFragmentContainerLayout;
    this.moreFragmentPolicyTextView = moreFragmentPolicyTextView;
    this.moreFragmentScrollView = moreFragmentScrollView;
    this.moreFragmentTermsPolicyLayout = moreFragmentTermsPolicyLayout;
    this.moreFragmentTermsTextView = moreFragmentTermsTextView;
    this.moreFragmentToolbarTitleTextView = moreFragmentToolbarTitleTextView;
    this.moreHeaderContainer = moreHeaderContainer;
    this.moreTabFragmentIncludeHelpSectionLayout = moreTabFragmentIncludeHelpSectionLayout;
    this.moreTabFragmentIncludeKeepInTouchSectionLayout = moreTabFragmentIncludeKeepInTouchSectionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The result stays detached and its root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only shapes layout params, and
    // the manual addView below does the attaching, so bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id first, so breaking out leaves id pointing at the missing view for
      // the error message after the block.
      id = R.id.moreFragmentContainerLayout;
      ConstraintLayout moreFragmentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentContainerLayout == null) {
        break missingId;
      }

      id = R.id.moreFragmentPolicyTextView;
      TextView moreFragmentPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentPolicyTextView == null) {
        break missingId;
      }

      id = R.id.moreFragmentScrollView;
      NestedScrollView moreFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.moreFragmentTermsPolicyLayout;
      ConstraintLayout moreFragmentTermsPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentTermsPolicyLayout == null) {
        break missingId;
      }

      id = R.id.moreFragmentTermsTextView;
      TextView moreFragmentTermsTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentTermsTextView == null) {
        break missingId;
      }

      id = R.id.moreFragmentToolbarTitleTextView;
      AppCompatTextView moreFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.moreHeaderContainer;
      RelativeLayout moreHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreHeaderContainer == null) {
        break missingId;
      }

      id = R.id.moreTabFragmentIncludeHelpSectionLayout;
      // The include's root is found as a plain View because its concrete type belongs to the
      // included layout. Only its presence is checked here.
      View moreTabFragmentIncludeHelpSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreTabFragmentIncludeHelpSectionLayout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own views. If one is missing, that call
      // throws, and the keep-in-touch include below is never looked up.
      IncludeHelpSectionBinding binding_moreTabFragmentIncludeHelpSectionLayout = IncludeHelpSectionBinding.bind(moreTabFragmentIncludeHelpSectionLayout);

      id = R.id.moreTabFragmentIncludeKeepInTouchSectionLayout;
      View moreTabFragmentIncludeKeepInTouchSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreTabFragmentIncludeKeepInTouchSectionLayout == null) {
        break missingId;
      }
      IncludeKeepInTouchBinding binding_moreTabFragmentIncludeKeepInTouchSectionLayout = IncludeKeepInTouchBinding.bind(moreTabFragmentIncludeKeepInTouchSectionLayout);

      // Reached only when all lookups and both nested binds have succeeded.
      return new FragmentMoreBinding((ConstraintLayout) rootView, moreFragmentContainerLayout,
          moreFragmentPolicyTextView, moreFragmentScrollView, moreFragmentTermsPolicyLayout,
          moreFragmentTermsTextView, moreFragmentToolbarTitleTextView, moreHeaderContainer,
          binding_moreTabFragmentIncludeHelpSectionLayout,
          binding_moreTabFragmentIncludeKeepInTouchSectionLayout);
    }
    // Only the first missing id in lookup order is named. For example, if both the scroll view and
    // the header container are absent, the message reports the scroll view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
