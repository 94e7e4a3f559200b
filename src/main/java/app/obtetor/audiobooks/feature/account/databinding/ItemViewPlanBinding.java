/*
 * Binds the views of the plan item card layout to typed final fields. Both inflate overloads lead
 * into bind, which checks each required child in a fixed order and only then calls the private
 * constructor, so a finished binding carries no null view. The layout's root is itself a CardView
 * and fills two fields at once: the private root that getRoot returns and the public container
 * field. A missing child stops binding with a NullPointerException naming the failing resource id.
 */
package app.obtetor.audiobooks.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.account.R;

public final class ItemViewPlanBinding implements ViewBinding {
  /**
   * Same instance as itemViewPlanContainerLayout; both come from the view passed to bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so anything set through this
   * field, such as click handling, applies to the whole card.
   */
  @NonNull
  public final CardView itemViewPlanContainerLayout;

  @NonNull
  public final ConstraintLayout itemViewPlanContentLayout;

  /**
   * A ConstraintLayout Guideline positions siblings and draws nothing, yet bind still requires it
   * like any other child, so removing it from the layout breaks binding.
   */
  @NonNull
  public final Guideline itemViewPlanGuideline;

  @NonNull
  public final ImageView itemViewPlanImageView;

  @NonNull
  public final View itemViewPlanPriceDividerView;

  @NonNull
  public final TextView itemViewPlanPriceLabel;

  @NonNull
  public final TextView itemViewPlanPriceTextView;

  @NonNull
  public final TextView itemViewPlanRenewDateLabelTextView;

  @NonNull
  public final TextView itemViewPlanRenewDateValueTextView;

  @NonNull
  public final View itemViewPlanRenewDividerView;

  @NonNull
  public final TextView itemViewPlanStatusActionBtnTextView;

  @NonNull
  public final View itemViewPlanStatusActionDividerView;

  @NonNull
  public final TextView itemViewPlanStatusLabelTextView;

  @NonNull
  public final LinearLayout itemViewPlanStatusValueActionButtonLayout;

  @NonNull
  public final TextView itemViewPlanStatusValueTextView;

  @NonNull
  public final TextView itemViewPlanTitleTextView;

  /**
   * Private, so every instance comes from bind, which has already proved each argument non-null.
   */
  private ItemViewPlanBinding(@NonNull CardView rootView,
      @NonNull CardView itemViewPlanContainerLayout,
      @NonNull ConstraintLayout itemViewPlanContentLayout, @NonNull Guideline itemViewPlanGuideline,
      @NonNull ImageView itemViewPlanImageView, @NonNull View itemViewPlanPriceDividerView,
      @NonNull TextView itemViewPlanPriceLabel, @NonNull TextView itemViewPlanPriceTextView,
      @NonNull TextView itemViewPlanRenewDateLabelTextView,
      @NonNull TextView itemViewPlanRenewDateValueTextView,
      @NonNull View itemViewPlanRenewDividerView,
      @NonNull TextView itemViewPlanStatusActionBtnTextView,
      @NonNull View itemViewPlanStatusActionDividerView,
      @NonNull TextView itemViewPlanStatusLabelTextView,
      @NonNull LinearLayout itemViewPlanStatusValueActionButtonLayout,
      @NonNull TextView itemViewPlanStatusValueTextView,
      @NonNull TextView itemViewPlanTitleTextView) {
    this.rootView = rootView;
    this.itemViewPlanContainerLayout = itemViewPlanContainerLayout;
    this.itemViewPlanContentLayout = itemViewPlanContentLayout;
    this.itemViewPlanGuideline = itemViewPlanGuideline;
    this.itemViewPlanImageView = itemViewPlanImageView;
    this.itemViewPlanPriceDividerView = itemViewPlanPriceDividerView;
    this.itemViewPlanPriceLabel = itemViewPlanPriceLabel;
    this.itemViewPlanPriceTextView = itemViewPlanPriceTextView;
    this.itemViewPlanRenewDateLabelTextView = itemViewPlanRenewDateLabelTextView;
    this.itemViewPlanRenewDateValueTextView = itemViewPlanRenewDateValueTextView;
    this.itemViewPlanRenewDividerView = itemViewPlanRenewDividerView;
    this.itemViewPlanStatusActionBtnTextView = itemViewPlanStatusActionBtnTextView;
    this.itemViewPlanStatusActionDividerView = itemViewPlanStatusActionDividerView;
    this.itemViewPlanStatusLabelTextView = itemViewPlanStatusLabelTextView;
    this.itemViewPlanStatusValueActionButtonLayout = itemViewPlanStatusValueActionButtonLayout;
    this.itemViewPlanStatusValueTextView = itemViewPlanStatusValueTextView;
    this.itemViewPlanTitleTextView = itemViewPlanTitleTextView;
  }

