/*
 * Binds one list row layout to twelve typed fields: eleven child views found by id plus the row
 * root, which must be a ConstraintLayout. A row is created with an inflate method, or an existing
 * row root is passed to bind. bind looks the ids up in a fixed order and throws, naming the first
 * absent id, so the binding it hands back never holds a null view. The root serves both getRoot
 * and itemViewAudioDownloadContainer.
 */
package app.obtetor.audiobooks.feature.downloads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.downloads.R;

public final class ItemViewAudiobookDownloadsBinding implements ViewBinding {
  /**
   * Private; reached through getRoot and identical to itemViewAudioDownloadContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemViewAudioDownloadChaptersInfoTextView;

  @NonNull
  public final TextView itemViewAudioDownloadComplementaryInfoTextView;

  /**
   * Set from the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout itemViewAudioDownloadContainer;

  @NonNull
  public final ImageView itemViewAudioDownloadCoverImageView;

  /**
   * bind only checks that a ProgressBar with this id exists; its visibility and progress stay as
   * the layout sets them.
   */
  @NonNull
  public final ProgressBar itemViewAudioDownloadCoverProgressBar;

  @NonNull
  public final ImageView itemViewAudioDownloadDeleteImageView;

  @NonNull
  public final ImageView itemViewAudioDownloadForwardImageView;

