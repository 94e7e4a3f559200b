/*
 * Gives typed access to the item_view_home_partner layout: a ConstraintLayout root that holds a
 * card and an image. The inflate overloads inflate the layout and delegate to bind. bind looks up
 * the two children and builds the instance, or throws naming the first one it can't find.
 */
package app.obtetor.audiobooks.feature.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.home.R;

public final class ItemViewHomePartnerBinding implements ViewBinding {
  /**
   * This is the same object as itemViewPartnerLayout; bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView itemViewPartnerCardView;

  @NonNull
  public final ImageView itemViewPartnerImageView;

  @NonNull
  public final ConstraintLayout itemViewPartnerLayout;

  private ItemViewHomePartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView itemViewPartnerCardView, @NonNull ImageView itemViewPartnerImageView,
      @NonNull ConstraintLayout itemViewPartnerLayout) {
    this.rootView = rootView;
    this.itemViewPartnerCardView = itemViewPartnerCardView;
    this.itemViewPartnerImageView = itemViewPartnerImageView;
    this.itemViewPartnerLayout = itemViewPartnerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewHomePartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewHomePartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but not attachment, so layout parameters fit the parent and the
    // returned view is still the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_home_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewHomePartnerBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    // Breaking out leaves id at the ID that failed, which the code after the block turns into a
    // readable name.
    missingId: {
      id = R.id.itemViewPartnerCardView;
      CardView itemViewPartnerCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPartnerCardView == null) {
        break missingId;
      }

      id = R.id.itemViewPartnerImageView;
      ImageView itemViewPartnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPartnerImageView == null) {
        break missingId;
      }

      // The outer layout is the root, not found by ID, so a root that isn't a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout itemViewPartnerLayout = (ConstraintLayout) rootView;

      return new ItemViewHomePartnerBinding((ConstraintLayout) rootView, itemViewPartnerCardView,
          itemViewPartnerImageView, itemViewPartnerLayout);
    }
    // Example: without the image view, id equals R.id.itemViewPartnerImageView, and
    // getResourceName yields its package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
