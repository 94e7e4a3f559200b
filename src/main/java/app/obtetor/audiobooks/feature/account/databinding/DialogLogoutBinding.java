/*
 * Holds typed references to the four text views of the dialog_logout layout, whose root is a
 * CardView. inflate inflates the layout, can add it to a parent, and hands the root to bind. bind
 * looks up each view by id and either builds the holder or throws with the first missing id.
 */
package app.obtetor.audiobooks.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.account.R;

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogLogoutCancelBtnTextView;

  @NonNull
  public final TextView dialogLogoutConfirmBtnTextView;

  @NonNull
  public final TextView dialogLogoutContentTextView;

  @NonNull
  public final TextView dialogLogoutHeaderTextView;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private DialogLogoutBinding(@NonNull CardView rootView,
      @NonNull TextView dialogLogoutCancelBtnTextView,
      @NonNull TextView dialogLogoutConfirmBtnTextView,
      @NonNull TextView dialogLogoutContentTextView,
      @NonNull TextView dialogLogoutHeaderTextView) {
    this.rootView = rootView;
    this.dialogLogoutCancelBtnTextView = dialogLogoutCancelBtnTextView;
    this.dialogLogoutConfirmBtnTextView = dialogLogoutConfirmBtnTextView;
    this.dialogLogoutContentTextView = dialogLogoutContentTextView;
    this.dialogLogoutHeaderTextView = dialogLogoutHeaderTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false here so the returned view is the layout root rather than parent.
    // Attaching happens on the next lines, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id set to the failed lookup, skips the return and reaches the throw below.
    missingId: {
      id = R.id.dialogLogoutCancelBtnTextView;
      TextView dialogLogoutCancelBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogoutCancelBtnTextView == null) {
        break missingId;
      }

      id = R.id.dialogLogoutConfirmBtnTextView;
      TextView dialogLogoutConfirmBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogoutConfirmBtnTextView == null) {
        break missingId;
      }

      id = R.id.dialogLogoutContentTextView;
      TextView dialogLogoutContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogoutContentTextView == null) {
        break missingId;
      }

      id = R.id.dialogLogoutHeaderTextView;
      TextView dialogLogoutHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogoutHeaderTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, and it runs only after
      // all four lookups have passed.
      return new DialogLogoutBinding((CardView) rootView, dialogLogoutCancelBtnTextView,
          dialogLogoutConfirmBtnTextView, dialogLogoutContentTextView, dialogLogoutHeaderTextView);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
