/*
 * Binds the views of the fragment_forgot_password layout to public final fields typed by their
 * widget classes, including a Material TextInputLayout and TextInputEditText. Callers get an
 * instance by inflating through either inflate overload, both ending in bind, or by passing an
 * inflated root to bind directly. bind resolves eight child views in a fixed order and constructs
 * the binding only when all are present. The first absent view stops it with a
 * NullPointerException naming that view's resource.
 */
package app.obtetor.audiobooks.feature.forgotpassword.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.forgotpassword.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  /**
   * Private root, typed as LinearLayout because bind casts the view it receives to that class;
   * callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forgotPasswordFragmentBtnTextView;

  @NonNull
  public final ConstraintLayout forgotPasswordFragmentContentLayout;

  @NonNull
  public final TextInputEditText forgotPasswordFragmentEditText;

  @NonNull
  public final TextView forgotPasswordFragmentHeaderTextView;

  @NonNull
  public final ScrollView forgotPasswordFragmentScrollView;

  @NonNull
  public final TextInputLayout forgotPasswordFragmentTextLayout;

  @NonNull
  public final ImageView forgotPasswordFragmentToolbarBackArrowImageView;

  @NonNull
  public final AppCompatTextView forgotPasswordFragmentToolbarTitleTextView;

  /**
   * Private, so every instance passes through bind, which has already checked each view for null.
   * The parameter order must match the argument order in bind's return statement: swapping the two
   * TextView arguments, or the two ImageView-free TextView-typed ones, would still compile yet
   * wire fields to the wrong views.
   */
  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forgotPasswordFragmentBtnTextView,
      @NonNull ConstraintLayout forgotPasswordFragmentContentLayout,
      @NonNull TextInputEditText forgotPasswordFragmentEditText,
      @NonNull TextView forgotPasswordFragmentHeaderTextView,
      @NonNull ScrollView forgotPasswordFragmentScrollView,
      @NonNull TextInputLayout forgotPasswordFragmentTextLayout,
      @NonNull ImageView forgotPasswordFragmentToolbarBackArrowImageView,
      @NonNull AppCompatTextView forgotPasswordFragmentToolbarTitleTextView) {
    this.rootView = rootView;
    this.forgotPasswordFragmentBtnTextView = forgotPasswordFragmentBtnTextView;
    this.forgotPasswordFragmentContentLayout = forgotPasswordFragmentContentLayout;
    this.forgotPasswordFragmentEditText = forgotPasswordFragmentEditText;
    this.forgotPasswordFragmentHeaderTextView = forgotPasswordFragmentHeaderTextView;
    this.forgotPasswordFragmentScrollView = forgotPasswordFragmentScrollView;
    this.forgotPasswordFragmentTextLayout = forgotPasswordFragmentTextLayout;
    this.forgotPasswordFragmentToolbarBackArrowImageView = forgotPasswordFragmentToolbarBackArrowImageView;
    this.forgotPasswordFragmentToolbarTitleTextView = forgotPasswordFragmentToolbarTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches directly; when attachToParent is true, the root is added with
    // addView afterwards, which needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each break skips the return and lands on the throw below. Since lookups run in the order
    // written, only the first missing view is named, even when others are absent too.
    missingId: {
      id = R.id.forgotPasswordFragmentBtnTextView;
      TextView forgotPasswordFragmentBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFragmentBtnTextView == null) {
        break missingId;
      }

      id = R.id.forgotPasswordFragmentContentLayout;
      ConstraintLayout forgotPasswordFragmentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFragmentContentLayout == null) {
        break missingId;
      }

      id = R.id.forgotPasswordFragmentEditText;
      // The declared local type fixes the class expected under each id; a view of a different
      // class there fails with ClassCastException, not with the missing-view error.
      TextInputEditText forgotPasswordFragmentEditText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFragmentEditText == null) {
        break missingId;
      }

      id = R.id.forgotPasswordFragmentHeaderTextView;
      TextView forgotPasswordFragmentHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFragmentHeaderTextView == null) {
        break missingId;
      }

      id = R.id.forgotPasswordFragmentScrollView;
      ScrollView forgotPasswordFragmentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFragmentScrollView == null) {
        break missingId;
      }

      id = R.id.forgotPasswordFragmentTextLayout;
      TextInputLayout forgotPasswordFragmentTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFragmentTextLayout == null) {
        break missingId;
      }

      id = R.id.forgotPasswordFragmentToolbarBackArrowImageView;
      ImageView forgotPasswordFragmentToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFragmentToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.forgotPasswordFragmentToolbarTitleTextView;
      AppCompatTextView forgotPasswordFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      // The root cast runs last, after all eight children have been found, so a root that is not a
      // LinearLayout throws ClassCastException only when every child exists.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView,
          forgotPasswordFragmentBtnTextView, forgotPasswordFragmentContentLayout,
          forgotPasswordFragmentEditText, forgotPasswordFragmentHeaderTextView,
          forgotPasswordFragmentScrollView, forgotPasswordFragmentTextLayout,
          forgotPasswordFragmentToolbarBackArrowImageView,
          forgotPasswordFragmentToolbarTitleTextView);
    }
    // Example: if forgotPasswordFragmentScrollView is missing and the four views before it exist,
    // the lookups stop at the fifth, id holds R.id.forgotPasswordFragmentScrollView, and the
    // message ends with id/forgotPasswordFragmentScrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
