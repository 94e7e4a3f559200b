/*
 * Inflates the fragment_change_password layout or wraps an existing root, and resolves eleven
 * required child views into public final fields next to a LinearLayout root. Among those views are
 * three TextInputLayout and TextInputEditText pairs. Both inflate overloads funnel into bind, and
 * bind is the sole caller of the private constructor, so an instance never holds a null view. A
 * missing view or a root of another type makes bind throw instead of returning a partial binding.
 */
package app.obtetor.audiobooks.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.account.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText changeConfirmPasswordEditText;

  @NonNull
  public final TextInputLayout changeConfirmPasswordTextLayout;

  @NonNull
  public final TextInputEditText changeCurrentPasswordEditText;

  @NonNull
  public final TextInputLayout changeCurrentPasswordTextLayout;

  @NonNull
  public final TextInputEditText changeNewPasswordEditText;

  @NonNull
  public final TextInputLayout changeNewPasswordTextLayout;

  @NonNull
  public final TextView changePasswordFragmentBtnTextView;

  @NonNull
  public final ConstraintLayout changePasswordFragmentContentLayout;

  @NonNull
  public final TextView changePasswordFragmentHeaderTextView;

  @NonNull
  public final AppCompatTextView changePasswordFragmentToolbarTitleTextView;

  @NonNull
  public final ImageView changePasswordToolbarBackArrowImageView;

  /**
   * Only bind calls this, so all twelve arguments have already been found non-null or cast from
   * the root.
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText changeConfirmPasswordEditText,
      @NonNull TextInputLayout changeConfirmPasswordTextLayout,
      @NonNull TextInputEditText changeCurrentPasswordEditText,
      @NonNull TextInputLayout changeCurrentPasswordTextLayout,
      @NonNull TextInputEditText changeNewPasswordEditText,
      @NonNull TextInputLayout changeNewPasswordTextLayout,
      @NonNull TextView changePasswordFragmentBtnTextView,
      @NonNull ConstraintLayout changePasswordFragmentContentLayout,
      @NonNull TextView changePasswordFragmentHeaderTextView,
      @NonNull AppCompatTextView changePasswordFragmentToolbarTitleTextView,
      @NonNull ImageView changePasswordToolbarBackArrowImageView) {
    this.rootView = rootView;
    this.changeConfirmPasswordEditText = changeConfirmPasswordEditText;
    this.changeConfirmPasswordTextLayout = changeConfirmPasswordTextLayout;
    this.changeCurrentPasswordEditText = changeCurrentPasswordEditText;
    this.changeCurrentPasswordTextLayout = changeCurrentPasswordTextLayout;
    this.changeNewPasswordEditText = changeNewPasswordEditText;
    this.changeNewPasswordTextLayout = changeNewPasswordTextLayout;
    this.changePasswordFragmentBtnTextView = changePasswordFragmentBtnTextView;
    this.changePasswordFragmentContentLayout = changePasswordFragmentContentLayout;
    this.changePasswordFragmentHeaderTextView = changePasswordFragmentHeaderTextView;
    this.changePasswordFragmentToolbarTitleTextView = changePasswordFragmentToolbarTitleTextView;
    this.changePasswordToolbarBackArrowImageView = changePasswordToolbarBackArrowImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller is responsible for placing getRoot in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; a non-null parent is still used to create layout params for the
    // root, and adding to the parent is left to the check below.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws a NullPointerException;
      // when it is false, a null parent is accepted.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any failed lookup, control leaves this block with id set to the missing view's id and
    // falls through to the exception below.
    missingId: {
      // Lookups run in field order and stop at the first miss. If both
      // changeConfirmPasswordEditText and changeNewPasswordTextLayout were absent, only
      // changeConfirmPasswordEditText would be reported.
      id = R.id.changeConfirmPasswordEditText;
      TextInputEditText changeConfirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (changeConfirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.changeConfirmPasswordTextLayout;
      TextInputLayout changeConfirmPasswordTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeConfirmPasswordTextLayout == null) {
        break missingId;
      }

      id = R.id.changeCurrentPasswordEditText;
      TextInputEditText changeCurrentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (changeCurrentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.changeCurrentPasswordTextLayout;
      TextInputLayout changeCurrentPasswordTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeCurrentPasswordTextLayout == null) {
        break missingId;
      }

      id = R.id.changeNewPasswordEditText;
      TextInputEditText changeNewPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (changeNewPasswordEditText == null) {
        break missingId;
      }

      id = R.id.changeNewPasswordTextLayout;
      TextInputLayout changeNewPasswordTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeNewPasswordTextLayout == null) {
        break missingId;
      }

      id = R.id.changePasswordFragmentBtnTextView;
      TextView changePasswordFragmentBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordFragmentBtnTextView == null) {
        break missingId;
      }

      id = R.id.changePasswordFragmentContentLayout;
      ConstraintLayout changePasswordFragmentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordFragmentContentLayout == null) {
        break missingId;
      }

      id = R.id.changePasswordFragmentHeaderTextView;
      TextView changePasswordFragmentHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordFragmentHeaderTextView == null) {
        break missingId;
      }

      id = R.id.changePasswordFragmentToolbarTitleTextView;
      AppCompatTextView changePasswordFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.changePasswordToolbarBackArrowImageView;
      ImageView changePasswordToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordToolbarBackArrowImageView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root is cast to LinearLayout here,
      // which throws ClassCastException for any other root type.
      return new FragmentChangePasswordBinding((LinearLayout) rootView,
          changeConfirmPasswordEditText, changeConfirmPasswordTextLayout,
          changeCurrentPasswordEditText, changeCurrentPasswordTextLayout,
          changeNewPasswordEditText, changeNewPasswordTextLayout,
          changePasswordFragmentBtnTextView, changePasswordFragmentContentLayout,
          changePasswordFragmentHeaderTextView, changePasswordFragmentToolbarTitleTextView,
          changePasswordToolbarBackArrowImageView);
    }
    // Builds the message from the id's full resource name instead of its number, so the error
    // names the view entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
