/*
 * Inflates the fragment_login_with_password layout and gives typed, non-null references to its
 * root LinearLayout and nine named child views. Both inflate overloads end in bind, which looks up
 * every required id below the root. If all lookups succeed, bind passes the views to the private
 * constructor. If one fails, it throws at once with the resource name of the first missing id.
 * Instances are never created any other way, so every field is set once and is never null.
 */
package app.obtetor.audiobooks.feature.login.databinding;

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

import app.obtetor.audiobooks.feature.login.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoginWithPasswordBinding implements ViewBinding {
  /**
   * Held privately and returned only through getRoot. bind casts the root to LinearLayout, so a
   * layout whose top view is another type fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentLoginBackArrowImageView;

  @NonNull
  public final TextView fragmentLoginBottomBtnTextView;

  @NonNull
  public final ConstraintLayout fragmentLoginContainerLayout;

  @NonNull
  public final TextInputEditText fragmentLoginEditText;

  @NonNull
  public final TextView fragmentLoginForgotPasswordBtnTextView;

  @NonNull
  public final TextView fragmentLoginHeaderTextView;

  @NonNull
  public final ScrollView fragmentLoginScrollView;

  @NonNull
  public final TextInputLayout fragmentLoginTextInputLayout;

  @NonNull
  public final AppCompatTextView fragmentLoginToolbarTextView;

  private FragmentLoginWithPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentLoginBackArrowImageView,
      @NonNull TextView fragmentLoginBottomBtnTextView,
      @NonNull ConstraintLayout fragmentLoginContainerLayout,
      @NonNull TextInputEditText fragmentLoginEditText,
      @NonNull TextView fragmentLoginForgotPasswordBtnTextView,
      @NonNull TextView fragmentLoginHeaderTextView, @NonNull ScrollView fragmentLoginScrollView,
      @NonNull TextInputLayout fragmentLoginTextInputLayout,
      @NonNull AppCompatTextView fragmentLoginToolbarTextView) {
    this.rootView = rootView;
    this.fragmentLoginBackArrowImageView = fragmentLoginBackArrowImageView;
    this.fragmentLoginBottomBtnTextView = fragmentLoginBottomBtnTextView;
    this.fragmentLoginContainerLayout = fragmentLoginContainerLayout;
    this.fragmentLoginEditText = fragmentLoginEditText;
    this.fragmentLoginForgotPasswordBtnTextView = fragmentLoginForgotPasswordBtnTextView;
    this.fragmentLoginHeaderTextView = fragmentLoginHeaderTextView;
    this.fragmentLoginScrollView = fragmentLoginScrollView;
    this.fragmentLoginTextInputLayout = fragmentLoginTextInputLayout;
    this.fragmentLoginToolbarTextView = fragmentLoginToolbarTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWithPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached. The root then gets no layout params
    // from a container until something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false. The parent, if given, only supplies layout params, and attaching is
    // done just below. That way bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_login_with_password, parent, false);
    // Passing true with a null parent makes addView fail with NullPointerException, so attaching
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWithPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup. When a check breaks out, id still names the view that
      // was missing, and the code after the block reads it from there.
      id = R.id.fragmentLoginBackArrowImageView;
      ImageView fragmentLoginBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.fragmentLoginBottomBtnTextView;
      TextView fragmentLoginBottomBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginBottomBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentLoginContainerLayout;
      ConstraintLayout fragmentLoginContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginContainerLayout == null) {
        break missingId;
      }

      id = R.id.fragmentLoginEditText;
      TextInputEditText fragmentLoginEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEditText == null) {
        break missingId;
      }

      id = R.id.fragmentLoginForgotPasswordBtnTextView;
      TextView fragmentLoginForgotPasswordBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginForgotPasswordBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentLoginHeaderTextView;
      TextView fragmentLoginHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginHeaderTextView == null) {
        break missingId;
      }

      id = R.id.fragmentLoginScrollView;
      ScrollView fragmentLoginScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginScrollView == null) {
        break missingId;
      }

      id = R.id.fragmentLoginTextInputLayout;
      TextInputLayout fragmentLoginTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginTextInputLayout == null) {
        break missingId;
      }

      id = R.id.fragmentLoginToolbarTextView;
      AppCompatTextView fragmentLoginToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginToolbarTextView == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root cast here is the one that
      // can fail for a mismatched layout.
      return new FragmentLoginWithPasswordBinding((LinearLayout) rootView,
          fragmentLoginBackArrowImageView, fragmentLoginBottomBtnTextView,
          fragmentLoginContainerLayout, fragmentLoginEditText, fragmentLoginForgotPasswordBtnTextView,
          fragmentLoginHeaderTextView, fragmentLoginScrollView, fragmentLoginTextInputLayout,
          fragmentLoginToolbarTextView);
    }
    // The numeric id is turned into its resource name for the message. Lookups run in a fixed
    // order, so if both the back arrow and the edit text are absent, only the back arrow's name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
