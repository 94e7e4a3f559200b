/*
 * Binds the external validation screen layout. inflate builds the view tree and hands its root to
 * bind, which fetches ten required children by id and stores them in final fields together with
 * the root. The container layout field needs no lookup, because it is the root view cast to
 * ConstraintLayout, so it and getRoot return the same object. bind returns a full binding or
 * throws a NullPointerException that carries the resource name of the first missing id.
 */
package app.obtetor.audiobooks.feature.externalvalidation.databinding;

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

import app.obtetor.audiobooks.feature.externalvalidation.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Only bind builds instances, since the constructor is private; the eleven public view fields and
 * the root are final and set once, so a binding always refers to the tree it was created from.
 */
public final class FragmentExternalValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentExternalValidationAdvanceBtnTextView;

  @NonNull
  public final ImageView fragmentExternalValidationBackArrowImageView;

  /**
   * Holds the root view itself rather than a child found by id, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fragmentExternalValidationContainerLayout;

  @NonNull
  public final ConstraintLayout fragmentExternalValidationContentLayout;

  @NonNull
  public final TextView fragmentExternalValidationHeaderTextView;

  /**
   * The edit text and its TextInputLayout are looked up as two separate required views, so the
   * layout must give each its own id.
   */
  @NonNull
  public final TextInputEditText fragmentExternalValidationInputEditText;

  @NonNull
  public final TextInputLayout fragmentExternalValidationInputLayout;

  @NonNull
  public final ScrollView fragmentExternalValidationScrollView;

  @NonNull
  public final RelativeLayout fragmentExternalValidationToolbarLayout;

  @NonNull
  public final AppCompatTextView fragmentExternalValidationToolbarTextView;

  @NonNull
  public final TextView fragmentExternalValidationWhyInsertBtnTextView;

  /**
   * bind passes the root in twice, once as rootView and again as the container layout, so those
   * two fields always match.
   */
  private FragmentExternalValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentExternalValidationAdvanceBtnTextView,
      @NonNull ImageView fragmentExternalValidationBackArrowImageView,
      @NonNull ConstraintLayout fragmentExternalValidationContainerLayout,
      @NonNull ConstraintLayout fragmentExternalValidationContentLayout,
      @NonNull TextView fragmentExternalValidationHeaderTextView,
      @NonNull TextInputEditText fragmentExternalValidationInputEditText,
      @NonNull TextInputLayout fragmentExternalValidationInputLayout,
      @NonNull ScrollView fragmentExternalValidationScrollView,
      @NonNull RelativeLayout fragmentExternalValidationToolbarLayout,
      @NonNull AppCompatTextView fragmentExternalValidationToolbarTextView,
      @NonNull TextView fragmentExternalValidationWhyInsertBtnTextView) {
    this.rootView = rootView;
    this.fragmentExternalValidationAdvanceBtnTextView = fragmentExternalValidationAdvanceBtnTextView;
    this.fragmentExternalValidationBackArrowImageView = fragmentExternalValidationBackArrowImageView;
    this.fragmentExternalValidationContainerLayout = fragmentExternalValidationContainerLayout;
    this.fragmentExternalValidationContentLayout = fragmentExternalValidationContentLayout;
    this.fragmentExternalValidationHeaderTextView = fragmentExternalValidationHeaderTextView;
    this.fragmentExternalValidationInputEditText = fragmentExternalValidationInputEditText;
    this.fragmentExternalValidationInputLayout = fragmentExternalValidationInputLayout;
    this.fragmentExternalValidationScrollView = fragmentExternalValidationScrollView;
    this.fragmentExternalValidationToolbarLayout = fragmentExternalValidationToolbarLayout;
    this.fragmentExternalValidationToolbarTextView = fragmentExternalValidationToolbarTextView;
    this.fragmentExternalValidationWhyInsertBtnTextView = fragmentExternalValidationWhyInsertBtnTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so the caller must attach it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for that parent; attaching is
    // done separately so that inflate returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_external_validation, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalValidationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    // Views are checked in field order, and the first absent one ends the search. With both the
    // header and the scroll view missing, the header's id is the one reported.
    missingId: {
      id = R.id.fragmentExternalValidationAdvanceBtnTextView;
      TextView fragmentExternalValidationAdvanceBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExternalValidationAdvanceBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentExternalValidationBackArrowImageView;
      ImageView fragmentExternalValidationBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExternalValidationBackArrowImageView == null) {
        break missingId;
      }

      // No lookup is done here: the container is the root itself, so this step can never trigger
      // the missing-view exception.
      ConstraintLayout fragmentExternalValidationContainerLayout = (ConstraintLayout) rootView;

      id = R.id.fragmentExternalValidationContentLayout;
      ConstraintLayout fragmentExternalValidationContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExternalValidationContentLayout == null) {
        break missingId;
      }

      id = R.id.fragmentExternalValidationHeaderTextView;
      TextView fragmentExternalValidationHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExternalValidationHeaderTextView == null) {
        break missingId;
      }

      id = R.id.fragmentExternalValidationInputEditText;
      TextInputEditText fragmentExternalValidationInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExternalValidationInputEditText == null) {
        break missingId;
      }

      id = R.id.fragmentExternalValidationInputLayout;
      TextInputLayout fragmentExternalValidationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExternalValidationInputLayout == null) {
        break missingId;
      }

      id = R.id.fragmentExternalValidationScrollView;
      ScrollView fragmentExternalValidationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExternalValidationScrollView == null) {
        break missingId;
      }

      id = R.id.fragmentExternalValidationToolbarLayout;
      RelativeLayout fragmentExternalValidationToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExternalValidationToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fragmentExternalValidationToolbarTextView;
      AppCompatTextView fragmentExternalValidationToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExternalValidationToolbarTextView == null) {
        break missingId;
      }

      id = R.id.fragmentExternalValidationWhyInsertBtnTextView;
      TextView fragmentExternalValidationWhyInsertBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentExternalValidationWhyInsertBtnTextView == null) {
        break missingId;
      }

      // The cast repeats the one used for the container field. A root of any other type already
      // throws ClassCastException at the container step, unless one of the first two lookups has
      // broken out before it.
      return new FragmentExternalValidationBinding((ConstraintLayout) rootView,
          fragmentExternalValidationAdvanceBtnTextView, fragmentExternalValidationBackArrowImageView,
          fragmentExternalValidationContainerLayout, fragmentExternalValidationContentLayout,
          fragmentExternalValidationHeaderTextView, fragmentExternalValidationInputEditText,
          fragmentExternalValidationInputLayout, fragmentExternalValidationScrollView,
          fragmentExternalValidationToolbarLayout, fragmentExternalValidationToolbarTextView,
          fragmentExternalValidationWhyInsertBtnTextView);
    }
    // Reachable only through a break, so id still holds the id that was tried last and not found;
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
