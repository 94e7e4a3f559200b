/*
 * Binds the dialog_why_insert_phone_number layout by keeping its CardView root, three TextViews
 * and a divider View as final fields. The inflate overloads create the tree and pass it to bind,
 * which looks up the four children in order. bind builds the binding only when all four are found,
 * and otherwise throws a NullPointerException naming the first missing child.
 */
package app.obtetor.audiobooks.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.library.base.R;

public final class DialogWhyInsertPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogBottomBtnTextView;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for this id.
   */
  @NonNull
  public final View dialogBottomViewDivider;

  @NonNull
  public final TextView dialogHeaderTextView;

  @NonNull
  public final TextView dialogMiddleTextView;

  /**
   * Private; bind calls it only after every child lookup has passed.
   */
  private DialogWhyInsertPhoneNumberBinding(@NonNull CardView rootView,
      @NonNull TextView dialogBottomBtnTextView, @NonNull View dialogBottomViewDivider,
      @NonNull TextView dialogHeaderTextView, @NonNull TextView dialogMiddleTextView) {
    this.rootView = rootView;
    this.dialogBottomBtnTextView = dialogBottomBtnTextView;
    this.dialogBottomViewDivider = dialogBottomViewDivider;
    this.dialogHeaderTextView = dialogHeaderTextView;
    this.dialogMiddleTextView = dialogMiddleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhyInsertPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhyInsertPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is the CardView root, not parent;
    // parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.dialog_why_insert_phone_number, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhyInsertPhoneNumberBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup jumps past the return below, leaving id set to the view that was not
    // found.
    missingId: {
      id = R.id.dialogBottomBtnTextView;
      TextView dialogBottomBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomBtnTextView == null) {
        break missingId;
      }

      // Unlike the TextView fields, this result needs no particular view class, since any View
      // satisfies the declared type.
      id = R.id.dialogBottomViewDivider;
      View dialogBottomViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomViewDivider == null) {
        break missingId;
      }

      id = R.id.dialogHeaderTextView;
      TextView dialogHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderTextView == null) {
        break missingId;
      }

      id = R.id.dialogMiddleTextView;
      TextView dialogMiddleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogMiddleTextView == null) {
        break missingId;
      }

      // The cast requires a CardView root; another root type throws ClassCastException here.
      return new DialogWhyInsertPhoneNumberBinding((CardView) rootView, dialogBottomBtnTextView,
          dialogBottomViewDivider, dialogHeaderTextView, dialogMiddleTextView);
    }
    // Example: with the header and middle views both absent, the header check fails first, so only
    // the header's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
