/*
 * Wraps the item_player_speed layout in typed view references. Either inflate overload builds the
 * view tree and hands its root to bind. bind casts the root to LinearLayout and looks up the title
 * TextView beneath it. The root is kept twice, as rootView for getRoot() and as
 * itemPlayerSpeedContainerLayout, and both name one object. A missing title view makes bind throw
 * a NullPointerException naming its id rather than return a partly filled binding.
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

public final class ItemPlayerSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemPlayerSpeedContainerLayout;

  @NonNull
  public final TextView itemPlayerSpeedTitleTextView;

  private ItemPlayerSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemPlayerSpeedContainerLayout,
      @NonNull TextView itemPlayerSpeedTitleTextView) {
    this.rootView = rootView;
    this.itemPlayerSpeedContainerLayout = itemPlayerSpeedContainerLayout;
    this.itemPlayerSpeedTitleTextView = itemPlayerSpeedTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the new root detached, and no parent is available to build
    // LayoutParams for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams; attaching is left to addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerSpeedBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    LinearLayout itemPlayerSpeedContainerLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.itemPlayerSpeedTitleTextView;
      // Returns null when no view under rootView carries this id, which leads to the exception
      // path.
      TextView itemPlayerSpeedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayerSpeedTitleTextView == null) {
        break missingId;
      }

      return new ItemPlayerSpeedBinding((LinearLayout) rootView, itemPlayerSpeedContainerLayout,
          itemPlayerSpeedTitleTextView);
    }
    // getResourceName turns the failed id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
