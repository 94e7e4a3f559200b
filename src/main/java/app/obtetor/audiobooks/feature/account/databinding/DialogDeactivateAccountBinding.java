/*
 * Holds typed references to the views of the dialog_deactivate_account layout. An instance comes
 * from inflate, which inflates the layout and can attach it to a parent, or from bind on a root
 * that is already inflated. bind finds each required view by id under the root and throws with the
 * first missing id. The root must be a ConstraintLayout, and it also serves as
 * dialogDeactivateContainerLayout.
 */
package app.obtetor.audiobooks.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.account.R;

public final class DialogDeactivateAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogDeactivateCancelBtnTextView;

  @NonNull
  public final TextView dialogDeactivateConfirmBtnTextView;

  /**
   * Filled by bind with the root itself rather than by a lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout dialogDeactivateContainerLayout;

  @NonNull
  public final Guideline dialogDeactivateGuideline;

  @NonNull
  public final TextView dialogDeactivateMsgTextView;

  @NonNull
  public final TextView dialogDeactivateTitleTextView;

  /**
   * Private, so instances come only from bind, which has already made sure none of these arguments
   * is null.
   */
  private DialogDeactivateAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogDeactivateCancelBtnTextView,
      @NonNull TextView dialogDeactivateConfirmBtnTextView,
      @NonNull ConstraintLayout dialogDeactivateContainerLayout,
      @NonNull Guideline dialogDeactivateGuideline, @NonNull TextView dialogDeactivateMsgTextView,
      @NonNull TextView dialogDeactivateTitleTextView) {
    this.rootView = rootView;
    this.dialogDeactivateCancelBtnTextView = dialogDeactivateCancelBtnTextView;
    this.dialogDeactivateConfirmBtnTextView = dialogDeactivateConfirmBtnTextView;
    this.dialogDeactivateContainerLayout = dialogDeactivateContainerLayout;
    this.dialogDeactivateGuideline = dialogDeactivateGuideline;
    this.dialogDeactivateMsgTextView = dialogDeactivateMsgTextView;
    this.dialogDeactivateTitleTextView = dialogDeactivateTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeactivateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeactivateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the call returns the layout root, which bind needs;
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_deactivate_account, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. For example, if both the cancel and
   * title views are absent, the cancel id is reported, because it is checked first.
   */
  @NonNull
  public static DialogDeactivateAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialogDeactivateCancelBtnTextView;
      TextView dialogDeactivateCancelBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeactivateCancelBtnTextView == null) {
        break missingId;
      }

      id = R.id.dialogDeactivateConfirmBtnTextView;
      TextView dialogDeactivateConfirmBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeactivateConfirmBtnTextView == null) {
        break missingId;
      }

      // Cast without a lookup. A root that is not a ConstraintLayout throws ClassCastException
      // here, but only after the two button lookups have passed.
      ConstraintLayout dialogDeactivateContainerLayout = (ConstraintLayout) rootView;

      id = R.id.dialogDeactivateGuideline;
      Guideline dialogDeactivateGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeactivateGuideline == null) {
        break missingId;
      }

      id = R.id.dialogDeactivateMsgTextView;
      TextView dialogDeactivateMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeactivateMsgTextView == null) {
        break missingId;
      }

      id = R.id.dialogDeactivateTitleTextView;
      TextView dialogDeactivateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeactivateTitleTextView == null) {
        break missingId;
      }

      return new DialogDeactivateAccountBinding((ConstraintLayout) rootView,
          dialogDeactivateCancelBtnTextView, dialogDeactivateConfirmBtnTextView,
          dialogDeactivateContainerLayout, dialogDeactivateGuideline, dialogDeactivateMsgTextView,
          dialogDeactivateTitleTextView);
    }
    // id still holds the id of the failed lookup, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
