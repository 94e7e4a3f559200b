/*
 * Gives typed access to the views of one list row on the bookshelf. inflate loads
 * R.layout.item_view_bookshelf_list and passes the root to bind. bind looks up ten views by id in
 * a fixed order, takes the root itself as the container layout, and returns a binding only when
 * every one is present. Every field is final, so the binding stays tied to the one view tree it
 * was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.bookshelf.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemViewBookshelfListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircleImageView, so the layout must declare that class or a subclass under this id,
   * or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView itemBookshelfListActionImageView;

  @NonNull
  public final TextView itemBookshelfListAuthorTextView;

  @NonNull
  public final CardView itemBookshelfListCardView;

  @NonNull
  public final ConstraintLayout itemBookshelfListCenterLayout;

  @NonNull
  public final ConstraintLayout itemBookshelfListContainerLayout;

  /**
   * A Guideline only positions other views and draws nothing, yet bind still requires it, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline itemBookshelfListGuideline;

  @NonNull
  public final CardView itemBookshelfListImageCardView;

  @NonNull
  public final ImageView itemBookshelfListImageView;

  /**
   * This field and itemBookshelfListProgressBar are separate ProgressBar views with distinct ids;
   * bind checks each on its own and fails if either is missing.
   */
  @NonNull
  public final ProgressBar itemBookshelfListImageViewProgressBar;

  @NonNull
  public final ProgressBar itemBookshelfListProgressBar;

  @NonNull
  public final TextView itemBookshelfListTitleTextView;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ItemViewBookshelfListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView itemBookshelfListActionImageView,
      @NonNull TextView itemBookshelfListAuthorTextView,
      @NonNull CardView itemBookshelfListCardView,
      @NonNull ConstraintLayout itemBookshelfListCenterLayout,
      @NonNull ConstraintLayout itemBookshelfListContainerLayout,
      @NonNull Guideline itemBookshelfListGuideline,
      @NonNull CardView itemBookshelfListImageCardView,
      @NonNull ImageView itemBookshelfListImageView,
      @NonNull ProgressBar itemBookshelfListImageViewProgressBar,
      @NonNull ProgressBar itemBookshelfListProgressBar,
      @NonNull TextView itemBookshelfListTitleTextView) {
    this.rootView = rootView;
    this.itemBookshelfListActionImageView = itemBookshelfListActionImageView;
    this.itemBookshelfListAuthorTextView = itemBookshelfListAuthorTextView;
    this.itemBookshelfListCardView = itemBookshelfListCardView;
    this.itemBookshelfListCenterLayout = itemBookshelfListCenterLayout;
    this.itemBookshelfListContainerLayout = itemBookshelfListContainerLayout;
    this.itemBookshelfListGuideline = itemBookshelfListGuideline;
    this.itemBookshelfListImageCardView = itemBookshelfListImageCardView;
    this.itemBookshelfListImageView = itemBookshelfListImageView;
    this.itemBookshelfListImageViewProgressBar = itemBookshelfListImageViewProgressBar;
    this.itemBookshelfListProgressBar = itemBookshelfListProgressBar;
    this.itemBookshelfListTitleTextView = itemBookshelfListTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBookshelfListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so layout attributes on the row's root element are
    // not resolved against any container and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBookshelfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the row root rather than the parent, which bind casts to
    // ConstraintLayout; parent still supplies the layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_view_bookshelf_list, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBookshelfListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw at its end, with id left holding the
    // id that failed.
    missingId: {
      id = R.id.itemBookshelfListActionImageView;
      CircleImageView itemBookshelfListActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfListActionImageView == null) {
        break missingId;
      }

      id = R.id.itemBookshelfListAuthorTextView;
      TextView itemBookshelfListAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfListAuthorTextView == null) {
        break missingId;
      }

      id = R.id.itemBookshelfListCardView;
      CardView itemBookshelfListCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfListCardView == null) {
        break missingId;
      }

      id = R.id.itemBookshelfListCenterLayout;
      ConstraintLayout itemBookshelfListCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfListCenterLayout == null) {
        break missingId;
      }

      // The root is cast here after four lookups, so a root of the wrong type is reported as
      // ClassCastException only if those four views were all found.
      ConstraintLayout itemBookshelfListContainerLayout = (ConstraintLayout) rootView;

      id = R.id.itemBookshelfListGuideline;
      Guideline itemBookshelfListGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfListGuideline == null) {
        break missingId;
      }

      id = R.id.itemBookshelfListImageCardView;
      CardView itemBookshelfListImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfListImageCardView == null) {
        break missingId;
      }

      id = R.id.itemBookshelfListImageView;
      ImageView itemBookshelfListImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfListImageView == null) {
        break missingId;
      }

      id = R.id.itemBookshelfListImageViewProgressBar;
      ProgressBar itemBookshelfListImageViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfListImageViewProgressBar == null) {
        break missingId;
      }

      id = R.id.itemBookshelfListProgressBar;
      ProgressBar itemBookshelfListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfListProgressBar == null) {
        break missingId;
      }

      id = R.id.itemBookshelfListTitleTextView;
      TextView itemBookshelfListTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemBookshelfListTitleTextView == null) {
        break missingId;
      }

      // The root is passed both as rootView and as itemBookshelfListContainerLayout, so getRoot
      // and that field return the same view.
      return new ItemViewBookshelfListBinding((ConstraintLayout) rootView,
          itemBookshelfListActionImageView, itemBookshelfListAuthorTextView,
          itemBookshelfListCardView, itemBookshelfListCenterLayout,
          itemBookshelfListContainerLayout, itemBookshelfListGuideline, itemBookshelfListImageCardView,
          itemBookshelfListImageView, itemBookshelfListImageViewProgressBar,
          itemBookshelfListProgressBar, itemBookshelfListTitleTextView);
    }
    // Converts the failed id into its resource name so the exception names the missing view; with
    // several views absent, only the first in lookup order, starting from the action image, is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
