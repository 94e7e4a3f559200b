/*
 * Gives typed access to eleven views of the best-sellers screen. inflate creates the layout,
 * optionally attaches it, and hands the root to bind. bind looks up each required child by its id
 * and builds the binding through the private constructor, or throws naming the first id it cannot
 * find. After that, callers use the public fields and getRoot without any further lookups.
 */
package app.obtetor.audiobooks.feature.bestsellers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.bestsellers.R;

/**
 * Holds direct references to the views of R.layout.fragment_best_sellers, each resolved once in bind.
 * Written by hand in the form of the other binding classes: the first commit lacked this one.
 */
public final class FragmentBestSellersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the layout's root view itself, cast to ConstraintLayout, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout bestSellersFragmentContainerLayout;

  @NonNull
  public final TextView bestSellersFragmentNoResultsCleanBtnTextView;

  @NonNull
  public final TextView bestSellersFragmentNoResultsEditTextView;

  @NonNull
  public final ImageView bestSellersFragmentNoResultsImageView;

  @NonNull
  public final ConstraintLayout bestSellersFragmentNoResultsLayout;

  @NonNull
  public final RecyclerView bestSellersFragmentRecyclerView;

  @NonNull
  public final ImageView bestSellersFragmentToolbarBackArrowImageView;

  @NonNull
  public final LinearLayout bestSellersFragmentToolbarLayout;

  @NonNull
  public final ImageView bestSellersFragmentToolbarSortImageView;

  @NonNull
  public final AppCompatTextView bestSellersFragmentToolbarSortValueTextView;

  @NonNull
  public final AppCompatTextView bestSellersFragmentToolbarTitleTextView;

  /**
   * Private, so bind is the only way to build an instance, and every field has passed bind's null
   * checks.
   */
  private FragmentBestSellersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bestSellersFragmentContainerLayout,
      @NonNull TextView bestSellersFragmentNoResultsCleanBtnTextView,
      @NonNull TextView bestSellersFragmentNoResultsEditTextView,
      @NonNull ImageView bestSellersFragmentNoResultsImageView,
      @NonNull ConstraintLayout bestSellersFragmentNoResultsLayout,
      @NonNull RecyclerView bestSellersFragmentRecyclerView,
      @NonNull ImageView bestSellersFragmentToolbarBackArrowImageView,
      @NonNull LinearLayout bestSellersFragmentToolbarLayout,
      @NonNull ImageView bestSellersFragmentToolbarSortImageView,
      @NonNull AppCompatTextView bestSellersFragmentToolbarSortValueTextView,
      @NonNull AppCompatTextView bestSellersFragmentToolbarTitleTextView) {
    this.rootView = rootView;
    this.bestSellersFragmentContainerLayout = bestSellersFragmentContainerLayout;
    this.bestSellersFragmentNoResultsCleanBtnTextView = bestSellersFragmentNoResultsCleanBtnTextView;
    this.bestSellersFragmentNoResultsEditTextView = bestSellersFragmentNoResultsEditTextView;
    this.bestSellersFragmentNoResultsImageView = bestSellersFragmentNoResultsImageView;
    this.bestSellersFragmentNoResultsLayout = bestSellersFragmentNoResultsLayout;
    this.bestSellersFragmentRecyclerView = bestSellersFragmentRecyclerView;
    this.bestSellersFragmentToolbarBackArrowImageView = bestSellersFragmentToolbarBackArrowImageView;
    this.bestSellersFragmentToolbarLayout = bestSellersFragmentToolbarLayout;
    this.bestSellersFragmentToolbarSortImageView = bestSellersFragmentToolbarSortImageView;
    this.bestSellersFragmentToolbarSortValueTextView = bestSellersFragmentToolbarSortValueTextView;
    this.bestSellersFragmentToolbarTitleTextView = bestSellersFragmentToolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBestSellersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBestSellersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so bind always receives the layout's own root. It is
    // added to the parent only when the caller asks for that.
    View root = inflater.inflate(R.layout.fragment_best_sellers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBestSellersBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the view that was missing.
    int id;
    // The first null lookup breaks out of the labeled block and skips the constructor, so no
    // binding with a null field is ever built.
    missingId: {
      ConstraintLayout bestSellersFragmentContainerLayout = (ConstraintLayout) rootView;

      // Each lookup searches below rootView by id and returns null when nothing matches.
      id = R.id.bestSellersFragmentNoResultsCleanBtnTextView;
      TextView bestSellersFragmentNoResultsCleanBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (bestSellersFragmentNoResultsCleanBtnTextView == null) {
        break missingId;
      }

      id = R.id.bestSellersFragmentNoResultsEditTextView;
      TextView bestSellersFragmentNoResultsEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (bestSellersFragmentNoResultsEditTextView == null) {
        break missingId;
      }

      id = R.id.bestSellersFragmentNoResultsImageView;
      ImageView bestSellersFragmentNoResultsImageView = ViewBindings.findChildViewById(rootView, id);
      if (bestSellersFragmentNoResultsImageView == null) {
        break missingId;
      }

      id = R.id.bestSellersFragmentNoResultsLayout;
      ConstraintLayout bestSellersFragmentNoResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bestSellersFragmentNoResultsLayout == null) {
        break missingId;
      }

      id = R.id.bestSellersFragmentRecyclerView;
      RecyclerView bestSellersFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bestSellersFragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.bestSellersFragmentToolbarBackArrowImageView;
      ImageView bestSellersFragmentToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (bestSellersFragmentToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.bestSellersFragmentToolbarLayout;
      LinearLayout bestSellersFragmentToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bestSellersFragmentToolbarLayout == null) {
        break missingId;
      }

      id = R.id.bestSellersFragmentToolbarSortImageView;
      ImageView bestSellersFragmentToolbarSortImageView = ViewBindings.findChildViewById(rootView, id);
      if (bestSellersFragmentToolbarSortImageView == null) {
        break missingId;
      }

      id = R.id.bestSellersFragmentToolbarSortValueTextView;
      AppCompatTextView bestSellersFragmentToolbarSortValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (bestSellersFragmentToolbarSortValueTextView == null) {
        break missingId;
      }

      id = R.id.bestSellersFragmentToolbarTitleTextView;
      AppCompatTextView bestSellersFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bestSellersFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      return new FragmentBestSellersBinding((ConstraintLayout) rootView, bestSellersFragmentContainerLayout, bestSellersFragmentNoResultsCleanBtnTextView, bestSellersFragmentNoResultsEditTextView, bestSellersFragmentNoResultsImageView, bestSellersFragmentNoResultsLayout, bestSellersFragmentRecyclerView, bestSellersFragmentToolbarBackArrowImageView, bestSellersFragmentToolbarLayout, bestSellersFragmentToolbarSortImageView, bestSellersFragmentToolbarSortValueTextView, bestSellersFragmentToolbarTitleTextView);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing recycler
    // view reports the name of R.id.bestSellersFragmentRecyclerView rather than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
