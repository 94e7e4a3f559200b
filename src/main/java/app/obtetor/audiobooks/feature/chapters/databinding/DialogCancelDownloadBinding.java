/*
 * Gives typed access to the cancel-download dialog: a CardView root and four TextViews for header,
 * content, cancel and confirm. Both inflate overloads inflate R.layout.dialog_cancel_download and
 * pass the root to bind, which can also be called on a view inflated elsewhere. The private
 * constructor runs only after every child is found, so each field is non-null.
 */
package app.obtetor.audiobooks.feature.chapters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.chapters.R;

public final class DialogCancelDownloadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogCancelDownloadCancelBtnTextView;

  @NonNull
  public final TextView dialogCancelDownloadConfirmBtnTextView;

  @NonNull
  public final TextView dialogCancelDownloadContentTextView;

  @NonNull
  public final TextView dialogCancelDownloadHeaderTextView;

  private DialogCancelDownloadBinding(@NonNull CardView rootView,
      @NonNull TextView dialogCancelDownloadCancelBtnTextView,
      @NonNull TextView dialogCancelDownloadConfirmBtnTextView,
      @NonNull TextView dialogCancelDownloadContentTextView,
      @NonNull TextView dialogCancelDownloadHeaderTextView) {
    this.rootView = rootView;
    this.dialogCancelDownloadCancelBtnTextView = dialogCancelDownloadCancelBtnTextView;
    this.dialogCancelDownloadConfirmBtnTextView = dialogCancelDownloadConfirmBtnTextView;
    this.dialogCancelDownloadContentTextView = dialogCancelDownloadContentTextView;
    this.dialogCancelDownloadHeaderTextView = dialogCancelDownloadHeaderTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the card detached, with no layout params taken from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without attaching the root. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_cancel_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break skips the return and reaches the throw with id still holding the failed ID. For
    // example, if the confirm button is absent, the header lookup never runs and the message names
    // dialogCancelDownloadConfirmBtnTextView.
    missingId: {
      id = R.id.dialogCancelDownloadCancelBtnTextView;
      TextView dialogCancelDownloadCancelBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelDownloadCancelBtnTextView == null) {
        break missingId;
      }

      id = R.id.dialogCancelDownloadConfirmBtnTextView;
      TextView dialogCancelDownloadConfirmBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelDownloadConfirmBtnTextView == null) {
        break missingId;
      }

      id = R.id.dialogCancelDownloadContentTextView;
      TextView dialogCancelDownloadContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelDownloadContentTextView == null) {
        break missingId;
      }

      id = R.id.dialogCancelDownloadHeaderTextView;
      TextView dialogCancelDownloadHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelDownloadHeaderTextView == null) {
        break missingId;
      }

      // The root must be a CardView; any other class throws ClassCastException here even though
      // all four children were found.
      return new DialogCancelDownloadBinding((CardView) rootView, dialogCancelDownloadCancelBtnTextView,
          dialogCancelDownloadConfirmBtnTextView, dialogCancelDownloadContentTextView,
          dialogCancelDownloadHeaderTextView);
    }
    // getResourceName gives the package:type/entry form, so the message shows the ID's name
    // instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
