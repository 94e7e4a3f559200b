/*
 * Gives typed access to the view_empty_state layout: a ConstraintLayout root with a background
 * image, a foreground image, message text and reload text. The inflate overloads inflate it and
 * pass the root to bind. bind checks the four children by ID and throws a NullPointerException
 * naming the first one missing.
 */
package app.obtetor.audiobooks.feature.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.home.R;

public final class ViewEmptyStateBinding implements ViewBinding {
  /**
   * The same object is exposed publicly as homeFragmentEmptyStateLayout, because bind passes the
   * cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeEmptyStateBgImageView;

  @NonNull
  public final ImageView homeEmptyStateImageView;

  @NonNull
  public final TextView homeEmptyStateMessageTextView;

  @NonNull
  public final TextView homeEmptyStateReloadTextView;

  @NonNull
  public final ConstraintLayout homeFragmentEmptyStateLayout;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * found.
   */
  private ViewEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeEmptyStateBgImageView, @NonNull ImageView homeEmptyStateImageView,
      @NonNull TextView homeEmptyStateMessageTextView,
      @NonNull TextView homeEmptyStateReloadTextView,
      @NonNull ConstraintLayout homeFragmentEmptyStateLayout) {
    this.rootView = rootView;
    this.homeEmptyStateBgImageView = homeEmptyStateBgImageView;
    this.homeEmptyStateImageView = homeEmptyStateImageView;
    this.homeEmptyStateMessageTextView = homeEmptyStateMessageTextView;
    this.homeEmptyStateReloadTextView = homeEmptyStateReloadTextView;
    this.homeFragmentEmptyStateLayout = homeFragmentEmptyStateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. A true attachToParent adds the root below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyStateBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    // Each lookup sets id before searching, so a break leaves it naming the view that wasn't
    // found.
    missingId: {
      id = R.id.homeEmptyStateBgImageView;
      ImageView homeEmptyStateBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyStateBgImageView == null) {
        break missingId;
      }

      id = R.id.homeEmptyStateImageView;
      ImageView homeEmptyStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyStateImageView == null) {
        break missingId;
      }

      id = R.id.homeEmptyStateMessageTextView;
      TextView homeEmptyStateMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyStateMessageTextView == null) {
        break missingId;
      }

      id = R.id.homeEmptyStateReloadTextView;
      TextView homeEmptyStateReloadTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeEmptyStateReloadTextView == null) {
        break missingId;
      }

      // The layout itself is the root rather than a child, so it skips the ID lookup. A
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout homeFragmentEmptyStateLayout = (ConstraintLayout) rootView;

      return new ViewEmptyStateBinding((ConstraintLayout) rootView, homeEmptyStateBgImageView,
          homeEmptyStateImageView, homeEmptyStateMessageTextView, homeEmptyStateReloadTextView,
          homeFragmentEmptyStateLayout);
    }
    // Example: if the reload text is missing, id is R.id.homeEmptyStateReloadTextView, and the
    // thrown message includes that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
