/*
 * Binds the dialog_player_speed layout, whose root is a NestedScrollView holding a
 * ConstraintLayout, a RecyclerView and two TextViews. inflate builds the tree and delegates to
 * bind. bind finds the children by id and uses the root itself for the scroll-view field. The
 * private constructor runs only after every lookup has passed, so all fields are non-null. If a
 * view is missing, bind stops at the first absent one and throws a NullPointerException naming its
 * resource.
 */
package app.obtetor.audiobooks.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.library.base.R;

public final class DialogPlayerSpeedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView dialogPlayerSpeedCancelBtnTextView;

  @NonNull
  public final ConstraintLayout dialogPlayerSpeedLayout;

  @NonNull
  public final RecyclerView dialogPlayerSpeedRecyclerView;

  /**
   * Same object as rootView and getRoot(); it is the root taken under its own id, not a separate
   * child.
   */
  @NonNull
  public final NestedScrollView dialogPlayerSpeedScrollView;

  @NonNull
  public final TextView dialogPlayerSpeedTitleTextView;

  /**
   * Private; bind is the only caller and supplies views it has already checked.
   */
  private DialogPlayerSpeedBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView dialogPlayerSpeedCancelBtnTextView,
      @NonNull ConstraintLayout dialogPlayerSpeedLayout,
      @NonNull RecyclerView dialogPlayerSpeedRecyclerView,
      @NonNull NestedScrollView dialogPlayerSpeedScrollView,
      @NonNull TextView dialogPlayerSpeedTitleTextView) {
    this.rootView = rootView;
    this.dialogPlayerSpeedCancelBtnTextView = dialogPlayerSpeedCancelBtnTextView;
    this.dialogPlayerSpeedLayout = dialogPlayerSpeedLayout;
    this.dialogPlayerSpeedRecyclerView = dialogPlayerSpeedRecyclerView;
    this.dialogPlayerSpeedScrollView = dialogPlayerSpeedScrollView;
    this.dialogPlayerSpeedTitleTextView = dialogPlayerSpeedTitleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the inflater returns the layout root; parent, when
    // present, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_player_speed, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerSpeedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the view being
    // searched for.
    missingId: {
      id = R.id.dialogPlayerSpeedCancelBtnTextView;
      TextView dialogPlayerSpeedCancelBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayerSpeedCancelBtnTextView == null) {
        break missingId;
      }

      id = R.id.dialogPlayerSpeedLayout;
      ConstraintLayout dialogPlayerSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayerSpeedLayout == null) {
        break missingId;
      }

      id = R.id.dialogPlayerSpeedRecyclerView;
      RecyclerView dialogPlayerSpeedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayerSpeedRecyclerView == null) {
        break missingId;
      }

      // The scroll view is the root cast in place, so no lookup or null check is needed. id keeps
      // the recycler view's value here, but the title lookup assigns it before anything else could
      // fail.
      NestedScrollView dialogPlayerSpeedScrollView = (NestedScrollView) rootView;

      id = R.id.dialogPlayerSpeedTitleTextView;
      TextView dialogPlayerSpeedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayerSpeedTitleTextView == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; the cast needs the root to be a
      // NestedScrollView.
      return new DialogPlayerSpeedBinding((NestedScrollView) rootView,
          dialogPlayerSpeedCancelBtnTextView, dialogPlayerSpeedLayout, dialogPlayerSpeedRecyclerView,
          dialogPlayerSpeedScrollView, dialogPlayerSpeedTitleTextView);
    }
    // Example: if the title TextView is absent, the block exits at the last check and the message
    // names the title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
