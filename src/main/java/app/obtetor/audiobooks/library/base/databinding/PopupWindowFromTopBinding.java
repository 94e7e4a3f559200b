/*
 * Binds the popup_window_from_top layout, a CardView root with a title, a message, status and
 * close images, and a bottom divider. inflate builds the tree and passes its root to bind. bind
 * looks up the five children in a fixed order and casts the root to CardView only after all are
 * found. The first absent child stops the lookups and produces a NullPointerException naming its
 * id.
 */
package app.obtetor.audiobooks.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.library.base.R;

public final class PopupWindowFromTopBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This field is declared as plain View, so whichever widget type carries this id in the layout
   * is accepted.
   */
  @NonNull
  public final View popupWindowBottomDividerView;

  @NonNull
  public final ImageView popupWindowCloseImageView;

  @NonNull
  public final TextView popupWindowMessageTextView;

  @NonNull
  public final ImageView popupWindowStatusImageView;

  @NonNull
  public final TextView popupWindowTitleTextView;

  /**
   * Parameters are positional, and the two ImageViews and two TextViews could be swapped without a
   * compile error, so the order must match bind.
   */
  private PopupWindowFromTopBinding(@NonNull CardView rootView,
      @NonNull View popupWindowBottomDividerView, @NonNull ImageView popupWindowCloseImageView,
      @NonNull TextView popupWindowMessageTextView,
      @NonNull ImageView popupWindowStatusImageView, @NonNull TextView popupWindowTitleTextView) {
    this.rootView = rootView;
    this.popupWindowBottomDividerView = popupWindowBottomDividerView;
    this.popupWindowCloseImageView = popupWindowCloseImageView;
    this.popupWindowMessageTextView = popupWindowMessageTextView;
    this.popupWindowStatusImageView = popupWindowStatusImageView;
    this.popupWindowTitleTextView = popupWindowTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowFromTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowFromTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView rather than the inflater, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_window_from_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowFromTopBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The lookup order fixes which id is reported when more than one child is missing; the
      // divider is checked first.
      id = R.id.popupWindowBottomDividerView;
      View popupWindowBottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowBottomDividerView == null) {
        break missingId;
      }

      id = R.id.popupWindowCloseImageView;
      ImageView popupWindowCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowCloseImageView == null) {
        break missingId;
      }

      id = R.id.popupWindowMessageTextView;
      TextView popupWindowMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowMessageTextView == null) {
        break missingId;
      }

      id = R.id.popupWindowStatusImageView;
      ImageView popupWindowStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowStatusImageView == null) {
        break missingId;
      }

      id = R.id.popupWindowTitleTextView;
      TextView popupWindowTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowTitleTextView == null) {
        break missingId;
      }

      // All five children were found, so the root is now cast to CardView. A root of another type
      // fails here with ClassCastException.
      return new PopupWindowFromTopBinding((CardView) rootView, popupWindowBottomDividerView,
          popupWindowCloseImageView, popupWindowMessageTextView, popupWindowStatusImageView,
          popupWindowTitleTextView);
    }
    // The failing id is resolved to its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
