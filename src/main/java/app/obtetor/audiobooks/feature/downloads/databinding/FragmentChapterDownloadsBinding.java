/*
 * Binds the chapter downloads layout to fourteen typed fields: thirteen child views found by id
 * plus the root itself. The two inflate methods inflate the layout and pass its root to bind, and
 * bind may also be called on a root inflated elsewhere. bind looks up the thirteen ids in a fixed
 * order and throws on the first absent one, naming it by resource name. It takes the root, cast to
 * ConstraintLayout, for both getRoot and chapterDownloadsContainer, so a binding that is returned
 * has no null field.
 */
package app.obtetor.audiobooks.feature.downloads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.downloads.R;

/**
 * Instances exist only through bind, because the constructor is private, and each field is final.
 */
public final class FragmentChapterDownloadsBinding implements ViewBinding {
  /**
   * Same object as chapterDownloadsContainer; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chapterDownloadsComplementaryBtnTextView;

  /**
   * Declared as plain View, so only View methods apply without a cast, and any view class carrying
   * this id satisfies bind.
   */
  @NonNull
  public final View chapterDownloadsComplementaryDividerView;

  @NonNull
  public final ImageView chapterDownloadsComplementaryImageView;

  /**
   * Filled with the root view itself, not found by id.
   */
  @NonNull
  public final ConstraintLayout chapterDownloadsContainer;

  @NonNull
  public final TextView chapterDownloadsEditCompletedTextView;

  @NonNull
  public final ImageView chapterDownloadsEditImageView;

  /**
   * A ConstraintLayout Group is itself a view; setting its visibility changes the views it
   * references in the layout, so one call can show or hide several views together.
   */
  @NonNull
  public final Group chapterDownloadsEmptyStateGroup;

  @NonNull
  public final ImageView chapterDownloadsEmptyStateImageView;

  @NonNull
  public final TextView chapterDownloadsEmptyStateTextView;

  @NonNull
  public final RecyclerView chapterDownloadsRecyclerView;

  @NonNull
  public final AppCompatButton chapterDownloadsRemoveAllBtnTextView;

  @NonNull
  public final AppCompatTextView chapterDownloadsTitleTextView;

  @NonNull
  public final ImageView chapterDownloadsToolbarBackArrowImageView;

  /**
   * Plain View like the divider; bind checks only that it is present under the root.
   */
  @NonNull
  public final View chapterDownloadsToolbarView;

