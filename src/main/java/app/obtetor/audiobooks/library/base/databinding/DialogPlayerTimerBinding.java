/*
 * Binds the dialog_player_timer layout, whose root is a NestedScrollView with a ConstraintLayout,
 * a RecyclerView and two TextViews inside. Both inflate overloads hand the new tree to bind, which
 * resolves each child by id in a fixed order and takes the scroll-view field from the root itself.
 * The constructor is reached only when every child exists. When a child is missing, bind throws a
 * NullPointerException that names the first absent resource.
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

public final class DialogPlayerTimerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView dialogPlayerTimerCancelBtnTextView;

  @NonNull
  public final ConstraintLayout dialogPlayerTimerLayout;

  @NonNull
  public final RecyclerView dialogPlayerTimerRecyclerView;

  /**
   * Refers to the root view itself, so it is identical to rootView and to what getRoot returns.
   */
  @NonNull
  public final NestedScrollView dialogPlayerTimerScrollView;

  @NonNull
  public final TextView dialogPlayerTimerTitleTextView;

  /**
   * Private, so every instance comes from bind with all five views present.
   */
  private DialogPlayerTimerBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView dialogPlayerTimerCancelBtnTextView,
      @NonNull ConstraintLayout dialogPlayerTimerLayout,
      @NonNull RecyclerView dialogPlayerTimerRecyclerView,
      @NonNull NestedScrollView dialogPlayerTimerScrollView,
      @NonNull TextView dialogPlayerTimerTitleTextView) {
    this.rootView = rootView;
    this.dialogPlayerTimerCancelBtnTextView = dialogPlayerTimerCancelBtnTextView;
    this.dialogPlayerTimerLayout = dialogPlayerTimerLayout;
    this.dialogPlayerTimerRecyclerView = dialogPlayerTimerRecyclerView;
    this.dialogPlayerTimerScrollView = dialogPlayerTimerScrollView;
    this.dialogPlayerTimerTitleTextView = dialogPlayerTimerTitleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own top view; attaching, if
    // asked, is done by hand below.
    View root = inflater.inflate(R.layout.dialog_player_timer, parent, false);
    // Calling with attachToParent true and a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerTimerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block, and the code after the block turns the current id
    // into an error message.
    missingId: {
      id = R.id.dialogPlayerTimerCancelBtnTextView;
      TextView dialogPlayerTimerCancelBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayerTimerCancelBtnTextView == null) {
        break missingId;
      }

      id = R.id.dialogPlayerTimerLayout;
      ConstraintLayout dialogPlayerTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayerTimerLayout == null) {
        break missingId;
      }

      id = R.id.dialogPlayerTimerRecyclerView;
      RecyclerView dialogPlayerTimerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayerTimerRecyclerView == null) {
        break missingId;
      }

      // The scroll view is the root cast directly, so it cannot be absent; id is not touched and
      // still holds the recycler view's identifier until the next assignment.
      NestedScrollView dialogPlayerTimerScrollView = (NestedScrollView) rootView;

      // This lookup resets id before it can fail, so a missing title is reported by the title's
      // own name.
      id = R.id.dialogPlayerTimerTitleTextView;
      TextView dialogPlayerTimerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogPlayerTimerTitleTextView == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView makes this cast throw ClassCastException, even with
      // every child found.
      return new DialogPlayerTimerBinding((NestedScrollView) rootView,
          dialogPlayerTimerCancelBtnTextView, dialogPlayerTimerLayout, dialogPlayerTimerRecyclerView,
          dialogPlayerTimerScrollView, dialogPlayerTimerTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
