/*
 * Binds the fragment_reset_password layout, whose root is a LinearLayout, to nine typed fields.
 * These are a toolbar title and back-arrow image, a header, a content ConstraintLayout, a button
 * text and two password inputs, each given as both its TextInputEditText and its TextInputLayout.
 * Callers inflate the layout or pass an existing root to bind. bind resolves every field by id in
 * a fixed order and throws on the first id it cannot find, so no field of a returned binding is
 * null.
 */
package app.obtetor.audiobooks.feature.resetpassword.databinding;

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

import app.obtetor.audiobooks.feature.resetpassword.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentResetPasswordBinding implements ViewBinding {
  /**
   * The root type is LinearLayout, matching the cast in bind; getRoot returns it with that
   * narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each password field is kept as two views: text is read from the TextInputEditText, while the
   * wrapping TextInputLayout is the Material widget that shows hints and errors.
   */
  @NonNull
  public final TextInputEditText resetConfirmPasswordEditText;

  @NonNull
  public final TextInputLayout resetConfirmPasswordTextLayout;

  @NonNull
  public final TextInputEditText resetNewPasswordEditText;

  @NonNull
  public final TextInputLayout resetNewPasswordTextLayout;

  @NonNull
  public final TextView resetPasswordFragmentBtnTextView;

  @NonNull
  public final ConstraintLayout resetPasswordFragmentContentLayout;

  @NonNull
  public final TextView resetPasswordFragmentHeaderTextView;

  @NonNull
  public final AppCompatTextView resetPasswordFragmentToolbarTitleTextView;

  @NonNull
  public final ImageView resetPasswordToolbarBackArrowImageView;

  /**
   * Reached only from bind, after all nine lookups have succeeded.
   */
  private FragmentResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText resetConfirmPasswordEditText,
      @NonNull TextInputLayout resetConfirmPasswordTextLayout,
      @NonNull TextInputEditText resetNewPasswordEditText,
      @NonNull TextInputLayout resetNewPasswordTextLayout,
      @NonNull TextView resetPasswordFragmentBtnTextView,
      @NonNull ConstraintLayout resetPasswordFragmentContentLayout,
      @NonNull TextView resetPasswordFragmentHeaderTextView,
      @NonNull AppCompatTextView resetPasswordFragmentToolbarTitleTextView,
      @NonNull ImageView resetPasswordToolbarBackArrowImageView) {
    this.rootView = rootView;
    this.resetConfirmPasswordEditText = resetConfirmPasswordEditText;
    this.resetConfirmPasswordTextLayout = resetConfirmPasswordTextLayout;
    this.resetNewPasswordEditText = resetNewPasswordEditText;
    this.resetNewPasswordTextLayout = resetNewPasswordTextLayout;
    this.resetPasswordFragmentBtnTextView = resetPasswordFragmentBtnTextView;
    this.resetPasswordFragmentContentLayout = resetPasswordFragmentContentLayout;
    this.resetPasswordFragmentHeaderTextView = resetPasswordFragmentHeaderTextView;
    this.resetPasswordFragmentToolbarTitleTextView = resetPasswordFragmentToolbarTitleTextView;
    this.resetPasswordToolbarBackArrowImageView = resetPasswordToolbarBackArrowImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent; the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at the layout's own LinearLayout.
    // With true, LayoutInflater would return parent, and the later cast in bind would target the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps to the error path below; only a complete pass returns.
    missingId: {
      // Each lookup first stores its id. If resetNewPasswordEditText is missing, the two
      // confirm-password lookups succeed, and id holds resetNewPasswordEditText when the break
      // happens.
      id = R.id.resetConfirmPasswordEditText;
      TextInputEditText resetConfirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (resetConfirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.resetConfirmPasswordTextLayout;
      TextInputLayout resetConfirmPasswordTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetConfirmPasswordTextLayout == null) {
        break missingId;
      }

      id = R.id.resetNewPasswordEditText;
      TextInputEditText resetNewPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (resetNewPasswordEditText == null) {
        break missingId;
      }

      id = R.id.resetNewPasswordTextLayout;
      TextInputLayout resetNewPasswordTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetNewPasswordTextLayout == null) {
        break missingId;
      }

      id = R.id.resetPasswordFragmentBtnTextView;
      TextView resetPasswordFragmentBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordFragmentBtnTextView == null) {
        break missingId;
      }

      // The nested ConstraintLayout is itself found by id and is required, like every other child.
      id = R.id.resetPasswordFragmentContentLayout;
      ConstraintLayout resetPasswordFragmentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordFragmentContentLayout == null) {
        break missingId;
      }

      id = R.id.resetPasswordFragmentHeaderTextView;
      TextView resetPasswordFragmentHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordFragmentHeaderTextView == null) {
        break missingId;
      }

      id = R.id.resetPasswordFragmentToolbarTitleTextView;
      AppCompatTextView resetPasswordFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.resetPasswordToolbarBackArrowImageView;
      ImageView resetPasswordToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordToolbarBackArrowImageView == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout's root is another
      // type.
      return new FragmentResetPasswordBinding((LinearLayout) rootView,
          resetConfirmPasswordEditText, resetConfirmPasswordTextLayout, resetNewPasswordEditText,
          resetNewPasswordTextLayout, resetPasswordFragmentBtnTextView,
          resetPasswordFragmentContentLayout, resetPasswordFragmentHeaderTextView,
          resetPasswordFragmentToolbarTitleTextView, resetPasswordToolbarBackArrowImageView);
    }
    // Converts the failing id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
