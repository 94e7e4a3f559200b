/*
 * Binds one trade cover item: a ConstraintLayout root holding a nested ConstraintLayout, a
 * CardView, an ImageView and two TextViews. Both inflate paths end in bind. bind returns a binding
 * only when all five child lookups succeed, and otherwise throws with the first missing id. Each
 * inflate call builds a fresh view tree and a fresh binding.
 */
package app.obtetor.audiobooks.feature.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.trade.R;

public final class ItemViewTradeCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemTradeContentLayout;

  @NonNull
  public final TextView itemTradeCoverAuthorTextView;

  @NonNull
  public final CardView itemTradeCoverCardView;

  @NonNull
  public final ImageView itemTradeCoverImageView;

  /**
   * The same object as rootView; bind sets it from the root cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout itemTradeCoverLayout;

  @NonNull
  public final TextView itemTradeCoverTitleTextView;

  private ItemViewTradeCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemTradeContentLayout,
      @NonNull TextView itemTradeCoverAuthorTextView, @NonNull CardView itemTradeCoverCardView,
      @NonNull ImageView itemTradeCoverImageView, @NonNull ConstraintLayout itemTradeCoverLayout,
      @NonNull TextView itemTradeCoverTitleTextView) {
    this.rootView = rootView;
    this.itemTradeContentLayout = itemTradeContentLayout;
    this.itemTradeCoverAuthorTextView = itemTradeCoverAuthorTextView;
    this.itemTradeCoverCardView = itemTradeCoverCardView;
    this.itemTradeCoverImageView = itemTradeCoverImageView;
    this.itemTradeCoverLayout = itemTradeCoverLayout;
    this.itemTradeCoverTitleTextView = itemTradeCoverTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTradeCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching returns the item root itself. A given parent only supplies
   * LayoutParams unless attachToParent asks for addView, which needs parent to be non-null.
   */
  @NonNull
  public static ItemViewTradeCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_trade_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, writing each id before its search so a break reports the right
   * view. The cover layout sits between the image and title lookups, but it is the root cast, so
   * it never breaks.
   */
  @NonNull
  public static ItemViewTradeCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemTradeContentLayout;
      ConstraintLayout itemTradeContentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemTradeContentLayout == null) {
        break missingId;
      }

      id = R.id.itemTradeCoverAuthorTextView;
      TextView itemTradeCoverAuthorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTradeCoverAuthorTextView == null) {
        break missingId;
      }

      id = R.id.itemTradeCoverCardView;
      CardView itemTradeCoverCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (itemTradeCoverCardView == null) {
        break missingId;
      }

      id = R.id.itemTradeCoverImageView;
      ImageView itemTradeCoverImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemTradeCoverImageView == null) {
        break missingId;
      }

      // findChildViewById never returns the root, so this field takes the root directly. A root
      // that is not a ConstraintLayout throws ClassCastException here, before the title is
      // checked.
      ConstraintLayout itemTradeCoverLayout = (ConstraintLayout) rootView;

      id = R.id.itemTradeCoverTitleTextView;
      TextView itemTradeCoverTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTradeCoverTitleTextView == null) {
        break missingId;
      }

      return new ItemViewTradeCoverBinding((ConstraintLayout) rootView, itemTradeContentLayout,
          itemTradeCoverAuthorTextView, itemTradeCoverCardView, itemTradeCoverImageView,
          itemTradeCoverLayout, itemTradeCoverTitleTextView);
    }
    // Example: if only the author text view is absent, bind stops at the second lookup and the
    // message names R.id.itemTradeCoverAuthorTextView. The card, image and title are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
