/*
 * Connects the fragment_profile layout to typed, non-null fields, so callers reach its views
 * without looking up ids themselves. Each inflate overload inflates the layout and then hands the
 * root to bind, which finds every child by id and either builds the object or throws. The
 * resulting binding keeps its root and each child for its whole lifetime and holds no other state.
 * Callers must use inflate or bind, since the constructor is private, and the root of the layout
 * must be a LinearLayout for bind to succeed.
 */
package app.obtetor.audiobooks.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.account.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one final reference per child view plus the root. Because only bind calls the constructor,
 * and bind passes a view only after checking it is not null, no field of an existing instance is
 * ever null.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView profileFragmentAddImageView;

  @NonNull
  public final ImageView profileFragmentChangePasswordArrowImageView;

  /**
   * Guidelines are ConstraintLayout helpers that are not drawn, but bind still requires this id to
   * be present, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline profileFragmentChangePasswordGuideline;

  @NonNull
  public final ImageView profileFragmentChangePasswordImageView;

  @NonNull
  public final ConstraintLayout profileFragmentChangePasswordLayout;

  @NonNull
  public final TextView profileFragmentChangePasswordTextView;

  @NonNull
  public final TextView profileFragmentConfigHeaderTextView;

  @NonNull
  public final ConstraintLayout profileFragmentConfigLayout;

  @NonNull
  public final ConstraintLayout profileFragmentContainerLayout;

  /**
   * Editable field next to the CPF label and tooltip views; the binding only hands out the widget
   * and reads or writes nothing in it.
   */
  @NonNull
  public final AppCompatEditText profileFragmentCpfEditText;

  @NonNull
  public final Guideline profileFragmentCpfGuideline;

  @NonNull
  public final ConstraintLayout profileFragmentCpfLayout;

  @NonNull
  public final TextView profileFragmentCpfTextView;

  @NonNull
  public final ImageView profileFragmentCpfToolTipImageView;

  @NonNull
  public final ImageView profileFragmentDeactivateAccountArrowImageView;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup, unlike the typed
   * fields where a class mismatch fails.
   */
  @NonNull
  public final View profileFragmentDeactivateAccountDividerView;

  @NonNull
  public final Guideline profileFragmentDeactivateAccountGuideline;

  @NonNull
  public final ImageView profileFragmentDeactivateAccountImageView;

  @NonNull
  public final ConstraintLayout profileFragmentDeactivateAccountLayout;

  @NonNull
  public final TextView profileFragmentDeactivateAccountTextView;

  @NonNull
  public final AppCompatEditText profileFragmentEmailEditText;

  @NonNull
  public final Guideline profileFragmentEmailGuideline;

  @NonNull
  public final ConstraintLayout profileFragmentEmailLayout;

  @NonNull
  public final TextView profileFragmentEmailTextView;

  @NonNull
  public final ImageView profileFragmentEmailTooltipImageView;

  /**
   * A second phone edit text, separate from profileFragmentPhoneEditText; both ids must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final AppCompatEditText profileFragmentHeaderPhoneEditText;

  /**
   * Shares the profile image area with profileFragmentImageView; the binding does not change the
   * visibility of either.
   */
  @NonNull
  public final ProgressBar profileFragmentImageProgressBar;

  @NonNull
  public final CircleImageView profileFragmentImageView;

  @NonNull
  public final TextView profileFragmentNameTextView;

  @NonNull
  public final AppCompatEditText profileFragmentPhoneEditText;

  @NonNull
  public final Guideline profileFragmentPhoneGuideline;

  @NonNull
  public final ConstraintLayout profileFragmentPhoneLayout;

  @NonNull
  public final TextView profileFragmentPhoneTextView;

  @NonNull
  public final ImageView profileFragmentPhoneToolTipImageView;

  @NonNull
  public final ImageView profileFragmentToolbarBackArrowImageView;

  @NonNull
  public final AppCompatTextView profileFragmentToolbarTitleTextView;

  /**
   * Private, so instances only come from bind, which is what guarantees the non-null annotations
   * on the parameters.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView profileFragmentAddImageView,
      @NonNull ImageView profileFragmentChangePasswordArrowImageView,
      @NonNull Guideline profileFragmentChangePasswordGuideline,
      @NonNull ImageView profileFragmentChangePasswordImageView,
      @NonNull ConstraintLayout profileFragmentChangePasswordLayout,
      @NonNull TextView profileFragmentChangePasswordTextView,
      @NonNull TextView profileFragmentConfigHeaderTextView,
      @NonNull ConstraintLayout profileFragmentConfigLayout,
      @NonNull ConstraintLayout profileFragmentContainerLayout,
      @NonNull AppCompatEditText profileFragmentCpfEditText,
      @NonNull Guideline profileFragmentCpfGuideline,
      @NonNull ConstraintLayout profileFragmentCpfLayout,
      @NonNull TextView profileFragmentCpfTextView,
      @NonNull ImageView profileFragmentCpfToolTipImageView,
      @NonNull ImageView profileFragmentDeactivateAccountArrowImageView,
      @NonNull View profileFragmentDeactivateAccountDividerView,
      @NonNull Guideline profileFragmentDeactivateAccountGuideline,
      @NonNull ImageView profileFragmentDeactivateAccountImageView,
      @NonNull ConstraintLayout profileFragmentDeactivateAccountLayout,
      @NonNull TextView profileFragmentDeactivateAccountTextView,
      @NonNull AppCompatEditText profileFragmentEmailEditText,
      @NonNull Guideline profileFragmentEmailGuideline,
      @NonNull ConstraintLayout profileFragmentEmailLayout,
      @NonNull TextView profileFragmentEmailTextView,
      @NonNull ImageView profileFragmentEmailTooltipImageView,
      @NonNull AppCompatEditText profileFragmentHeaderPhoneEditText,
      @NonNull ProgressBar profileFragmentImageProgressBar,
      @NonNull CircleImageView profileFragmentImageView,
      @NonNull TextView profileFragmentNameTextView,
      @NonNull AppCompatEditText profileFragmentPhoneEditText,
      @NonNull Guideline profileFragmentPhoneGuideline,
      @NonNull ConstraintLayout profileFragmentPhoneLayout,
      @NonNull TextView profileFragmentPhoneTextView,
      @NonNull ImageView profileFragmentPhoneToolTipImageView,
      @NonNull ImageView profileFragmentToolbarBackArrowImageView,
      @NonNull AppCompatTextView profileFragmentToolbarTitleTextView) {
    // Plain field assignment with no copying or checks; the order matches the parameter list bind
    // passes in.
    this.rootView = rootView;
    this.profileFragmentAddImageView = profileFragmentAddImageView;
    this.profileFragmentChangePasswordArrowImageView = profileFragmentChangePasswordArrowImageView;
    this.profileFragmentChangePasswordGuideline = profileFragmentChangePasswordGuideline;
    this.profileFragmentChangePasswordImageView = profileFragmentChangePasswordImageView;
    this.profileFragmentChangePasswordLayout = profileFragmentChangePasswordLayout;
    this.profileFragmentChangePasswordTextView = profileFragmentChangePasswordTextView;
    this.profileFragmentConfigHeaderTextView = profileFragmentConfigHeaderTextView;
    this.profileFragmentConfigLayout = profileFragmentConfigLayout;
    this.profileFragmentContainerLayout = profileFragmentContainerLayout;
    this.profileFragmentCpfEditText = profileFragmentCpfEditText;
    this.profileFragmentCpfGuideline = profileFragmentCpfGuideline;
    this.profileFragmentCpfLayout = profileFragmentCpfLayout;
    this.profileFragmentCpfTextView = profileFragmentCpfTextView;
    this.profileFragmentCpfToolTipImageView = profileFragmentCpfToolTipImageView;
    this.profileFragmentDeactivateAccountArrowImageView = profileFragmentDeactivateAccountArrowImageView;
    this.profileFragmentDeactivateAccountDividerView = profileFragmentDeactivateAccountDividerView;
    this.profileFragmentDeactivateAccountGuideline = profileFragmentDeactivateAccountGuideline;
    this.profileFragmentDeactivateAccountImageView = profileFragmentDeactivateAccountImageView;
    this.profileFragmentDeactivateAccountLayout = profileFragmentDeactivateAccountLayout;
    this.profileFragmentDeactivateAccountTextView = profileFragmentDeactivateAccountTextView;
    this.profileFragmentEmailEditText = profileFragmentEmailEditText;
    this.profileFragmentEmailGuideline = profileFragmentEmailGuideline;
    this.profileFragmentEmailLayout = profileFragmentEmailLayout;
    this.profileFragmentEmailTextView = profileFragmentEmailTextView;
    this.profileFragmentEmailTooltipImageView = profileFragmentEmailTooltipImageView;
    this.profileFragmentHeaderPhoneEditText = profileFragmentHeaderPhoneEditText;
    this.profileFragmentImageProgressBar = profileFragmentImageProgressBar;
    this.profileFragmentImageView = profileFragmentImageView;
    this.profileFragmentNameTextView = profileFragmentNameTextView;
    this.profileFragmentPhoneEditText = profileFragmentPhoneEditText;
    this.profileFragmentPhoneGuideline = profileFragmentPhoneGuideline;
    this.profileFragmentPhoneLayout = profileFragmentPhoneLayout;
    this.profileFragmentPhoneTextView = profileFragmentPhoneTextView;
    this.profileFragmentPhoneToolTipImageView = profileFragmentPhoneToolTipImageView;
    this.profileFragmentToolbarBackArrowImageView = profileFragmentToolbarBackArrowImageView;
    this.profileFragmentToolbarTitleTextView = profileFragmentToolbarTitleTextView;
  }

  /**
   * Returns the same LinearLayout on every call, the one the fragment should return as its content
   * view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element have no parent to
   * produce LayoutParams from, and nothing gets attached.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from parent for
    // the root while leaving the attaching, if any, to the next step.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Adding the view here rather than in the inflater means root is always the inflated
      // layout's own root view, which bind needs; inflating with attach set to true would return
      // parent instead.
      parent.addView(root);
    }
    // Runs after any attach, so a failing bind leaves the inflated view already added to parent.
    return bind(root);
  }

  /**
   * Works on an already inflated view, for example one a fragment received in onViewCreated. It
   * returns a full binding or throws; it never returns a partly filled object.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing ends the lookup.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the id of the view that was not found.
    missingId: {
      id = R.id.profileFragmentAddImageView;
      // Searches the children of rootView by id. The generic return type is cast to the declared
      // local type, so a child with this id but an incompatible class throws ClassCastException
      // here instead of the missing-view error.
      CircleImageView profileFragmentAddImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentAddImageView == null) {
        break missingId;
      }

      id = R.id.profileFragmentChangePasswordArrowImageView;
      ImageView profileFragmentChangePasswordArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentChangePasswordArrowImageView == null) {
        break missingId;
      }

      id = R.id.profileFragmentChangePasswordGuideline;
      Guideline profileFragmentChangePasswordGuideline = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentChangePasswordGuideline == null) {
        break missingId;
      }

      id = R.id.profileFragmentChangePasswordImageView;
      ImageView profileFragmentChangePasswordImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentChangePasswordImageView == null) {
        break missingId;
      }

      id = R.id.profileFragmentChangePasswordLayout;
      ConstraintLayout profileFragmentChangePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentChangePasswordLayout == null) {
        break missingId;
      }

      id = R.id.profileFragmentChangePasswordTextView;
      TextView profileFragmentChangePasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentChangePasswordTextView == null) {
        break missingId;
      }

      id = R.id.profileFragmentConfigHeaderTextView;
      TextView profileFragmentConfigHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentConfigHeaderTextView == null) {
        break missingId;
      }

      id = R.id.profileFragmentConfigLayout;
      ConstraintLayout profileFragmentConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentConfigLayout == null) {
        break missingId;
      }

      id = R.id.profileFragmentContainerLayout;
      ConstraintLayout profileFragmentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentContainerLayout == null) {
        break missingId;
      }

      // The order of the checks decides which id gets reported. If both this CPF field and
      // profileFragmentEmailEditText were missing, the message would name the CPF id, because it
      // is checked first and the block ends there.
      id = R.id.profileFragmentCpfEditText;
      AppCompatEditText profileFragmentCpfEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentCpfEditText == null) {
        break missingId;
      }

      id = R.id.profileFragmentCpfGuideline;
      Guideline profileFragmentCpfGuideline = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentCpfGuideline == null) {
        break missingId;
      }

      id = R.id.profileFragmentCpfLayout;
      ConstraintLayout profileFragmentCpfLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentCpfLayout == null) {
        break missingId;
      }

      id = R.id.profileFragmentCpfTextView;
      TextView profileFragmentCpfTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentCpfTextView == null) {
        break missingId;
      }

      id = R.id.profileFragmentCpfToolTipImageView;
      ImageView profileFragmentCpfToolTipImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentCpfToolTipImageView == null) {
        break missingId;
      }

      id = R.id.profileFragmentDeactivateAccountArrowImageView;
      ImageView profileFragmentDeactivateAccountArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentDeactivateAccountArrowImageView == null) {
        break missingId;
      }

      // Assigned to View, so unlike the neighbouring lookups this one cannot fail on the class of
      // the child, only on its absence.
      id = R.id.profileFragmentDeactivateAccountDividerView;
      View profileFragmentDeactivateAccountDividerView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentDeactivateAccountDividerView == null) {
        break missingId;
      }

      id = R.id.profileFragmentDeactivateAccountGuideline;
      Guideline profileFragmentDeactivateAccountGuideline = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentDeactivateAccountGuideline == null) {
        break missingId;
      }

      id = R.id.profileFragmentDeactivateAccountImageView;
      ImageView profileFragmentDeactivateAccountImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentDeactivateAccountImageView == null) {
        break missingId;
      }

      id = R.id.profileFragmentDeactivateAccountLayout;
      ConstraintLayout profileFragmentDeactivateAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentDeactivateAccountLayout == null) {
        break missingId;
      }

      id = R.id.profileFragmentDeactivateAccountTextView;
      TextView profileFragmentDeactivateAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentDeactivateAccountTextView == null) {
        break missingId;
      }

      id = R.id.profileFragmentEmailEditText;
      AppCompatEditText profileFragmentEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentEmailEditText == null) {
        break missingId;
      }

      id = R.id.profileFragmentEmailGuideline;
      Guideline profileFragmentEmailGuideline = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentEmailGuideline == null) {
        break missingId;
      }

      id = R.id.profileFragmentEmailLayout;
      ConstraintLayout profileFragmentEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentEmailLayout == null) {
        break missingId;
      }

      id = R.id.profileFragmentEmailTextView;
      TextView profileFragmentEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentEmailTextView == null) {
        break missingId;
      }

      id = R.id.profileFragmentEmailTooltipImageView;
      ImageView profileFragmentEmailTooltipImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentEmailTooltipImageView == null) {
        break missingId;
      }

      // The header phone field is checked before the image views and the name text, so a layout
      // lacking several of these reports this id.
      id = R.id.profileFragmentHeaderPhoneEditText;
      AppCompatEditText profileFragmentHeaderPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentHeaderPhoneEditText == null) {
        break missingId;
      }

      id = R.id.profileFragmentImageProgressBar;
      ProgressBar profileFragmentImageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentImageProgressBar == null) {
        break missingId;
      }

      id = R.id.profileFragmentImageView;
      CircleImageView profileFragmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentImageView == null) {
        break missingId;
      }

      id = R.id.profileFragmentNameTextView;
      TextView profileFragmentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentNameTextView == null) {
        break missingId;
      }

      id = R.id.profileFragmentPhoneEditText;
      AppCompatEditText profileFragmentPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentPhoneEditText == null) {
        break missingId;
      }

      id = R.id.profileFragmentPhoneGuideline;
      Guideline profileFragmentPhoneGuideline = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentPhoneGuideline == null) {
        break missingId;
      }

      id = R.id.profileFragmentPhoneLayout;
      ConstraintLayout profileFragmentPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentPhoneLayout == null) {
        break missingId;
      }

      id = R.id.profileFragmentPhoneTextView;
      TextView profileFragmentPhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentPhoneTextView == null) {
        break missingId;
      }

      id = R.id.profileFragmentPhoneToolTipImageView;
      ImageView profileFragmentPhoneToolTipImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentPhoneToolTipImageView == null) {
        break missingId;
      }

      id = R.id.profileFragmentToolbarBackArrowImageView;
      ImageView profileFragmentToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentToolbarBackArrowImageView == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means every lookup in the block found a
      // view.
      id = R.id.profileFragmentToolbarTitleTextView;
      AppCompatTextView profileFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      // The root is cast here, not earlier, so a layout whose root is not a LinearLayout fails
      // with ClassCastException only after every child has been found.
      return new FragmentProfileBinding((LinearLayout) rootView, profileFragmentAddImageView,
          profileFragmentChangePasswordArrowImageView, profileFragmentChangePasswordGuideline,
          profileFragmentChangePasswordImageView, profileFragmentChangePasswordLayout,
          profileFragmentChangePasswordTextView, profileFragmentConfigHeaderTextView,
          profileFragmentConfigLayout, profileFragmentContainerLayout, profileFragmentCpfEditText,
          profileFragmentCpfGuideline, profileFragmentCpfLayout, profileFragmentCpfTextView,
          profileFragmentCpfToolTipImageView, profileFragmentDeactivateAccountArrowImageView,
          profileFragmentDeactivateAccountDividerView, profileFragmentDeactivateAccountGuideline,
          profileFragmentDeactivateAccountImageView, profileFragmentDeactivateAccountLayout,
          profileFragmentDeactivateAccountTextView, profileFragmentEmailEditText,
          profileFragmentEmailGuideline, profileFragmentEmailLayout, profileFragmentEmailTextView,
          profileFragmentEmailTooltipImageView, profileFragmentHeaderPhoneEditText,
          profileFragmentImageProgressBar, profileFragmentImageView, profileFragmentNameTextView,
          profileFragmentPhoneEditText, profileFragmentPhoneGuideline, profileFragmentPhoneLayout,
          profileFragmentPhoneTextView, profileFragmentPhoneToolTipImageView,
          profileFragmentToolbarBackArrowImageView, profileFragmentToolbarTitleTextView);
    }
    // Converts the numeric id of the failed lookup into its full resource name, in
    // package:type/entry form, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that expect the views to be present get an
    // immediate failure at bind time instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
