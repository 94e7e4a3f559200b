/*
 * Wraps the item_view_home_simple layout in an object of typed view references. The views are a
 * ConstraintLayout root, a card, an inner image layout holding an image and its progress bar,
 * title and author text, and a view under the itemHomeSimplePlanTextView ID. The inflate overloads
 * inflate the layout and call bind. bind resolves each child by ID and fails on the first one it
 * can't find.
 */
package app.obtetor.audiobooks.feature.home.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.home.R;

public final class ItemViewHomeSimpleBinding implements ViewBinding {
  /**
   * rootView and itemHomeSimpleLayout refer to the same ConstraintLayout, because bind uses the
   * cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemHomeSimpleAuthorTextView;

  @NonNull
  public final CardView itemHomeSimpleCardView;

  @NonNull
  public final ConstraintLayout itemHomeSimpleImageLayout;

  @NonNull
  public final ProgressBar itemHomeSimpleImageProgressBar;

  @NonNull
  public final ImageView itemHomeSimpleImageView;

  @NonNull
  public final ConstraintLayout itemHomeSimpleLayout;

  /**
   * The field is typed ImageView despite its name, so the layout must hold an ImageView, or a
   * subclass of one, under this ID.
   */
  @NonNull
  public final ImageView itemHomeSimplePlanTextView;

  @NonNull
  public final TextView itemHomeSimpleTitleTextView;

  private ItemViewHomeSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemHomeSimpleAuthorTextView, @NonNull CardView itemHomeSimpleCardView,
      @NonNull ConstraintLayout itemHomeSimpleImageLayout,
      @NonNull ProgressBar itemHomeSimpleImageProgressBar,
      @NonNull ImageView itemHomeSimpleImageView, @NonNull ConstraintLayout itemHomeSimpleLayout,
      @NonNull ImageView itemHomeSimplePlanTextView,
      @NonNull TextView itemHomeSimpleTitleTextView) {
    this.rootView = rootView;
    this.itemHomeSimpleAuthorTextView = itemHomeSimpleAuthorTextView;
    this.itemHomeSimpleCardView = itemHomeSimpleCardView;
    this.itemHomeSimpleImageLayout = itemHomeSimpleImageLayout;
    this.itemHomeSimpleImageProgressBar = itemHomeSimpleImageProgressBar;
    this.itemHomeSimpleImageView = itemHomeSimpleImageView;
    this.itemHomeSimpleLayout = itemHomeSimpleLayout;
    this.itemHomeSimplePlanTextView = itemHomeSimplePlanTextView;
    this.itemHomeSimpleTitleTextView = itemHomeSimpleTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHomeSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewHomeSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so bind always receives
    // the layout root. A true flag with a null parent throws NullPointerException on the next
    // line.
    View root = inflater.inflate(R.layout.item_view_home_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewHomeSimpleBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    // A missed lookup breaks to the code after the block, with id recording which view was absent.
    missingId: {
      id = R.id.itemHomeSimpleAuthorTextView;
      TextView itemHomeSimpleAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeSimpleAuthorTextView == null) {
        break missingId;
      }

      id = R.id.itemHomeSimpleCardView;
      CardView itemHomeSimpleCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeSimpleCardView == null) {
        break missingId;
      }

      // This inner ConstraintLayout is a child found by ID, unlike itemHomeSimpleLayout below, so
      // it can be reported missing.
      id = R.id.itemHomeSimpleImageLayout;
      ConstraintLayout itemHomeSimpleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeSimpleImageLayout == null) {
        break missingId;
      }

      id = R.id.itemHomeSimpleImageProgressBar;
      ProgressBar itemHomeSimpleImageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeSimpleImageProgressBar == null) {
        break missingId;
      }

      id = R.id.itemHomeSimpleImageView;
      ImageView itemHomeSimpleImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeSimpleImageView == null) {
        break missingId;
      }

      // This is the root cast, not a lookup, so id is left unchanged. A root of another class
      // throws ClassCastException here.
      ConstraintLayout itemHomeSimpleLayout = (ConstraintLayout) rootView;

      id = R.id.itemHomeSimplePlanTextView;
      // A view under this ID that isn't an ImageView throws ClassCastException on assignment,
      // because the lookup's generic return type is unchecked.
      ImageView itemHomeSimplePlanTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeSimplePlanTextView == null) {
        break missingId;
      }

      id = R.id.itemHomeSimpleTitleTextView;
      TextView itemHomeSimpleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeSimpleTitleTextView == null) {
        break missingId;
      }

      return new ItemViewHomeSimpleBinding((ConstraintLayout) rootView,
          itemHomeSimpleAuthorTextView, itemHomeSimpleCardView, itemHomeSimpleImageLayout,
          itemHomeSimpleImageProgressBar, itemHomeSimpleImageView, itemHomeSimpleLayout,
          itemHomeSimplePlanTextView, itemHomeSimpleTitleTextView);
    }
    // Example: if the title is missing, id is still R.id.itemHomeSimpleTitleTextView, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
