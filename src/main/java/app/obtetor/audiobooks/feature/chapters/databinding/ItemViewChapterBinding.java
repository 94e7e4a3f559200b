/*
 * Binds the views of one chapter row layout to typed, final fields. The inflate overloads create
 * the row from its resource and pass the root to bind. bind resolves nine children by id and takes
 * the tenth field, the container, from the root itself. It returns a populated instance, or throws
 * naming the first id not found.
 */
package app.obtetor.audiobooks.feature.chapters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.chapters.R;

/**
 * Layout binding for the item_view_chapter layout.
 */
public final class ItemViewChapterBinding implements ViewBinding {
  /**
   * Set by bind from the view it was given, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout itemViewChapterCircleProgressContainer;

  /**
   * Same object as rootView, because bind obtains it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout itemViewChapterContainerLayout;

  @NonNull
  public final ImageView itemViewChapterDeleteBtnImageView;

  /**
   * Declared as plain View, so any view type carrying this id satisfies bind.
   */
  @NonNull
  public final View itemViewChapterDividerView;

  @NonNull
  public final ImageView itemViewChapterDownloadImageView;

  @NonNull
  public final TextView itemViewChapterLengthTextView;

  @NonNull
  public final ImageView itemViewChapterPlayBtnImageView;

  @NonNull
  public final TextView itemViewChapterTitleTextView;

  /**
   * Private, so every instance comes from bind, which has null-checked each argument first.
   */
  private ItemViewChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar downloadProgress, @NonNull ImageView image,
      @NonNull RelativeLayout itemViewChapterCircleProgressContainer,
      @NonNull ConstraintLayout itemViewChapterContainerLayout,
      @NonNull ImageView itemViewChapterDeleteBtnImageView, @NonNull View itemViewChapterDividerView,
      @NonNull ImageView itemViewChapterDownloadImageView,
      @NonNull TextView itemViewChapterLengthTextView,
      @NonNull ImageView itemViewChapterPlayBtnImageView,
      @NonNull TextView itemViewChapterTitleTextView) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.image = image;
    this.itemViewChapterCircleProgressContainer = itemViewChapterCircleProgressContainer;
    this.itemViewChapterContainerLayout = itemViewChapterContainerLayout;
    this.itemViewChapterDeleteBtnImageView = itemViewChapterDeleteBtnImageView;
    this.itemViewChapterDividerView = itemViewChapterDividerView;
    this.itemViewChapterDownloadImageView = itemViewChapterDownloadImageView;
    this.itemViewChapterLengthTextView = itemViewChapterLengthTextView;
    this.itemViewChapterPlayBtnImageView = itemViewChapterPlayBtnImageView;
    this.itemViewChapterTitleTextView = itemViewChapterTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemViewChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets LayoutInflater build layout parameters for that
    // parent, while any add happens explicitly below.
    View root = inflater.inflate(R.layout.item_view_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the row's views in a fixed order; the first missing id ends the search and is
   * reported by name.
   */
  @NonNull
  public static ItemViewChapterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id, skipping the
    // return.
    missingId: {
      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemViewChapterCircleProgressContainer;
      RelativeLayout itemViewChapterCircleProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChapterCircleProgressContainer == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself. findChildViewById only searches the
      // root's children, so it could not find the root by id. A non-ConstraintLayout root throws
      // ClassCastException here, after the first three lookups have succeeded.
      ConstraintLayout itemViewChapterContainerLayout = (ConstraintLayout) rootView;

      id = R.id.itemViewChapterDeleteBtnImageView;
      ImageView itemViewChapterDeleteBtnImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChapterDeleteBtnImageView == null) {
        break missingId;
      }

      id = R.id.itemViewChapterDividerView;
      View itemViewChapterDividerView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChapterDividerView == null) {
        break missingId;
      }

      id = R.id.itemViewChapterDownloadImageView;
      ImageView itemViewChapterDownloadImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChapterDownloadImageView == null) {
        break missingId;
      }

      id = R.id.itemViewChapterLengthTextView;
      TextView itemViewChapterLengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChapterLengthTextView == null) {
        break missingId;
      }

      id = R.id.itemViewChapterPlayBtnImageView;
      ImageView itemViewChapterPlayBtnImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChapterPlayBtnImageView == null) {
        break missingId;
      }

      id = R.id.itemViewChapterTitleTextView;
      TextView itemViewChapterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChapterTitleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root is cast again, so rootView and
      // itemViewChapterContainerLayout are one object.
      return new ItemViewChapterBinding((ConstraintLayout) rootView, downloadProgress, image,
          itemViewChapterCircleProgressContainer, itemViewChapterContainerLayout,
          itemViewChapterDeleteBtnImageView, itemViewChapterDividerView,
          itemViewChapterDownloadImageView, itemViewChapterLengthTextView,
          itemViewChapterPlayBtnImageView, itemViewChapterTitleTextView);
    }
    // For example, if only the length text view was missing, id is
    // R.id.itemViewChapterLengthTextView at the break. The message then ends with that entry name
    // in package:id/entry form, and the later play and title lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
