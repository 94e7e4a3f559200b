/*
 * Binds the views of the fragment_faq layout to typed, final fields so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate overloads,
 * which both end in bind, or passes an already inflated root straight to bind. bind resolves ten
 * child views in a fixed order and builds the binding only when all of them exist. The first
 * absent view aborts it with a NullPointerException naming that view's resource. The instance
 * holds nothing beyond the references taken at bind time.
 */
package app.obtetor.audiobooks.feature.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.faq.R;

public final class FragmentFaqBinding implements ViewBinding {
  /**
   * Root of the layout, typed as LinearLayout because bind casts the view it receives to that
   * class; it stays private and is reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View faqBottomDividerView;

  @NonNull
  public final LinearLayout faqBottomMessageLinearLayout;

  @NonNull
  public final TextView faqBottomMessagePrefixTextView;

  @NonNull
  public final TextView faqBottomMessageTextView;

  @NonNull
  public final ConstraintLayout faqContentLayout;

  @NonNull
  public final ImageView faqFragmentToolbarBackArrowImageView;

  @NonNull
  public final AppCompatTextView faqFragmentToolbarTitleTextView;

  @NonNull
  public final RecyclerView faqRecyclerView;

  @NonNull
  public final AppCompatEditText faqSearchContentEditText;

  @NonNull
  public final ConstraintLayout faqSearchLayout;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor itself only stores references.
   */
  private FragmentFaqBinding(@NonNull LinearLayout rootView, @NonNull View faqBottomDividerView,
      @NonNull LinearLayout faqBottomMessageLinearLayout,
      @NonNull TextView faqBottomMessagePrefixTextView, @NonNull TextView faqBottomMessageTextView,
      @NonNull ConstraintLayout faqContentLayout,
      @NonNull ImageView faqFragmentToolbarBackArrowImageView,
      @NonNull AppCompatTextView faqFragmentToolbarTitleTextView,
      @NonNull RecyclerView faqRecyclerView, @NonNull AppCompatEditText faqSearchContentEditText,
      @NonNull ConstraintLayout faqSearchLayout) {
    this.rootView = rootView;
    this.faqBottomDividerView = faqBottomDividerView;
    this.faqBottomMessageLinearLayout = faqBottomMessageLinearLayout;
    this.faqBottomMessagePrefixTextView = faqBottomMessagePrefixTextView;
    this.faqBottomMessageTextView = faqBottomMessageTextView;
    this.faqContentLayout = faqContentLayout;
    this.faqFragmentToolbarBackArrowImageView = faqFragmentToolbarBackArrowImageView;
    this.faqFragmentToolbarTitleTextView = faqFragmentToolbarTitleTextView;
    this.faqRecyclerView = faqRecyclerView;
    this.faqSearchContentEditText = faqSearchContentEditText;
    this.faqSearchLayout = faqSearchLayout;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root class
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent still supplies layout
    // parameters for the root. Attachment happens through addView below, so passing attachToParent
    // as true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the code after it, where id still holds the
    // id that was missing. Since lookups run in the order written, only the first missing view is
    // reported, even when several are absent.
    missingId: {
      id = R.id.faqBottomDividerView;
      // The declared local type fixes the class expected under each id; a view of a different
      // class there fails with ClassCastException instead of the missing-view error.
      View faqBottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (faqBottomDividerView == null) {
        break missingId;
      }

      id = R.id.faqBottomMessageLinearLayout;
      LinearLayout faqBottomMessageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqBottomMessageLinearLayout == null) {
        break missingId;
      }

      id = R.id.faqBottomMessagePrefixTextView;
      TextView faqBottomMessagePrefixTextView = ViewBindings.findChildViewById(rootView, id);
      if (faqBottomMessagePrefixTextView == null) {
        break missingId;
      }

      id = R.id.faqBottomMessageTextView;
      TextView faqBottomMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (faqBottomMessageTextView == null) {
        break missingId;
      }

      id = R.id.faqContentLayout;
      ConstraintLayout faqContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqContentLayout == null) {
        break missingId;
      }

      id = R.id.faqFragmentToolbarBackArrowImageView;
      ImageView faqFragmentToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (faqFragmentToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.faqFragmentToolbarTitleTextView;
      AppCompatTextView faqFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (faqFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.faqRecyclerView;
      RecyclerView faqRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (faqRecyclerView == null) {
        break missingId;
      }

      id = R.id.faqSearchContentEditText;
      AppCompatEditText faqSearchContentEditText = ViewBindings.findChildViewById(rootView, id);
      if (faqSearchContentEditText == null) {
        break missingId;
      }

      id = R.id.faqSearchLayout;
      ConstraintLayout faqSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqSearchLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast still throws ClassCastException if
      // the root given to bind is not a LinearLayout.
      return new FragmentFaqBinding((LinearLayout) rootView, faqBottomDividerView,
          faqBottomMessageLinearLayout, faqBottomMessagePrefixTextView, faqBottomMessageTextView,
          faqContentLayout, faqFragmentToolbarBackArrowImageView, faqFragmentToolbarTitleTextView,
          faqRecyclerView, faqSearchContentEditText, faqSearchLayout);
    }
    // Example: if faqRecyclerView is absent but the seven views before it exist, id holds
    // R.id.faqRecyclerView, and the message ends with its resource name in package:type/entry
    // form, id/faqRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
