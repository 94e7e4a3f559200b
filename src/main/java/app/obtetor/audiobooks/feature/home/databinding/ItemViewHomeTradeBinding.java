/*
 * Exposes the item_view_home_trade layout as typed fields. The views are a ConstraintLayout root,
 * a card with an image, a content ConstraintLayout, and title, author and message text. There is
 * also a ScaleRatingBar with a text view for the rating value. The inflate overloads create the
 * layout and feed its root to bind. bind resolves the children by ID, builds the instance through
 * the private constructor, and throws on the first absent child.
 */
package app.obtetor.audiobooks.feature.home.databinding;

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

import app.obtetor.audiobooks.feature.home.R;

import com.willy.ratingbar.ScaleRatingBar;

public final class ItemViewHomeTradeBinding implements ViewBinding {
  /**
   * This shares its object with itemViewHomeTradeLayout; both come from the same cast of the root
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemViewHomeTradeAuthorTextView;

  @NonNull
  public final CardView itemViewHomeTradeCardView;

  @NonNull
  public final ConstraintLayout itemViewHomeTradeContentLayout;

  @NonNull
  public final ImageView itemViewHomeTradeImageView;

  @NonNull
  public final ConstraintLayout itemViewHomeTradeLayout;

  @NonNull
  public final TextView itemViewHomeTradeMessageTextView;

  /**
   * The rating bar comes from the com.willy.ratingbar library, so the layout must declare that
   * class, or a subclass, under this ID.
   */
  @NonNull
  public final ScaleRatingBar itemViewHomeTradeRatingBar;

  @NonNull
  public final TextView itemViewHomeTradeRatingValueTextView;

  @NonNull
  public final TextView itemViewHomeTradeTitleTextView;

  /**
   * The constructor only stores arguments that bind has already checked for null, which is why
   * every public field can be marked NonNull.
   */
  private ItemViewHomeTradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemViewHomeTradeAuthorTextView,
      @NonNull CardView itemViewHomeTradeCardView,
      @NonNull ConstraintLayout itemViewHomeTradeContentLayout,
      @NonNull ImageView itemViewHomeTradeImageView,
      @NonNull ConstraintLayout itemViewHomeTradeLayout,
      @NonNull TextView itemViewHomeTradeMessageTextView,
      @NonNull ScaleRatingBar itemViewHomeTradeRatingBar,
      @NonNull TextView itemViewHomeTradeRatingValueTextView,
      @NonNull TextView itemViewHomeTradeTitleTextView) {
    this.rootView = rootView;
    this.itemViewHomeTradeAuthorTextView = itemViewHomeTradeAuthorTextView;
    this.itemViewHomeTradeCardView = itemViewHomeTradeCardView;
    this.itemViewHomeTradeContentLayout = itemViewHomeTradeContentLayout;
    this.itemViewHomeTradeImageView = itemViewHomeTradeImageView;
    this.itemViewHomeTradeLayout = itemViewHomeTradeLayout;
    this.itemViewHomeTradeMessageTextView = itemViewHomeTradeMessageTextView;
    this.itemViewHomeTradeRatingBar = itemViewHomeTradeRatingBar;
    this.itemViewHomeTradeRatingValueTextView = itemViewHomeTradeRatingValueTextView;
    this.itemViewHomeTradeTitleTextView = itemViewHomeTradeTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHomeTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewHomeTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent for layout parameters, but attaching is left to addView so
    // that the layout root, not the parent, reaches bind. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_home_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewHomeTradeBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks here with id set to the absent view, and the exception after the
    // block reports it.
    missingId: {
      id = R.id.itemViewHomeTradeAuthorTextView;
      TextView itemViewHomeTradeAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomeTradeAuthorTextView == null) {
        break missingId;
      }

      id = R.id.itemViewHomeTradeCardView;
      CardView itemViewHomeTradeCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomeTradeCardView == null) {
        break missingId;
      }

      id = R.id.itemViewHomeTradeContentLayout;
      // The content layout is a child looked up by ID. It differs from the outer layout, which is
      // the root itself.
      ConstraintLayout itemViewHomeTradeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomeTradeContentLayout == null) {
        break missingId;
      }

      id = R.id.itemViewHomeTradeImageView;
      ImageView itemViewHomeTradeImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomeTradeImageView == null) {
        break missingId;
      }

      // No lookup is needed for the root, so it can't be reported missing. If the root isn't a
      // ConstraintLayout, this throws ClassCastException.
      ConstraintLayout itemViewHomeTradeLayout = (ConstraintLayout) rootView;

      id = R.id.itemViewHomeTradeMessageTextView;
      TextView itemViewHomeTradeMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomeTradeMessageTextView == null) {
        break missingId;
      }

      id = R.id.itemViewHomeTradeRatingBar;
      // The generic lookup means a plain view of another class under this ID throws
      // ClassCastException on assignment, not the missing-view error.
      ScaleRatingBar itemViewHomeTradeRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomeTradeRatingBar == null) {
        break missingId;
      }

      id = R.id.itemViewHomeTradeRatingValueTextView;
      TextView itemViewHomeTradeRatingValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomeTradeRatingValueTextView == null) {
        break missingId;
      }

      id = R.id.itemViewHomeTradeTitleTextView;
      TextView itemViewHomeTradeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewHomeTradeTitleTextView == null) {
        break missingId;
      }

      // The root is cast again here for the private rootView field, so it and
      // itemViewHomeTradeLayout are one object.
      return new ItemViewHomeTradeBinding((ConstraintLayout) rootView,
          itemViewHomeTradeAuthorTextView, itemViewHomeTradeCardView,
          itemViewHomeTradeContentLayout, itemViewHomeTradeImageView, itemViewHomeTradeLayout,
          itemViewHomeTradeMessageTextView, itemViewHomeTradeRatingBar,
          itemViewHomeTradeRatingValueTextView, itemViewHomeTradeTitleTextView);
    }
    // Example: if the rating value text is absent, id is
    // R.id.itemViewHomeTradeRatingValueTextView, and the message shows its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
