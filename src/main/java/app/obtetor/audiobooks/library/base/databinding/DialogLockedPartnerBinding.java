/*
 * Binds the dialog_locked_partner layout by keeping its LinearLayout root and six children as
 * final fields: four TextViews, one ImageView and one EditText. Inflating and binding an existing
 * view both end in bind. bind looks up the six children in declaration order and builds the
 * binding only when every one is present. If any child is missing, bind throws instead of
 * returning a partial binding, so callers can use each field without a null check.
 */
package app.obtetor.audiobooks.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.library.base.R;

/**
 * Instances are immutable: every field is final and is set once by the private constructor.
 */
public final class DialogLockedPartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogLockedPartnerBottomMsgTextView;

  @NonNull
  public final TextView dialogLockedPartnerBottomTitleTextView;

  @NonNull
  public final ImageView dialogLockedPartnerCloseImageView;

  @NonNull
  public final TextView dialogLockedPartnerHeaderTitleTextView;

  /**
   * Declared as EditText, so the view found under this id must be an EditText or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText dialogLockedPartnerInputEditText;

  @NonNull
  public final TextView dialogLockedPartnerUnlockBtnTextView;

  /**
   * Reached only from bind, after all six lookups have succeeded.
   */
  private DialogLockedPartnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogLockedPartnerBottomMsgTextView,
      @NonNull TextView dialogLockedPartnerBottomTitleTextView,
      @NonNull ImageView dialogLockedPartnerCloseImageView,
      @NonNull TextView dialogLockedPartnerHeaderTitleTextView,
      @NonNull EditText dialogLockedPartnerInputEditText,
      @NonNull TextView dialogLockedPartnerUnlockBtnTextView) {
    this.rootView = rootView;
    this.dialogLockedPartnerBottomMsgTextView = dialogLockedPartnerBottomMsgTextView;
    this.dialogLockedPartnerBottomTitleTextView = dialogLockedPartnerBottomTitleTextView;
    this.dialogLockedPartnerCloseImageView = dialogLockedPartnerCloseImageView;
    this.dialogLockedPartnerHeaderTitleTextView = dialogLockedPartnerHeaderTitleTextView;
    this.dialogLockedPartnerInputEditText = dialogLockedPartnerInputEditText;
    this.dialogLockedPartnerUnlockBtnTextView = dialogLockedPartnerUnlockBtnTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockedPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockedPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still handing over parent lets the inflater use the parent's layout
    // parameters without attaching; the call returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_locked_partner, parent, false);
    // With attachToParent true, parent must not be null; the one-argument overload avoids this by
    // passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockedPartnerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the identifier that was being searched. No flag or per-view variable is needed
    // for that.
    missingId: {
      id = R.id.dialogLockedPartnerBottomMsgTextView;
      TextView dialogLockedPartnerBottomMsgTextView = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order, so when both the bottom message view and the unlock view are
      // absent, only the bottom message's name reaches the exception.
      if (dialogLockedPartnerBottomMsgTextView == null) {
        break missingId;
      }

      id = R.id.dialogLockedPartnerBottomTitleTextView;
      TextView dialogLockedPartnerBottomTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLockedPartnerBottomTitleTextView == null) {
        break missingId;
      }

      id = R.id.dialogLockedPartnerCloseImageView;
      ImageView dialogLockedPartnerCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLockedPartnerCloseImageView == null) {
        break missingId;
      }

      id = R.id.dialogLockedPartnerHeaderTitleTextView;
      TextView dialogLockedPartnerHeaderTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLockedPartnerHeaderTitleTextView == null) {
        break missingId;
      }

      id = R.id.dialogLockedPartnerInputEditText;
      EditText dialogLockedPartnerInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogLockedPartnerInputEditText == null) {
        break missingId;
      }

      id = R.id.dialogLockedPartnerUnlockBtnTextView;
      TextView dialogLockedPartnerUnlockBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLockedPartnerUnlockBtnTextView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new DialogLockedPartnerBinding((LinearLayout) rootView,
          dialogLockedPartnerBottomMsgTextView, dialogLockedPartnerBottomTitleTextView,
          dialogLockedPartnerCloseImageView, dialogLockedPartnerHeaderTitleTextView,
          dialogLockedPartnerInputEditText, dialogLockedPartnerUnlockBtnTextView);
    }
    // getResourceName turns the numeric id back into its full resource name for the message, and
    // the thrown exception leaves this method before any binding is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
