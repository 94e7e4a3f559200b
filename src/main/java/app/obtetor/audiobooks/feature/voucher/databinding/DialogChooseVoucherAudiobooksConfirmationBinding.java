/*
 * Wraps the dialog_choose_voucher_audiobooks_confirmation layout, whose root is a CardView, and
 * exposes its four required text views as final fields. Both inflate overloads inflate the layout
 * and pass the root to bind, which can also wrap a root inflated elsewhere. bind finds each child
 * by id before the private constructor runs, so a returned binding never has a null field. The
 * first missing child raises a NullPointerException that names its resource.
 */
package app.obtetor.audiobooks.feature.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.voucher.R;

public final class DialogChooseVoucherAudiobooksConfirmationBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as CardView, so callers can use card methods without
   * casting.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Set once in the constructor and non-null on every binding that bind returns, as are the three
   * fields below.
   */
  @NonNull
  public final AppCompatTextView dialogChooseVoucherAudiobooksConfirmationContentTextView;

  @NonNull
  public final AppCompatTextView dialogChooseVoucherAudiobooksConfirmationHeaderTextView;

  @NonNull
  public final AppCompatTextView dialogChooseVoucherAudiobooksConfirmationNegativeBtnTextView;

  @NonNull
  public final AppCompatTextView dialogChooseVoucherAudiobooksConfirmationPositiveBtnTextView;

  /**
   * Reachable only from bind, after all four lookups succeeded.
   */
  private DialogChooseVoucherAudiobooksConfirmationBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView dialogChooseVoucherAudiobooksConfirmationContentTextView,
      @NonNull AppCompatTextView dialogChooseVoucherAudiobooksConfirmationHeaderTextView,
      @NonNull AppCompatTextView dialogChooseVoucherAudiobooksConfirmationNegativeBtnTextView,
      @NonNull AppCompatTextView dialogChooseVoucherAudiobooksConfirmationPositiveBtnTextView) {
    this.rootView = rootView;
    this.dialogChooseVoucherAudiobooksConfirmationContentTextView = dialogChooseVoucherAudiobooksConfirmationContentTextView;
    this.dialogChooseVoucherAudiobooksConfirmationHeaderTextView = dialogChooseVoucherAudiobooksConfirmationHeaderTextView;
    this.dialogChooseVoucherAudiobooksConfirmationNegativeBtnTextView = dialogChooseVoucherAudiobooksConfirmationNegativeBtnTextView;
    this.dialogChooseVoucherAudiobooksConfirmationPositiveBtnTextView = dialogChooseVoucherAudiobooksConfirmationPositiveBtnTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseVoucherAudiobooksConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root gets no container
    // layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseVoucherAudiobooksConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the card, not the parent; when
    // attaching is asked for, it is done separately below.
    View root = inflater.inflate(R.layout.dialog_choose_voucher_audiobooks_confirmation, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseVoucherAudiobooksConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.dialogChooseVoucherAudiobooksConfirmationContentTextView;
      AppCompatTextView dialogChooseVoucherAudiobooksConfirmationContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseVoucherAudiobooksConfirmationContentTextView == null) {
        break missingId;
      }

      id = R.id.dialogChooseVoucherAudiobooksConfirmationHeaderTextView;
      AppCompatTextView dialogChooseVoucherAudiobooksConfirmationHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseVoucherAudiobooksConfirmationHeaderTextView == null) {
        break missingId;
      }

      id = R.id.dialogChooseVoucherAudiobooksConfirmationNegativeBtnTextView;
      AppCompatTextView dialogChooseVoucherAudiobooksConfirmationNegativeBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseVoucherAudiobooksConfirmationNegativeBtnTextView == null) {
        break missingId;
      }

      id = R.id.dialogChooseVoucherAudiobooksConfirmationPositiveBtnTextView;
      AppCompatTextView dialogChooseVoucherAudiobooksConfirmationPositiveBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseVoucherAudiobooksConfirmationPositiveBtnTextView == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a layout whose root is not a CardView fails here with
      // ClassCastException once all children were found.
      return new DialogChooseVoucherAudiobooksConfirmationBinding((CardView) rootView,
          dialogChooseVoucherAudiobooksConfirmationContentTextView,
          dialogChooseVoucherAudiobooksConfirmationHeaderTextView,
          dialogChooseVoucherAudiobooksConfirmationNegativeBtnTextView,
          dialogChooseVoucherAudiobooksConfirmationPositiveBtnTextView);
    }
    // id holds whichever lookup broke out first; if the header and the negative button are both
    // missing, the header id is named because it is checked second and the button third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
