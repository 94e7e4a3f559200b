/*
 * Binds the chapter download list item layout. It inflates the layout, or takes a root that is
 * already inflated, then looks up six required child views by id. It keeps them in final public
 * fields next to the ConstraintLayout root. Both inflate overloads go through bind, so every
 * binding comes from the same lookup. bind either returns a complete binding or throws a
 * NullPointerException that names the first id it could not find.
 */
package app.obtetor.audiobooks.feature.downloads.databinding;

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

import app.obtetor.audiobooks.feature.downloads.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only bind creates instances, since the constructor is private; every field is final and set
 * once, so a binding always points at the one view tree it was built from.
 */
public final class ItemViewChapterDownloadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemViewChapterDownloadDeleteImageView;

  @NonNull
  public final TextView itemViewChapterDownloadInfoTextView;

  @NonNull
  public final CircleImageView itemViewChapterDownloadPlayImageView;

  @NonNull
  public final ProgressBar itemViewChapterDownloadPlayProgressBar;

  @NonNull
  public final RelativeLayout itemViewChapterDownloadPlayProgressLayout;

  @NonNull
  public final TextView itemViewChapterDownloadTitleTextView;

  private ItemViewChapterDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemViewChapterDownloadDeleteImageView,
      @NonNull TextView itemViewChapterDownloadInfoTextView,
      @NonNull CircleImageView itemViewChapterDownloadPlayImageView,
      @NonNull ProgressBar itemViewChapterDownloadPlayProgressBar,
      @NonNull RelativeLayout itemViewChapterDownloadPlayProgressLayout,
      @NonNull TextView itemViewChapterDownloadTitleTextView) {
    this.rootView = rootView;
    this.itemViewChapterDownloadDeleteImageView = itemViewChapterDownloadDeleteImageView;
    this.itemViewChapterDownloadInfoTextView = itemViewChapterDownloadInfoTextView;
    this.itemViewChapterDownloadPlayImageView = itemViewChapterDownloadPlayImageView;
    this.itemViewChapterDownloadPlayProgressBar = itemViewChapterDownloadPlayProgressBar;
    this.itemViewChapterDownloadPlayProgressLayout = itemViewChapterDownloadPlayProgressLayout;
    this.itemViewChapterDownloadTitleTextView = itemViewChapterDownloadTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewChapterDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewChapterDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attaching off and added afterwards because inflate with
    // attaching on would return the parent, not the item's own root that bind casts and searches.
    View root = inflater.inflate(R.layout.item_view_chapter_downloads, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewChapterDownloadsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    // Lookups run in field order. With both the delete image view and the title view missing, the
    // delete image view's id is the one reported.
    missingId: {
      id = R.id.itemViewChapterDownloadDeleteImageView;
      ImageView itemViewChapterDownloadDeleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChapterDownloadDeleteImageView == null) {
        break missingId;
      }

      id = R.id.itemViewChapterDownloadInfoTextView;
      TextView itemViewChapterDownloadInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChapterDownloadInfoTextView == null) {
        break missingId;
      }

      id = R.id.itemViewChapterDownloadPlayImageView;
      CircleImageView itemViewChapterDownloadPlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChapterDownloadPlayImageView == null) {
        break missingId;
      }

      id = R.id.itemViewChapterDownloadPlayProgressBar;
      ProgressBar itemViewChapterDownloadPlayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChapterDownloadPlayProgressBar == null) {
        break missingId;
      }

      id = R.id.itemViewChapterDownloadPlayProgressLayout;
      RelativeLayout itemViewChapterDownloadPlayProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChapterDownloadPlayProgressLayout == null) {
        break missingId;
      }

      id = R.id.itemViewChapterDownloadTitleTextView;
      TextView itemViewChapterDownloadTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewChapterDownloadTitleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with ClassCastException rather than the missing-view error.
      return new ItemViewChapterDownloadsBinding((ConstraintLayout) rootView,
          itemViewChapterDownloadDeleteImageView, itemViewChapterDownloadInfoTextView,
          itemViewChapterDownloadPlayImageView, itemViewChapterDownloadPlayProgressBar,
          itemViewChapterDownloadPlayProgressLayout, itemViewChapterDownloadTitleTextView);
    }
    // Reached only through a break, so id still holds the view that was not found; getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