  /**
   * A Guideline is a view that only serves as a constraint anchor and is not drawn, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Guideline itemViewAudioDownloadGuideline;

  @NonNull
  public final CardView itemViewAudioDownloadImageCardView;

  @NonNull
  public final LinearLayout itemViewAudioDownloadInfoContainer;

  @NonNull
  public final TextView itemViewAudioDownloadInfoTextView;

  @NonNull
  public final TextView itemViewAudioDownloadTitleTextView;

  /**
   * Takes its views only from bind, which has already checked each one for presence.
   */
  private ItemViewAudiobookDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemViewAudioDownloadChaptersInfoTextView,
      @NonNull TextView itemViewAudioDownloadComplementaryInfoTextView,
      @NonNull ConstraintLayout itemViewAudioDownloadContainer,
      @NonNull ImageView itemViewAudioDownloadCoverImageView,
      @NonNull ProgressBar itemViewAudioDownloadCoverProgressBar,
      @NonNull ImageView itemViewAudioDownloadDeleteImageView,
      @NonNull ImageView itemViewAudioDownloadForwardImageView,
      @NonNull Guideline itemViewAudioDownloadGuideline,
      @NonNull CardView itemViewAudioDownloadImageCardView,
      @NonNull LinearLayout itemViewAudioDownloadInfoContainer,
      @NonNull TextView itemViewAudioDownloadInfoTextView,
      @NonNull TextView itemViewAudioDownloadTitleTextView) {
    this.rootView = rootView;
    this.itemViewAudioDownloadChaptersInfoTextView = itemViewAudioDownloadChaptersInfoTextView;
    this.itemViewAudioDownloadComplementaryInfoTextView = itemViewAudioDownloadComplementaryInfoTextView;
    this.itemViewAudioDownloadContainer = itemViewAudioDownloadContainer;
    this.itemViewAudioDownloadCoverImageView = itemViewAudioDownloadCoverImageView;
    this.itemViewAudioDownloadCoverProgressBar = itemViewAudioDownloadCoverProgressBar;
    this.itemViewAudioDownloadDeleteImageView = itemViewAudioDownloadDeleteImageView;
    this.itemViewAudioDownloadForwardImageView = itemViewAudioDownloadForwardImageView;
    this.itemViewAudioDownloadGuideline = itemViewAudioDownloadGuideline;
    this.itemViewAudioDownloadImageCardView = itemViewAudioDownloadImageCardView;
    this.itemViewAudioDownloadInfoContainer = itemViewAudioDownloadInfoContainer;
    this.itemViewAudioDownloadInfoTextView = itemViewAudioDownloadInfoTextView;
    this.itemViewAudioDownloadTitleTextView = itemViewAudioDownloadTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAudiobookDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached row whose root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAudiobookDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, shapes the root's layout params, while false keeps the inflater returning
    // the row root itself for bind; attaching happens only in the next step.
    View root = inflater.inflate(R.layout.item_view_audiobook_downloads, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAudiobookDownloadsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // For a layout that lacks both the cover image and the title, the break fires at the cover
    // lookup, the third id, and the title is never searched, so only the cover is reported.
    missingId: {
      id = R.id.itemViewAudioDownloadChaptersInfoTextView;
      TextView itemViewAudioDownloadChaptersInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAudioDownloadChaptersInfoTextView == null) {
        break missingId;
      }

      id = R.id.itemViewAudioDownloadComplementaryInfoTextView;
      TextView itemViewAudioDownloadComplementaryInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAudioDownloadComplementaryInfoTextView == null) {
        break missingId;
      }

      // The root is cast after only two lookups, so a root that is not a ConstraintLayout raises
      // ClassCastException before the remaining nine ids are checked.
      ConstraintLayout itemViewAudioDownloadContainer = (ConstraintLayout) rootView;

      id = R.id.itemViewAudioDownloadCoverImageView;
      ImageView itemViewAudioDownloadCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAudioDownloadCoverImageView == null) {
        break missingId;
      }

      id = R.id.itemViewAudioDownloadCoverProgressBar;
      ProgressBar itemViewAudioDownloadCoverProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAudioDownloadCoverProgressBar == null) {
        break missingId;
      }

      id = R.id.itemViewAudioDownloadDeleteImageView;
      ImageView itemViewAudioDownloadDeleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAudioDownloadDeleteImageView == null) {
        break missingId;
      }

      id = R.id.itemViewAudioDownloadForwardImageView;
      ImageView itemViewAudioDownloadForwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAudioDownloadForwardImageView == null) {
        break missingId;
      }

      id = R.id.itemViewAudioDownloadGuideline;
      // The declared type is Guideline, so a view with this id but of another class fails with
      // ClassCastException, not the missing-view message.
      Guideline itemViewAudioDownloadGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAudioDownloadGuideline == null) {
        break missingId;
      }

      id = R.id.itemViewAudioDownloadImageCardView;
      CardView itemViewAudioDownloadImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAudioDownloadImageCardView == null) {
        break missingId;
      }

      id = R.id.itemViewAudioDownloadInfoContainer;
      LinearLayout itemViewAudioDownloadInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAudioDownloadInfoContainer == null) {
        break missingId;
      }

      id = R.id.itemViewAudioDownloadInfoTextView;
      TextView itemViewAudioDownloadInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAudioDownloadInfoTextView == null) {
        break missingId;
      }

      id = R.id.itemViewAudioDownloadTitleTextView;
      TextView itemViewAudioDownloadTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewAudioDownloadTitleTextView == null) {
        break missingId;
      }

      // rootView is cast again for the constructor; it is the object already held as
      // itemViewAudioDownloadContainer.
      return new ItemViewAudiobookDownloadsBinding((ConstraintLayout) rootView,
          itemViewAudioDownloadChaptersInfoTextView, itemViewAudioDownloadComplementaryInfoTextView,
          itemViewAudioDownloadContainer, itemViewAudioDownloadCoverImageView,
          itemViewAudioDownloadCoverProgressBar, itemViewAudioDownloadDeleteImageView,
          itemViewAudioDownloadForwardImageView, itemViewAudioDownloadGuideline,
          itemViewAudioDownloadImageCardView, itemViewAudioDownloadInfoContainer,
          itemViewAudioDownloadInfoTextView, itemViewAudioDownloadTitleTextView);
    }
    // Converts the failed id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a row layout that lacks a listed view fails at the first bind
    // rather than at a later view access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
