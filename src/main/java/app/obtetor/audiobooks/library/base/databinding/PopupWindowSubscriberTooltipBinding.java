/*
 * Binds the popup_window_subscriber_tooltip layout, a CardView root holding a single tooltip
 * TextView. inflate builds the tree and passes its root to bind. bind requires that text view and
 * throws a NullPointerException naming its id if it is absent.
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

public final class PopupWindowSubscriberTooltipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView popupWindowMyAccountTooltipTextView;

  private PopupWindowSubscriberTooltipBinding(@NonNull CardView rootView,
      @NonNull TextView popupWindowMyAccountTooltipTextView) {
    this.rootView = rootView;
    this.popupWindowMyAccountTooltipTextView = popupWindowMyAccountTooltipTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowSubscriberTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no parent to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowSubscriberTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams here; addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_window_subscriber_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowSubscriberTooltipBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.popupWindowMyAccountTooltipTextView;
      // Yields null if no descendant of rootView has this id.
      TextView popupWindowMyAccountTooltipTextView = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowMyAccountTooltipTextView == null) {
        break missingId;
      }

      // The root must be a CardView. The cast is reached only once the tooltip text view has been
      // found.
      return new PopupWindowSubscriberTooltipBinding((CardView) rootView,
          popupWindowMyAccountTooltipTextView);
    }
    // The id is turned into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