  /**
   * Private: callers obtain a binding from bind, which has already confirmed that every argument
   * was found.
   */
  private FragmentChapterDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chapterDownloadsComplementaryBtnTextView,
      @NonNull View chapterDownloadsComplementaryDividerView,
      @NonNull ImageView chapterDownloadsComplementaryImageView,
      @NonNull ConstraintLayout chapterDownloadsContainer,
      @NonNull TextView chapterDownloadsEditCompletedTextView,
      @NonNull ImageView chapterDownloadsEditImageView,
      @NonNull Group chapterDownloadsEmptyStateGroup,
      @NonNull ImageView chapterDownloadsEmptyStateImageView,
      @NonNull TextView chapterDownloadsEmptyStateTextView,
      @NonNull RecyclerView chapterDownloadsRecyclerView,
      @NonNull AppCompatButton chapterDownloadsRemoveAllBtnTextView,
      @NonNull AppCompatTextView chapterDownloadsTitleTextView,
      @NonNull ImageView chapterDownloadsToolbarBackArrowImageView,
      @NonNull View chapterDownloadsToolbarView) {
    this.rootView = rootView;
    this.chapterDownloadsComplementaryBtnTextView = chapterDownloadsComplementaryBtnTextView;
    this.chapterDownloadsComplementaryDividerView = chapterDownloadsComplementaryDividerView;
    this.chapterDownloadsComplementaryImageView = chapterDownloadsComplementaryImageView;
    this.chapterDownloadsContainer = chapterDownloadsContainer;
    this.chapterDownloadsEditCompletedTextView = chapterDownloadsEditCompletedTextView;
    this.chapterDownloadsEditImageView = chapterDownloadsEditImageView;
    this.chapterDownloadsEmptyStateGroup = chapterDownloadsEmptyStateGroup;
    this.chapterDownloadsEmptyStateImageView = chapterDownloadsEmptyStateImageView;
    this.chapterDownloadsEmptyStateTextView = chapterDownloadsEmptyStateTextView;
    this.chapterDownloadsRecyclerView = chapterDownloadsRecyclerView;
    this.chapterDownloadsRemoveAllBtnTextView = chapterDownloadsRemoveAllBtnTextView;
    this.chapterDownloadsTitleTextView = chapterDownloadsTitleTextView;
    this.chapterDownloadsToolbarBackArrowImageView = chapterDownloadsToolbarBackArrowImageView;
    this.chapterDownloadsToolbarView = chapterDownloadsToolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChapterDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root then gets no parent-derived layout params, and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChapterDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the inflated root itself, which bind needs. Attaching, if wanted, follows as a
    // separate step.
    View root = inflater.inflate(R.layout.fragment_chapter_downloads, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChapterDownloadsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Returning from within the block is the success path; falling out through a break is the only
    // way to reach the throw.
    missingId: {
      id = R.id.chapterDownloadsComplementaryBtnTextView;
      TextView chapterDownloadsComplementaryBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadsComplementaryBtnTextView == null) {
        break missingId;
      }

      id = R.id.chapterDownloadsComplementaryDividerView;
      View chapterDownloadsComplementaryDividerView = ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadsComplementaryDividerView == null) {
        break missingId;
      }

      id = R.id.chapterDownloadsComplementaryImageView;
      ImageView chapterDownloadsComplementaryImageView = ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadsComplementaryImageView == null) {
        break missingId;
      }

      // The root cast sits after the third lookup. With a root that is not a ConstraintLayout, a
      // missing view among the first three is still reported by id, but any later missing view is
      // hidden behind a ClassCastException.
      ConstraintLayout chapterDownloadsContainer = (ConstraintLayout) rootView;

      id = R.id.chapterDownloadsEditCompletedTextView;
      TextView chapterDownloadsEditCompletedTextView = ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadsEditCompletedTextView == null) {
        break missingId;
      }

      id = R.id.chapterDownloadsEditImageView;
      ImageView chapterDownloadsEditImageView = ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadsEditImageView == null) {
        break missingId;
      }

      // The generic result is cast to the declared type at this assignment, so a view with this id
      // that is not a Group fails here with ClassCastException rather than the missing-view error.
      id = R.id.chapterDownloadsEmptyStateGroup;
      Group chapterDownloadsEmptyStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadsEmptyStateGroup == null) {
        break missingId;
      }

      id = R.id.chapterDownloadsEmptyStateImageView;
      ImageView chapterDownloadsEmptyStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadsEmptyStateImageView == null) {
        break missingId;
      }

      id = R.id.chapterDownloadsEmptyStateTextView;
      TextView chapterDownloadsEmptyStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadsEmptyStateTextView == null) {
        break missingId;
      }

      id = R.id.chapterDownloadsRecyclerView;
      RecyclerView chapterDownloadsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadsRecyclerView == null) {
        break missingId;
      }

      id = R.id.chapterDownloadsRemoveAllBtnTextView;
      AppCompatButton chapterDownloadsRemoveAllBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadsRemoveAllBtnTextView == null) {
        break missingId;
      }

      id = R.id.chapterDownloadsTitleTextView;
      AppCompatTextView chapterDownloadsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadsTitleTextView == null) {
        break missingId;
      }

      id = R.id.chapterDownloadsToolbarBackArrowImageView;
      ImageView chapterDownloadsToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadsToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.chapterDownloadsToolbarView;
      View chapterDownloadsToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (chapterDownloadsToolbarView == null) {
        break missingId;
      }

      // The root is cast again here for the rootView parameter; it is the same object as
      // chapterDownloadsContainer.
      return new FragmentChapterDownloadsBinding((ConstraintLayout) rootView,
          chapterDownloadsComplementaryBtnTextView, chapterDownloadsComplementaryDividerView,
          chapterDownloadsComplementaryImageView, chapterDownloadsContainer,
          chapterDownloadsEditCompletedTextView, chapterDownloadsEditImageView,
          chapterDownloadsEmptyStateGroup, chapterDownloadsEmptyStateImageView,
          chapterDownloadsEmptyStateTextView, chapterDownloadsRecyclerView,
          chapterDownloadsRemoveAllBtnTextView, chapterDownloadsTitleTextView,
          chapterDownloadsToolbarBackArrowImageView, chapterDownloadsToolbarView);
    }
    // id still equals the last id attempted, which is the missing one; getResourceName gives its
    // readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and inflate declare nothing; a layout that lacks any
    // listed id cannot produce a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
