/*
 * Binds the dialog_player_options layout, whose root is a ConstraintLayout with three TextView
 * children. inflate builds the view tree and then defers to bind, which looks up the three
 * TextViews in a fixed order. Once those lookups succeed, bind takes the layout field from the
 * root itself. Only a fully resolved set of views reaches the private constructor, and a missing
 * child ends in a NullPointerException that names it.
 */
package app.obtetor.audiobooks.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.library.base.R;

public final class DialogPlayerOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogPlayerOptionsCancelBtnTextView;

  @NonNull
  public final TextView dialogPlayerOptionsChangeFinishedStatusTextViewBtn;

  @NonNull
  public final TextView dialogPlayerOptionsGoToBeginningTextViewBtn;

  /**
   * Same object as rootView and getRoot(), exposed under the layout's own id.
   */
  @NonNull
  public final ConstraintLayout dialogPlayerOptionsLayout;

  /**
   * Private; only bind calls it, after every lookup has passed.
   */
  private DialogPlayerOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogPlayerOptionsCancelBtnTextView,
      @NonNull TextView dialogPlayerOptionsChangeFinishedStatusTextViewBtn,
      @NonNull TextView dialogPlayerOptionsGoToBeginningTextViewBtn,
      @NonNull ConstraintLayout dialogPlayerOptionsLayout) {
    this.rootView = rootView;
    this.dialogPlayerOptionsCancelBtnTextView = dialogPlayerOptionsCancelBtnTextView;
    this.dialogPlayerOptionsChangeFinishedStatusTextViewBtn = dialogPlayerOptionsChangeFinishedStatusTextViewBtn;
    this.dialogPlayerOptionsGoToBeginningTextViewBtn = dialogPlayerOptionsGoToBeginningTextViewBtn;
    this.dialogPlayerOptionsLayout = dialogPlayerOptionsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is always the layout's own root, while parent, if
    // given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_player_options, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block, and the code after it reports whichever id was
    // assigned last.
    missingId: {
      id = R.id.dialogPlayerOptionsCancelBtnTextView;
      TextView dialogPlayerOptionsCancelBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayerOptionsCancelBtnTextView == null) {
        break missingId;
      }

      // If the cancel view was found but this one is absent, id now holds this view's identifier,
      // so the exception names it and not the cancel view.
      id = R.id.dialogPlayerOptionsChangeFinishedStatusTextViewBtn;
      TextView dialogPlayerOptionsChangeFinishedStatusTextViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayerOptionsChangeFinishedStatusTextViewBtn == null) {
        break missingId;
      }

      id = R.id.dialogPlayerOptionsGoToBeginningTextViewBtn;
      TextView dialogPlayerOptionsGoToBeginningTextViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayerOptionsGoToBeginningTextViewBtn == null) {
        break missingId;
      }

      // The layout field is the root view cast in place rather than looked up, so it cannot be
      // missing and needs no null check.
      ConstraintLayout dialogPlayerOptionsLayout = (ConstraintLayout) rootView;

      // The root is cast twice, so rootView and dialogPlayerOptionsLayout end up as the same
      // object; a non-ConstraintLayout root fails at the earlier cast.
      return new DialogPlayerOptionsBinding((ConstraintLayout) rootView,
          dialogPlayerOptionsCancelBtnTextView, dialogPlayerOptionsChangeFinishedStatusTextViewBtn,
          dialogPlayerOptionsGoToBeginningTextViewBtn, dialogPlayerOptionsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
