/*
 * Gives typed access to the fifteen views of the registration form's layout, whose root is a
 * ConstraintLayout. A caller gets an instance either through one of the inflate overloads, which
 * inflate the layout and then delegate to bind, or by calling bind on a root it already holds.
 * bind searches for every view by id under that root, in a fixed order, and builds the binding
 * only when all of them exist. If one is absent, the lookups stop and a NullPointerException names
 * that view's resource id. Each text field has two fields: its TextInputLayout and the
 * TextInputEditText inside it.
 */
package app.obtetor.audiobooks.feature.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.register.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. It is separate from
   * fragmentRegisterContainerLayout, which is found by id under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentRegisterBackArrowImageView;

  @NonNull
  public final TextView fragmentRegisterBtnTextView;

  @NonNull
  public final TextInputEditText fragmentRegisterConfirmPasswordEditText;

  @NonNull
  public final TextInputLayout fragmentRegisterConfirmPasswordTextLayout;

  /**
   * This view is found by id, unlike the root. It is therefore a distinct view somewhere inside
   * the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout fragmentRegisterContainerLayout;

  @NonNull
  public final TextView fragmentRegisterHeaderTextView;

  /**
   * The name, password and confirm-password inputs each appear twice, as an edit text and as its
   * layout, because each is found under its own id. Text is read from the edit text, while the
   * layout is the separate view bound under the other id.
   */
  @NonNull
  public final TextInputEditText fragmentRegisterNameEditText;

  @NonNull
  public final TextInputLayout fragmentRegisterNameTextLayout;

  @NonNull
  public final TextInputEditText fragmentRegisterPasswordEditText;

  @NonNull
  public final TextInputLayout fragmentRegisterPasswordTextLayout;

  /**
   * Two CircleImageView fields with different ids; bind requires both, so a layout that drops
   * either one fails the whole bind.
   */
  @NonNull
  public final CircleImageView fragmentRegisterProfileAddImageView;

  @NonNull
  public final CircleImageView fragmentRegisterProfileImageView;

  @NonNull
  public final ScrollView fragmentRegisterScrollView;

  @NonNull
  public final RelativeLayout fragmentRegisterToolbarLayout;

  @NonNull
  public final AppCompatTextView fragmentRegisterToolbarTextView;

  /**
   * Private, so an instance can only come from bind, and only with all fifteen views found.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentRegisterBackArrowImageView,
      @NonNull TextView fragmentRegisterBtnTextView,
      @NonNull TextInputEditText fragmentRegisterConfirmPasswordEditText,
      @NonNull TextInputLayout fragmentRegisterConfirmPasswordTextLayout,
      @NonNull ConstraintLayout fragmentRegisterContainerLayout,
      @NonNull TextView fragmentRegisterHeaderTextView,
      @NonNull TextInputEditText fragmentRegisterNameEditText,
      @NonNull TextInputLayout fragmentRegisterNameTextLayout,
      @NonNull TextInputEditText fragmentRegisterPasswordEditText,
      @NonNull TextInputLayout fragmentRegisterPasswordTextLayout,
      @NonNull CircleImageView fragmentRegisterProfileAddImageView,
      @NonNull CircleImageView fragmentRegisterProfileImageView,
      @NonNull ScrollView fragmentRegisterScrollView,
      @NonNull RelativeLayout fragmentRegisterToolbarLayout,
      @NonNull AppCompatTextView fragmentRegisterToolbarTextView) {
    this.rootView = rootView;
    this.fragmentRegisterBackArrowImageView = fragmentRegisterBackArrowImageView;
    this.fragmentRegisterBtnTextView = fragmentRegisterBtnTextView;
    this.fragmentRegisterConfirmPasswordEditText = fragmentRegisterConfirmPasswordEditText;
    this.fragmentRegisterConfirmPasswordTextLayout = fragmentRegisterConfirmPasswordTextLayout;
    this.fragmentRegisterContainerLayout = fragmentRegisterContainerLayout;
    this.fragmentRegisterHeaderTextView = fragmentRegisterHeaderTextView;
    this.fragmentRegisterNameEditText = fragmentRegisterNameEditText;
    this.fragmentRegisterNameTextLayout = fragmentRegisterNameTextLayout;
    this.fragmentRegisterPasswordEditText = fragmentRegisterPasswordEditText;
    this.fragmentRegisterPasswordTextLayout = fragmentRegisterPasswordTextLayout;
    this.fragmentRegisterProfileAddImageView = fragmentRegisterProfileAddImageView;
    this.fragmentRegisterProfileImageView = fragmentRegisterProfileImageView;
    this.fragmentRegisterScrollView = fragmentRegisterScrollView;
    this.fragmentRegisterToolbarLayout = fragmentRegisterToolbarLayout;
    this.fragmentRegisterToolbarTextView = fragmentRegisterToolbarTextView;
  }

  /**
   * Returns the root that was cast in bind; callers place this view on screen, not any of the
   * child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached;
   * the caller is left to add it to a hierarchy.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create matching layout params, but attach is false
    // here. Attaching happens in the next step only when requested, and the inflater never adds
    // the view itself.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so an inflated layout missing any required id throws instead of returning
    // a partial binding.
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Updated before every search. When a search fails, this variable still holds that search's
    // id, and the throw after the block reads it.
    int id;
    // Every null result breaks out of this labeled block. The return at its end is reached only
    // when all fifteen lookups succeed; any break skips to the throw.
    missingId: {
      // Ids are searched in alphabetical order of their names, and the first miss is the one
      // reported. If both the name edit text and the scroll view are missing, the error names only
      // the name edit text.
      id = R.id.fragmentRegisterBackArrowImageView;
      ImageView fragmentRegisterBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterBtnTextView;
      TextView fragmentRegisterBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterConfirmPasswordEditText;
      TextInputEditText fragmentRegisterConfirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterConfirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterConfirmPasswordTextLayout;
      TextInputLayout fragmentRegisterConfirmPasswordTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterConfirmPasswordTextLayout == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterContainerLayout;
      ConstraintLayout fragmentRegisterContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterContainerLayout == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterHeaderTextView;
      TextView fragmentRegisterHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterHeaderTextView == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterNameEditText;
      TextInputEditText fragmentRegisterNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterNameEditText == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterNameTextLayout;
      TextInputLayout fragmentRegisterNameTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterNameTextLayout == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterPasswordEditText;
      TextInputEditText fragmentRegisterPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterPasswordEditText == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterPasswordTextLayout;
      TextInputLayout fragmentRegisterPasswordTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterPasswordTextLayout == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterProfileAddImageView;
      CircleImageView fragmentRegisterProfileAddImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterProfileAddImageView == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterProfileImageView;
      CircleImageView fragmentRegisterProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterProfileImageView == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterScrollView;
      ScrollView fragmentRegisterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterScrollView == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterToolbarLayout;
      RelativeLayout fragmentRegisterToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fragmentRegisterToolbarTextView;
      AppCompatTextView fragmentRegisterToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisterToolbarTextView == null) {
        break missingId;
      }

      // The root is cast here; a root that is not a ConstraintLayout raises a ClassCastException
      // instead of the missing-view error.
      return new FragmentRegisterBinding((ConstraintLayout) rootView,
          fragmentRegisterBackArrowImageView, fragmentRegisterBtnTextView,
          fragmentRegisterConfirmPasswordEditText, fragmentRegisterConfirmPasswordTextLayout,
          fragmentRegisterContainerLayout, fragmentRegisterHeaderTextView,
          fragmentRegisterNameEditText, fragmentRegisterNameTextLayout,
          fragmentRegisterPasswordEditText, fragmentRegisterPasswordTextLayout,
          fragmentRegisterProfileAddImageView, fragmentRegisterProfileImageView,
          fragmentRegisterScrollView, fragmentRegisterToolbarLayout,
          fragmentRegisterToolbarTextView);
    }
    // getResourceName expands the numeric id into its full name, for example one ending in
    // id/fragmentRegisterToolbarTextView when the toolbar text is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced, so callers see the
    // missing view's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
