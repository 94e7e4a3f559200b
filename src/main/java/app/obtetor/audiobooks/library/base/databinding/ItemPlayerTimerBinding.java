/*
 * Wraps the item_player_timer layout in typed view references. inflate builds the tree and passes
 * its root to bind, which casts it to LinearLayout and finds the title TextView under it. The same
 * root object backs both getRoot() and itemPlayerTimerContainerLayout. If the title view cannot be
 * found, bind throws a NullPointerException that names the missing id.
 */
package app.obtetor.audiobooks.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.library.base.R;

public final class ItemPlayerTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemPlayerTimerContainerLayout;

  @NonNull
  public final TextView itemPlayerTimerTitleTextView;

  private ItemPlayerTimerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemPlayerTimerContainerLayout,
      @NonNull TextView itemPlayerTimerTitleTextView) {
    this.rootView = rootView;
    this.itemPlayerTimerContainerLayout = itemPlayerTimerContainerLayout;
    this.itemPlayerTimerTitleTextView = itemPlayerTimerTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by addView, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_player_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerTimerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    LinearLayout itemPlayerTimerContainerLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.itemPlayerTimerTitleTextView;
      // findChildViewById searches the views under rootView and yields null on no match.
      TextView itemPlayerTimerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayerTimerTitleTextView == null) {
        break missingId;
      }

      return new ItemPlayerTimerBinding((LinearLayout) rootView, itemPlayerTimerContainerLayout,
          itemPlayerTimerTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the id that failed, for example
    // package:id/itemPlayerTimerTitleTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
