/*
 * Inflates the fragment_change_email layout, or wraps a root that is already inflated, and exposes
 * its seven required child views as typed final fields next to the ConstraintLayout root. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor. A caller
 * therefore either gets a binding with every view present or gets an exception. Callers keep the
 * returned object and reach views through its fields instead of calling findViewById themselves.
 */
package app.obtetor.audiobooks.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public final class FragmentChangeEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout changeEmailFragmentContentLayout;

  @NonNull
  public final TextView changeEmailFragmentTextBtnTextView;

  @NonNull
  public final TextInputEditText changeEmailFragmentTextEditText;

  @NonNull
  public final TextInputLayout changeEmailFragmentTextInputLayout;

  @NonNull
  public final ImageView changeEmailFragmentToolbarBackArrowImageView;

  @NonNull
  public final AppCompatTextView changeEmailFragmentToolbarTitleTextView;

  @NonNull
  public final RelativeLayout changeEmailToolbarLayout;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null.
   */
  private FragmentChangeEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout changeEmailFragmentContentLayout,
      @NonNull TextView changeEmailFragmentTextBtnTextView,
      @NonNull TextInputEditText changeEmailFragmentTextEditText,
      @NonNull TextInputLayout changeEmailFragmentTextInputLayout,
      @NonNull ImageView changeEmailFragmentToolbarBackArrowImageView,
      @NonNull AppCompatTextView changeEmailFragmentToolbarTitleTextView,
      @NonNull RelativeLayout changeEmailToolbarLayout) {
    this.rootView = rootView;
    this.changeEmailFragmentContentLayout = changeEmailFragmentContentLayout;
    this.changeEmailFragmentTextBtnTextView = changeEmailFragmentTextBtnTextView;
    this.changeEmailFragmentTextEditText = changeEmailFragmentTextEditText;
    this.changeEmailFragmentTextInputLayout = changeEmailFragmentTextInputLayout;
    this.changeEmailFragmentToolbarBackArrowImageView = changeEmailFragmentToolbarBackArrowImageView;
    this.changeEmailFragmentToolbarTitleTextView = changeEmailFragmentToolbarTitleTextView;
    this.changeEmailToolbarLayout = changeEmailToolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent; the caller places it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from it, while attaching is done separately below; a null parent yields no such
    // params.
    View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      // id is set before each lookup so that on a break it names exactly the missing view; checks
      // run in this order and stop at the first miss.
      id = R.id.changeEmailFragmentContentLayout;
      ConstraintLayout changeEmailFragmentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailFragmentContentLayout == null) {
        break missingId;
      }

      id = R.id.changeEmailFragmentTextBtnTextView;
      TextView changeEmailFragmentTextBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailFragmentTextBtnTextView == null) {
        break missingId;
      }

      id = R.id.changeEmailFragmentTextEditText;
      TextInputEditText changeEmailFragmentTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailFragmentTextEditText == null) {
        break missingId;
      }

      id = R.id.changeEmailFragmentTextInputLayout;
      TextInputLayout changeEmailFragmentTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailFragmentTextInputLayout == null) {
        break missingId;
      }

      id = R.id.changeEmailFragmentToolbarBackArrowImageView;
      ImageView changeEmailFragmentToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailFragmentToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.changeEmailFragmentToolbarTitleTextView;
      AppCompatTextView changeEmailFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.changeEmailToolbarLayout;
      RelativeLayout changeEmailToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailToolbarLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentChangeEmailBinding((ConstraintLayout) rootView,
          changeEmailFragmentContentLayout, changeEmailFragmentTextBtnTextView,
          changeEmailFragmentTextEditText, changeEmailFragmentTextInputLayout,
          changeEmailFragmentToolbarBackArrowImageView, changeEmailFragmentToolbarTitleTextView,
          changeEmailToolbarLayout);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing
    // changeEmailFragmentTextEditText is reported by that entry name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