  /**
   * Returns the CardView given to bind, the same object as itemViewPlanContainerLayout.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent; the card gets no container-specific LayoutParams and is not attached.
   */
  @NonNull
  public static ItemViewPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching LayoutParams; attachment stays
    // false because true would make the inflater return the parent instead of the card, and bind
    // needs the card itself.
    View root = inflater.inflate(R.layout.item_view_plan, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the CardView root of item_view_plan; the cast comes before any lookup, so a
   * wrong root type fails with ClassCastException before any missing-child check.
   */
  @NonNull
  public static ItemViewPlanBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast and used as the container instead of being searched for, because
      // findChildViewById looks only below the root and would not match the root itself.
      CardView itemViewPlanContainerLayout = (CardView) rootView;

      // id is set before each lookup so a break leaves it naming the first absent child; if only
      // itemViewPlanTitleTextView is missing, the fourteen lookups before it succeed and the
      // message names that id.
      id = R.id.itemViewPlanContentLayout;
      // The found view is cast to the variable's type, so a child with the right id but another
      // class throws ClassCastException here instead of reaching the missing-view error.
      ConstraintLayout itemViewPlanContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanContentLayout == null) {
        break missingId;
      }

      id = R.id.itemViewPlanGuideline;
      Guideline itemViewPlanGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanGuideline == null) {
        break missingId;
      }

      id = R.id.itemViewPlanImageView;
      ImageView itemViewPlanImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanImageView == null) {
        break missingId;
      }

      id = R.id.itemViewPlanPriceDividerView;
      View itemViewPlanPriceDividerView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanPriceDividerView == null) {
        break missingId;
      }

      id = R.id.itemViewPlanPriceLabel;
      TextView itemViewPlanPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanPriceLabel == null) {
        break missingId;
      }

      id = R.id.itemViewPlanPriceTextView;
      TextView itemViewPlanPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanPriceTextView == null) {
        break missingId;
      }

      id = R.id.itemViewPlanRenewDateLabelTextView;
      TextView itemViewPlanRenewDateLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanRenewDateLabelTextView == null) {
        break missingId;
      }

      id = R.id.itemViewPlanRenewDateValueTextView;
      TextView itemViewPlanRenewDateValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanRenewDateValueTextView == null) {
        break missingId;
      }

      id = R.id.itemViewPlanRenewDividerView;
      View itemViewPlanRenewDividerView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanRenewDividerView == null) {
        break missingId;
      }

      id = R.id.itemViewPlanStatusActionBtnTextView;
      TextView itemViewPlanStatusActionBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanStatusActionBtnTextView == null) {
        break missingId;
      }

      id = R.id.itemViewPlanStatusActionDividerView;
      View itemViewPlanStatusActionDividerView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanStatusActionDividerView == null) {
        break missingId;
      }

      id = R.id.itemViewPlanStatusLabelTextView;
      TextView itemViewPlanStatusLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanStatusLabelTextView == null) {
        break missingId;
      }

      id = R.id.itemViewPlanStatusValueActionButtonLayout;
      LinearLayout itemViewPlanStatusValueActionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanStatusValueActionButtonLayout == null) {
        break missingId;
      }

      id = R.id.itemViewPlanStatusValueTextView;
      TextView itemViewPlanStatusValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanStatusValueTextView == null) {
        break missingId;
      }

      id = R.id.itemViewPlanTitleTextView;
      TextView itemViewPlanTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewPlanTitleTextView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView fills both the root and container
      // arguments, as the same CardView.
      return new ItemViewPlanBinding((CardView) rootView, itemViewPlanContainerLayout,
          itemViewPlanContentLayout, itemViewPlanGuideline, itemViewPlanImageView,
          itemViewPlanPriceDividerView, itemViewPlanPriceLabel, itemViewPlanPriceTextView,
          itemViewPlanRenewDateLabelTextView, itemViewPlanRenewDateValueTextView,
          itemViewPlanRenewDividerView, itemViewPlanStatusActionBtnTextView,
          itemViewPlanStatusActionDividerView, itemViewPlanStatusLabelTextView,
          itemViewPlanStatusValueActionButtonLayout, itemViewPlanStatusValueTextView,
          itemViewPlanTitleTextView);
    }
    // Runs only after a break; getResourceName expands the id into its package:type/entry name,
    // and throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
