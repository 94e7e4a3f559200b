/*
 * Builds a typed holder for the views of one grid cell on the bookshelf: inflate loads
 * R.layout.item_view_bookshelf_grid and passes the root to bind. bind finds each named view by id,
 * stops at the first missing one with an exception, and otherwise returns a binding whose final
 * fields all point into the tree returned by getRoot.
 */
package app.obtetor.audiobooks.feature.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.bookshelf.R;

/**
 * Implements ViewBinding so getRoot gives callers the cell's root view without knowing this class.
 */
public final class ItemViewBookshelfGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBookshelfGridActionImageView;

  @NonNull
  public final TextView itemBookshelfGridAuthorTextView;

  @NonNull
  public final CardView itemBookshelfGridCardView;

  @NonNull
  public final ConstraintLayout itemBookshelfGridContainerLayout;

  @NonNull
  public final ConstraintLayout itemBookshelfGridContentLayout;

  @NonNull
  public final ProgressBar itemBookshelfGridImageProgressBar;

  @NonNull
  public final ImageView itemBookshelfGridImageView;

  @NonNull
  public final TextView itemBookshelfGridTitleTextView;

  private ItemViewBookshelfGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemBookshelfGridActionImageView,
      @NonNull TextView itemBookshelfGridAuthorTextView,
      @NonNull CardView itemBookshelfGridCardView,
      @NonNull ConstraintLayout itemBookshelfGridContainerLayout,
      @NonNull ConstraintLayout itemBookshelfGridContentLayout,
      @NonNull ProgressBar itemBookshelfGridImageProgressBar,
      @NonNull ImageView itemBookshelfGridImageView,
      @NonNull TextView itemBookshelfGridTitleTextView) {
    this.rootView = rootView;
    this.itemBookshelfGridActionImageView = itemBookshelfGridActionImageView;
    this.itemBookshelfGridAuthorTextView = itemBookshelfGridAuthorTextView;
    this.itemBookshelfGridCardView = itemBookshelfGridCardView;
    this.itemBookshelfGridContainerLayout = itemBookshelfGridContainerLayout;
    this.itemBookshelfGridContentLayout = itemBookshelfGridContentLayout;
    this.itemBookshelfGridImageProgressBar = itemBookshelfGridImageProgressBar;
    this.itemBookshelfGridImageView = itemBookshelfGridImageView;
    this.itemBookshelfGridTitleTextView = itemBookshelfGridTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBookshelfGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout attributes on the root element have no
    // container to be resolved against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBookshelfGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the inflater's return value equal to the
    // cell's own root, which the cast in bind relies on; parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_view_bookshelf_grid, parent, false);
    // A true attachToParent with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBookshelfGridBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the throw below, with id still holding the id
    // of the view that was not found.
    missingId: {
      id = R.id.itemBookshelfGridActionImageView;
      ImageView itemBookshelfGridActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfGridActionImageView == null) {
        break missingId;
      }

      id = R.id.itemBookshelfGridAuthorTextView;
      TextView itemBookshelfGridAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfGridAuthorTextView == null) {
        break missingId;
      }

      id = R.id.itemBookshelfGridCardView;
      CardView itemBookshelfGridCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfGridCardView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after three lookups, so a wrong root type shows up
      // as ClassCastException only when those three views exist; if one is missing, the
      // missing-view exception is thrown first.
      ConstraintLayout itemBookshelfGridContainerLayout = (ConstraintLayout) rootView;

      id = R.id.itemBookshelfGridContentLayout;
      ConstraintLayout itemBookshelfGridContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfGridContentLayout == null) {
        break missingId;
      }

      id = R.id.itemBookshelfGridImageProgressBar;
      ProgressBar itemBookshelfGridImageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfGridImageProgressBar == null) {
        break missingId;
      }

      id = R.id.itemBookshelfGridImageView;
      ImageView itemBookshelfGridImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfGridImageView == null) {
        break missingId;
      }

      id = R.id.itemBookshelfGridTitleTextView;
      TextView itemBookshelfGridTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfGridTitleTextView == null) {
        break missingId;
      }

      // rootView and itemBookshelfGridContainerLayout end up as the same object, so getRoot and
      // the container field are interchangeable.
      return new ItemViewBookshelfGridBinding((ConstraintLayout) rootView,
          itemBookshelfGridActionImageView, itemBookshelfGridAuthorTextView,
          itemBookshelfGridCardView, itemBookshelfGridContainerLayout,
          itemBookshelfGridContentLayout, itemBookshelfGridImageProgressBar,
          itemBookshelfGridImageView, itemBookshelfGridTitleTextView);
    }
    // The message names only the first id that was not found: if the card view is absent, its name
    // is reported even when later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
