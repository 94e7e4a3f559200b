/*
 * Gives typed access to the views of the fragment_login_with_email layout: the advance button
 * text, back arrow, container layout, a Material TextInputEditText and TextInputLayout, header
 * text, scroll view, and toolbar layout and toolbar text. Both inflate overloads build the tree
 * and hand it to bind. bind resolves the nine children in field order, breaks out at the first
 * absent one, and otherwise passes them all to the private constructor. The container layout is a
 * looked-up child, distinct from the root that getRoot returns.
 */
package app.obtetor.audiobooks.feature.login.databinding;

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

import app.obtetor.audiobooks.feature.login.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoginWithEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentLoginWithEmailAdvanceBtnTextView;

  @NonNull
  public final ImageView fragmentLoginWithEmailBackArrowImageView;

  @NonNull
  public final ConstraintLayout fragmentLoginWithEmailContainerLayout;

  /**
   * Bound separately from fragmentLoginWithEmailInputLayout; each is found by its own ID, and bind
   * requires both.
   */
  @NonNull
  public final TextInputEditText fragmentLoginWithEmailEditText;

  @NonNull
  public final TextView fragmentLoginWithEmailHeaderTextView;

  @NonNull
  public final TextInputLayout fragmentLoginWithEmailInputLayout;

  @NonNull
  public final ScrollView fragmentLoginWithEmailScrollView;

  @NonNull
  public final RelativeLayout fragmentLoginWithEmailToolbarLayout;

  @NonNull
  public final AppCompatTextView fragmentLoginWithEmailToolbarTextView;

  /**
   * Reached only from bind once all nine lookups succeed, so no field is ever null.
   */
  private FragmentLoginWithEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentLoginWithEmailAdvanceBtnTextView,
      @NonNull ImageView fragmentLoginWithEmailBackArrowImageView,
      @NonNull ConstraintLayout fragmentLoginWithEmailContainerLayout,
      @NonNull TextInputEditText fragmentLoginWithEmailEditText,
      @NonNull TextView fragmentLoginWithEmailHeaderTextView,
      @NonNull TextInputLayout fragmentLoginWithEmailInputLayout,
      @NonNull ScrollView fragmentLoginWithEmailScrollView,
      @NonNull RelativeLayout fragmentLoginWithEmailToolbarLayout,
      @NonNull AppCompatTextView fragmentLoginWithEmailToolbarTextView) {
    this.rootView = rootView;
    this.fragmentLoginWithEmailAdvanceBtnTextView = fragmentLoginWithEmailAdvanceBtnTextView;
    this.fragmentLoginWithEmailBackArrowImageView = fragmentLoginWithEmailBackArrowImageView;
    this.fragmentLoginWithEmailContainerLayout = fragmentLoginWithEmailContainerLayout;
    this.fragmentLoginWithEmailEditText = fragmentLoginWithEmailEditText;
    this.fragmentLoginWithEmailHeaderTextView = fragmentLoginWithEmailHeaderTextView;
    this.fragmentLoginWithEmailInputLayout = fragmentLoginWithEmailInputLayout;
    this.fragmentLoginWithEmailScrollView = fragmentLoginWithEmailScrollView;
    this.fragmentLoginWithEmailToolbarLayout = fragmentLoginWithEmailToolbarLayout;
    this.fragmentLoginWithEmailToolbarTextView = fragmentLoginWithEmailToolbarTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, leaving the root without container layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout parameters here; attaching is a
    // separate step so that it can be skipped.
    View root = inflater.inflate(R.layout.fragment_login_with_email, parent, false);
    // Requires a non-null parent when true, since addView is invoked on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated tree. The root must be a ConstraintLayout, and each of the nine
   * IDs must be on a descendant of it.
   */
  @NonNull
  public static FragmentLoginWithEmailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A root that is not a ViewGroup has no children to search, so this first lookup fails and
      // the advance button ID is reported.
      id = R.id.fragmentLoginWithEmailAdvanceBtnTextView;
      TextView fragmentLoginWithEmailAdvanceBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginWithEmailAdvanceBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentLoginWithEmailBackArrowImageView;
      ImageView fragmentLoginWithEmailBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginWithEmailBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.fragmentLoginWithEmailContainerLayout;
      ConstraintLayout fragmentLoginWithEmailContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginWithEmailContainerLayout == null) {
        break missingId;
      }

      id = R.id.fragmentLoginWithEmailEditText;
      // A view with this ID that is not a TextInputEditText throws ClassCastException at this
      // assignment instead of breaking out.
      TextInputEditText fragmentLoginWithEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginWithEmailEditText == null) {
        break missingId;
      }

      id = R.id.fragmentLoginWithEmailHeaderTextView;
      TextView fragmentLoginWithEmailHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginWithEmailHeaderTextView == null) {
        break missingId;
      }

      id = R.id.fragmentLoginWithEmailInputLayout;
      TextInputLayout fragmentLoginWithEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginWithEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.fragmentLoginWithEmailScrollView;
      ScrollView fragmentLoginWithEmailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginWithEmailScrollView == null) {
        break missingId;
      }

      id = R.id.fragmentLoginWithEmailToolbarLayout;
      RelativeLayout fragmentLoginWithEmailToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginWithEmailToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fragmentLoginWithEmailToolbarTextView;
      AppCompatTextView fragmentLoginWithEmailToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginWithEmailToolbarTextView == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root class is only reported once all nine children
      // were found.
      return new FragmentLoginWithEmailBinding((ConstraintLayout) rootView,
          fragmentLoginWithEmailAdvanceBtnTextView, fragmentLoginWithEmailBackArrowImageView,
          fragmentLoginWithEmailContainerLayout, fragmentLoginWithEmailEditText,
          fragmentLoginWithEmailHeaderTextView, fragmentLoginWithEmailInputLayout,
          fragmentLoginWithEmailScrollView, fragmentLoginWithEmailToolbarLayout,
          fragmentLoginWithEmailToolbarTextView);
    }
    // For example, if the input layout is the only view absent, the lookups before it pass and id
    // holds fragmentLoginWithEmailInputLayout at the break. getResourceName then turns it into a
    // package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
