/*
 * Binds the downloads-list layout to typed references for its seven id-bearing child views and its
 * root, so a screen can read them without doing its own lookups. Both inflate methods end in bind,
 * and bind can also take a root that was inflated elsewhere. bind resolves the ids in a fixed
 * order and throws on the first one it cannot find, so any binding it returns has every field set.
 * The root is cast to ConstraintLayout and backs both getRoot and audiobookDownloadsContainer.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.downloads.R;

public final class FragmentAudiobooksDownloadsBinding implements ViewBinding {
  /**
   * Returned by getRoot to satisfy the ViewBinding interface; it is the same object as
   * audiobookDownloadsContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioDownloadsEditCompletedTextView;

  @NonNull
  public final ImageView audioDownloadsEditImageView;

  @NonNull
  public final ImageView audioDownloadsEmptyStateImageView;

  @NonNull
  public final TextView audioDownloadsEmptyStateTextView;

  @NonNull
  public final RecyclerView audioDownloadsRecyclerView;

  @NonNull
  public final AppCompatButton audioDownloadsRemoveAllBtnTextView;

  @NonNull
  public final AppCompatTextView audioDownloadsTitleTextView;

  /**
   * Not found by id: bind assigns the root itself here, so changes made through this field and
   * through getRoot act on one view.
   */
  @NonNull
  public final ConstraintLayout audiobookDownloadsContainer;

  private FragmentAudiobooksDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioDownloadsEditCompletedTextView,
      @NonNull ImageView audioDownloadsEditImageView,
      @NonNull ImageView audioDownloadsEmptyStateImageView,
      @NonNull TextView audioDownloadsEmptyStateTextView,
      @NonNull RecyclerView audioDownloadsRecyclerView,
      @NonNull AppCompatButton audioDownloadsRemoveAllBtnTextView,
      @NonNull AppCompatTextView audioDownloadsTitleTextView,
      @NonNull ConstraintLayout audiobookDownloadsContainer) {
    this.rootView = rootView;
    this.audioDownloadsEditCompletedTextView = audioDownloadsEditCompletedTextView;
    this.audioDownloadsEditImageView = audioDownloadsEditImageView;
    this.audioDownloadsEmptyStateImageView = audioDownloadsEmptyStateImageView;
    this.audioDownloadsEmptyStateTextView = audioDownloadsEmptyStateTextView;
    this.audioDownloadsRecyclerView = audioDownloadsRecyclerView;
    this.audioDownloadsRemoveAllBtnTextView = audioDownloadsRemoveAllBtnTextView;
    this.audioDownloadsTitleTextView = audioDownloadsTitleTextView;
    this.audiobookDownloadsContainer = audiobookDownloadsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudiobooksDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudiobooksDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted. parent still supplies layout params,
    // and attaching in a separate step below lets bind receive the inflated root. An inflater that
    // attaches returns the parent instead.
    View root = inflater.inflate(R.layout.fragment_audiobooks_downloads, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudiobooksDownloadsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Only a break reaches the throw below; when every lookup succeeds, the method returns from
    // inside the block. If audioDownloadsEditImageView and the recycler view are both absent, the
    // break happens at the image view and only its id is reported.
    missingId: {
      id = R.id.audioDownloadsEditCompletedTextView;
      TextView audioDownloadsEditCompletedTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioDownloadsEditCompletedTextView == null) {
        break missingId;
      }

      id = R.id.audioDownloadsEditImageView;
      ImageView audioDownloadsEditImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioDownloadsEditImageView == null) {
        break missingId;
      }

      id = R.id.audioDownloadsEmptyStateImageView;
      ImageView audioDownloadsEmptyStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioDownloadsEmptyStateImageView == null) {
        break missingId;
      }

      id = R.id.audioDownloadsEmptyStateTextView;
      TextView audioDownloadsEmptyStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioDownloadsEmptyStateTextView == null) {
        break missingId;
      }

      id = R.id.audioDownloadsRecyclerView;
      RecyclerView audioDownloadsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioDownloadsRecyclerView == null) {
        break missingId;
      }

      id = R.id.audioDownloadsRemoveAllBtnTextView;
      AppCompatButton audioDownloadsRemoveAllBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioDownloadsRemoveAllBtnTextView == null) {
        break missingId;
      }

      id = R.id.audioDownloadsTitleTextView;
      AppCompatTextView audioDownloadsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioDownloadsTitleTextView == null) {
        break missingId;
      }

      // The cast comes after all seven lookups, so a root of another type fails with
      // ClassCastException only once every child has been found.
      ConstraintLayout audiobookDownloadsContainer = (ConstraintLayout) rootView;

      return new FragmentAudiobooksDownloadsBinding((ConstraintLayout) rootView,
          audioDownloadsEditCompletedTextView, audioDownloadsEditImageView,
          audioDownloadsEmptyStateImageView, audioDownloadsEmptyStateTextView,
          audioDownloadsRecyclerView, audioDownloadsRemoveAllBtnTextView,
          audioDownloadsTitleTextView, audiobookDownloadsContainer);
    }
    // getResourceName turns the integer id into its package:type/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
