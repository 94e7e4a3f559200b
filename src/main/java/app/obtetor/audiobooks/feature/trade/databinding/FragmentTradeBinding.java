/*
 * Builds the trade screen binding: it inflates or accepts a LinearLayout root and resolves sixteen
 * public view references from it, two RecyclerViews, three CardViews and the images and labels
 * around them. One reference, the container layout, is the root itself; the other fifteen are
 * searched below it. Both inflate overloads hand the root to bind, which checks the lookups in a
 * fixed order, throws at the first missing view, and otherwise passes everything to the private
 * constructor. The references are final and never re-resolved.
 */
package app.obtetor.audiobooks.feature.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.trade.R;

public final class FragmentTradeBinding implements ViewBinding {
  /**
   * The same object as tradeFragmentContainerLayout; both are set from bind's argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTradePlaceHolderTitleTextView;

  @NonNull
  public final LinearLayout tradeFragmentContainerLayout;

  @NonNull
  public final ConstraintLayout tradeFragmentContentLayout;

  @NonNull
  public final RecyclerView tradeFragmentCoversRecyclerView;

  @NonNull
  public final CardView tradeFragmentCurrentCardView;

  @NonNull
  public final ImageView tradeFragmentCurrentCoverImageView;

  @NonNull
  public final TextView tradeFragmentCurrentLabel;

  @NonNull
  public final ImageView tradeFragmentCurrentPartnerLockedImageView;

  @NonNull
  public final RecyclerView tradeFragmentGenresRecyclerView;

  @NonNull
  public final CardView tradeFragmentSelectedCardView;

  @NonNull
  public final ImageView tradeFragmentSelectedCoverImageView;

  @NonNull
  public final TextView tradeFragmentSelectedLabel;

  @NonNull
  public final ImageView tradeFragmentToolbarBackArrowImageView;

  @NonNull
  public final AppCompatTextView tradeFragmentToolbarTitleTextView;

  @NonNull
  public final CardView tradeFragmentTradeCardView;

  @NonNull
  public final ImageView tradeFragmentTradeImageView;

  private FragmentTradeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTradePlaceHolderTitleTextView,
      @NonNull LinearLayout tradeFragmentContainerLayout,
      @NonNull ConstraintLayout tradeFragmentContentLayout,
      @NonNull RecyclerView tradeFragmentCoversRecyclerView,
      @NonNull CardView tradeFragmentCurrentCardView,
      @NonNull ImageView tradeFragmentCurrentCoverImageView,
      @NonNull TextView tradeFragmentCurrentLabel,
      @NonNull ImageView tradeFragmentCurrentPartnerLockedImageView,
      @NonNull RecyclerView tradeFragmentGenresRecyclerView,
      @NonNull CardView tradeFragmentSelectedCardView,
      @NonNull ImageView tradeFragmentSelectedCoverImageView,
      @NonNull TextView tradeFragmentSelectedLabel,
      @NonNull ImageView tradeFragmentToolbarBackArrowImageView,
      @NonNull AppCompatTextView tradeFragmentToolbarTitleTextView,
      @NonNull CardView tradeFragmentTradeCardView, @NonNull ImageView tradeFragmentTradeImageView) {
    this.rootView = rootView;
    this.itemTradePlaceHolderTitleTextView = itemTradePlaceHolderTitleTextView;
    this.tradeFragmentContainerLayout = tradeFragmentContainerLayout;
    this.tradeFragmentContentLayout = tradeFragmentContentLayout;
    this.tradeFragmentCoversRecyclerView = tradeFragmentCoversRecyclerView;
    this.tradeFragmentCurrentCardView = tradeFragmentCurrentCardView;
    this.tradeFragmentCurrentCoverImageView = tradeFragmentCurrentCoverImageView;
    this.tradeFragmentCurrentLabel = tradeFragmentCurrentLabel;
    this.tradeFragmentCurrentPartnerLockedImageView = tradeFragmentCurrentPartnerLockedImageView;
    this.tradeFragmentGenresRecyclerView = tradeFragmentGenresRecyclerView;
    this.tradeFragmentSelectedCardView = tradeFragmentSelectedCardView;
    this.tradeFragmentSelectedCoverImageView = tradeFragmentSelectedCoverImageView;
    this.tradeFragmentSelectedLabel = tradeFragmentSelectedLabel;
    this.tradeFragmentToolbarBackArrowImageView = tradeFragmentToolbarBackArrowImageView;
    this.tradeFragmentToolbarTitleTextView = tradeFragmentToolbarTitleTextView;
    this.tradeFragmentTradeCardView = tradeFragmentTradeCardView;
    this.tradeFragmentTradeImageView = tradeFragmentTradeImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so root layout attributes that need parent LayoutParams are dropped and nothing is
   * attached.
   */
  @NonNull
  public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the returned view is the new root. attachToParent then adds it
   * with addView, which fails on a null parent.
   */
  @NonNull
  public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the fifteen lookups writes its id into the shared id and jumps out of the labelled
   * block on null, leaving one throw after it. Order decides only which missing view is reported.
   * If both the genres list and the trade image are absent, the genres id is set first and is the
   * one named.
   */
  @NonNull
  public static FragmentTradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemTradePlaceHolderTitleTextView;
      TextView itemTradePlaceHolderTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTradePlaceHolderTitleTextView == null) {
        break missingId;
      }

      // The container is the root, which findChildViewById does not examine, so it is cast rather
      // than searched and cannot break. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout tradeFragmentContainerLayout = (LinearLayout) rootView;

      id = R.id.tradeFragmentContentLayout;
      ConstraintLayout tradeFragmentContentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentContentLayout == null) {
        break missingId;
      }

      // findChildViewById calls findViewById on each direct child in turn, so views nested inside
      // the content layout or a card are still found. If an id repeats, the first match in child
      // order is taken.
      id = R.id.tradeFragmentCoversRecyclerView;
      RecyclerView tradeFragmentCoversRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentCoversRecyclerView == null) {
        break missingId;
      }

      id = R.id.tradeFragmentCurrentCardView;
      CardView tradeFragmentCurrentCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentCurrentCardView == null) {
        break missingId;
      }

      id = R.id.tradeFragmentCurrentCoverImageView;
      ImageView tradeFragmentCurrentCoverImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentCurrentCoverImageView == null) {
        break missingId;
      }

      id = R.id.tradeFragmentCurrentLabel;
      TextView tradeFragmentCurrentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentCurrentLabel == null) {
        break missingId;
      }

      // Casts are checked only at run time: a view with this id but another type throws
      // ClassCastException, not the NullPointerException below.
      id = R.id.tradeFragmentCurrentPartnerLockedImageView;
      ImageView tradeFragmentCurrentPartnerLockedImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentCurrentPartnerLockedImageView == null) {
        break missingId;
      }

      id = R.id.tradeFragmentGenresRecyclerView;
      RecyclerView tradeFragmentGenresRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentGenresRecyclerView == null) {
        break missingId;
      }

      id = R.id.tradeFragmentSelectedCardView;
      CardView tradeFragmentSelectedCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentSelectedCardView == null) {
        break missingId;
      }

      id = R.id.tradeFragmentSelectedCoverImageView;
      ImageView tradeFragmentSelectedCoverImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentSelectedCoverImageView == null) {
        break missingId;
      }

      id = R.id.tradeFragmentSelectedLabel;
      TextView tradeFragmentSelectedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentSelectedLabel == null) {
        break missingId;
      }

      id = R.id.tradeFragmentToolbarBackArrowImageView;
      ImageView tradeFragmentToolbarBackArrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.tradeFragmentToolbarTitleTextView;
      AppCompatTextView tradeFragmentToolbarTitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.tradeFragmentTradeCardView;
      CardView tradeFragmentTradeCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentTradeCardView == null) {
        break missingId;
      }

      id = R.id.tradeFragmentTradeImageView;
      ImageView tradeFragmentTradeImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentTradeImageView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is cast again for the private
      // field.
      return new FragmentTradeBinding((LinearLayout) rootView, itemTradePlaceHolderTitleTextView,
          tradeFragmentContainerLayout, tradeFragmentContentLayout,
          tradeFragmentCoversRecyclerView, tradeFragmentCurrentCardView,
          tradeFragmentCurrentCoverImageView, tradeFragmentCurrentLabel,
          tradeFragmentCurrentPartnerLockedImageView, tradeFragmentGenresRecyclerView,
          tradeFragmentSelectedCardView, tradeFragmentSelectedCoverImageView,
          tradeFragmentSelectedLabel, tradeFragmentToolbarBackArrowImageView,
          tradeFragmentToolbarTitleTextView, tradeFragmentTradeCardView, tradeFragmentTradeImageView);
    }
    // Only a break gets here, so id names the first missing view. For example, a missing
    // R.id.tradeFragmentCurrentLabel is reported after five successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
