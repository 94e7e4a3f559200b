/*
 * Binds the item_view_best_seller_recommended layout, a ConstraintLayout root holding cards,
 * guidelines, text, images, a rating bar, a progress bar and a spacer, to typed fields. inflate
 * creates the tree and passes its root to bind. bind then looks up fourteen children by id in a
 * fixed sequence and stops at the first one absent. When all are found, it casts the root and
 * builds the binding through one long positional constructor. The root is held both as rootView
 * for getRoot() and as itemBestSellerRecommendedLayout. A failed lookup ends in a
 * NullPointerException naming the first missing id.
 */
package app.obtetor.audiobooks.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.library.base.R;

import com.willy.ratingbar.ScaleRatingBar;

public final class ItemViewBestSellerRecommendedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline itemBestSellerRecommendedGuideline;

  @NonNull
  public final CardView itemBestSellerRecommendedImageCardView;

  /**
   * This is the same ConstraintLayout as rootView, since bind fills both fields from the one root.
   */
  @NonNull
  public final ConstraintLayout itemBestSellerRecommendedLayout;

  @NonNull
  public final CardView itemBestSellerRecommendedTextCardView;

  @NonNull
  public final Guideline itemBestSellerRecommendedTextGuideline;

  @NonNull
  public final TextView itemViewBestSellerCardAuthorTextView;

  @NonNull
  public final TextView itemViewBestSellerCardGenreTextView;

  @NonNull
  public final LinearLayout itemViewBestSellerCardGenresLayout;

  @NonNull
  public final ImageView itemViewBestSellerCardPlanImageView;

  /**
   * This rating bar type comes from the com.willy.ratingbar library and is found by id just like
   * the platform widgets.
   */
  @NonNull
  public final ScaleRatingBar itemViewBestSellerCardRatingBar;

  @NonNull
  public final TextView itemViewBestSellerCardRatingLabelTextView;

  @NonNull
  public final TextView itemViewBestSellerCardTitleTextView;

  @NonNull
  public final ImageView itemViewBestSellerCoverImageView;

  @NonNull
  public final ProgressBar itemViewBestSellerProgressBar;

  @NonNull
  public final Space itemViewBestSellerSpace;

  /**
   * Arguments are positional and several share a type (two CardViews, two Guidelines, four
   * TextViews, two ImageViews), so swapping two of them here or in bind would still compile while
   * wiring views to the wrong fields.
   */
  private ItemViewBestSellerRecommendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline itemBestSellerRecommendedGuideline,
      @NonNull CardView itemBestSellerRecommendedImageCardView,
      @NonNull ConstraintLayout itemBestSellerRecommendedLayout,
      @NonNull CardView itemBestSellerRecommendedTextCardView,
      @NonNull Guideline itemBestSellerRecommendedTextGuideline,
      @NonNull TextView itemViewBestSellerCardAuthorTextView,
      @NonNull TextView itemViewBestSellerCardGenreTextView,
      @NonNull LinearLayout itemViewBestSellerCardGenresLayout,
      @NonNull ImageView itemViewBestSellerCardPlanImageView,
      @NonNull ScaleRatingBar itemViewBestSellerCardRatingBar,
      @NonNull TextView itemViewBestSellerCardRatingLabelTextView,
      @NonNull TextView itemViewBestSellerCardTitleTextView,
      @NonNull ImageView itemViewBestSellerCoverImageView,
      @NonNull ProgressBar itemViewBestSellerProgressBar, @NonNull Space itemViewBestSellerSpace) {
    this.rootView = rootView;
    this.itemBestSellerRecommendedGuideline = itemBestSellerRecommendedGuideline;
    this.itemBestSellerRecommendedImageCardView = itemBestSellerRecommendedImageCardView;
    this.itemBestSellerRecommendedLayout = itemBestSellerRecommendedLayout;
    this.itemBestSellerRecommendedTextCardView = itemBestSellerRecommendedTextCardView;
    this.itemBestSellerRecommendedTextGuideline = itemBestSellerRecommendedTextGuideline;
    this.itemViewBestSellerCardAuthorTextView = itemViewBestSellerCardAuthorTextView;
    this.itemViewBestSellerCardGenreTextView = itemViewBestSellerCardGenreTextView;
    this.itemViewBestSellerCardGenresLayout = itemViewBestSellerCardGenresLayout;
    this.itemViewBestSellerCardPlanImageView = itemViewBestSellerCardPlanImageView;
    this.itemViewBestSellerCardRatingBar = itemViewBestSellerCardRatingBar;
    this.itemViewBestSellerCardRatingLabelTextView = itemViewBestSellerCardRatingLabelTextView;
    this.itemViewBestSellerCardTitleTextView = itemViewBestSellerCardTitleTextView;
    this.itemViewBestSellerCoverImageView = itemViewBestSellerCoverImageView;
    this.itemViewBestSellerProgressBar = itemViewBestSellerProgressBar;
    this.itemViewBestSellerSpace = itemViewBestSellerSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewBestSellerRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent-based LayoutParams are made for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBestSellerRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so the parent only shapes its LayoutParams; a
    // true attachToParent relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.item_view_best_seller_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewBestSellerRecommendedBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups stop at the first miss, so when several views are absent only the earliest one in
      // this sequence is reported. For example, if both guidelines are missing, only
      // itemBestSellerRecommendedGuideline is named.
      id = R.id.itemBestSellerRecommendedGuideline;
      // A Guideline is a ConstraintLayout helper view, so it is found by id like any other child.
      Guideline itemBestSellerRecommendedGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemBestSellerRecommendedGuideline == null) {
        break missingId;
      }

      id = R.id.itemBestSellerRecommendedImageCardView;
      CardView itemBestSellerRecommendedImageCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemBestSellerRecommendedImageCardView == null) {
        break missingId;
      }

      // The root itself serves as this field. Because the cast sits after the first two lookups, a
      // missing guideline or image card is still reported before a non-ConstraintLayout root could
      // raise ClassCastException.
      ConstraintLayout itemBestSellerRecommendedLayout = (ConstraintLayout) rootView;

      id = R.id.itemBestSellerRecommendedTextCardView;
      CardView itemBestSellerRecommendedTextCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemBestSellerRecommendedTextCardView == null) {
        break missingId;
      }

      id = R.id.itemBestSellerRecommendedTextGuideline;
      Guideline itemBestSellerRecommendedTextGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemBestSellerRecommendedTextGuideline == null) {
        break missingId;
      }

      id = R.id.itemViewBestSellerCardAuthorTextView;
      TextView itemViewBestSellerCardAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewBestSellerCardAuthorTextView == null) {
        break missingId;
      }

      id = R.id.itemViewBestSellerCardGenreTextView;
      TextView itemViewBestSellerCardGenreTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewBestSellerCardGenreTextView == null) {
        break missingId;
      }

      id = R.id.itemViewBestSellerCardGenresLayout;
      LinearLayout itemViewBestSellerCardGenresLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemViewBestSellerCardGenresLayout == null) {
        break missingId;
      }

      id = R.id.itemViewBestSellerCardPlanImageView;
      ImageView itemViewBestSellerCardPlanImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewBestSellerCardPlanImageView == null) {
        break missingId;
      }

      // The type argument of findChildViewById is taken from the variable. A view of another class
      // under this id therefore fails with ClassCastException instead of taking the missing-id
      // path.
      id = R.id.itemViewBestSellerCardRatingBar;
      ScaleRatingBar itemViewBestSellerCardRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (itemViewBestSellerCardRatingBar == null) {
        break missingId;
      }

      id = R.id.itemViewBestSellerCardRatingLabelTextView;
      TextView itemViewBestSellerCardRatingLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewBestSellerCardRatingLabelTextView == null) {
        break missingId;
      }

      id = R.id.itemViewBestSellerCardTitleTextView;
      TextView itemViewBestSellerCardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewBestSellerCardTitleTextView == null) {
        break missingId;
      }

      id = R.id.itemViewBestSellerCoverImageView;
      ImageView itemViewBestSellerCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewBestSellerCoverImageView == null) {
        break missingId;
      }

      id = R.id.itemViewBestSellerProgressBar;
      ProgressBar itemViewBestSellerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemViewBestSellerProgressBar == null) {
        break missingId;
      }

      id = R.id.itemViewBestSellerSpace;
      Space itemViewBestSellerSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemViewBestSellerSpace == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups succeeded. The root is cast again
      // here, giving the same object already held in itemBestSellerRecommendedLayout.
      return new ItemViewBestSellerRecommendedBinding((ConstraintLayout) rootView,
          itemBestSellerRecommendedGuideline, itemBestSellerRecommendedImageCardView,
          itemBestSellerRecommendedLayout, itemBestSellerRecommendedTextCardView,
          itemBestSellerRecommendedTextGuideline, itemViewBestSellerCardAuthorTextView,
          itemViewBestSellerCardGenreTextView, itemViewBestSellerCardGenresLayout,
          itemViewBestSellerCardPlanImageView, itemViewBestSellerCardRatingBar,
          itemViewBestSellerCardRatingLabelTextView, itemViewBestSellerCardTitleTextView,
          itemViewBestSellerCoverImageView, itemViewBestSellerProgressBar, itemViewBestSellerSpace);
    }
    // Only a failed lookup reaches this point, never a failed cast. The numeric id is resolved to
    // its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
