/*
 * Binds every view of the chapters screen layout to typed, final fields. The inflate overloads
 * create the layout from its resource and pass the new root to bind. bind resolves each required
 * view in a fixed order and builds a nested header binding for the included header. It then either
 * returns a fully populated instance or throws with the name of the first id it could not find.
 * The private constructor only stores what bind resolved, and getRoot returns the same root view
 * that bind was given.
 */
package app.obtetor.audiobooks.feature.chapters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.chapters.R;

/**
 * Layout binding for the fragment_chapters layout.
 */
public final class FragmentChaptersBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; bind stores the view it received, cast to ConstraintLayout, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind obtains it by casting the root rather than through an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout chapterFragmentContainer;

  @NonNull
  public final ConstraintLayout chapterFragmentContainerLayout;

  /**
   * A nested binding rather than a plain view; the header's own children are reached through its
   * fields.
   */
  @NonNull
  public final IncludeFragmentChaptersHeaderBinding chapterFragmentHeaderContainer;

  @NonNull
  public final TextView chaptersFragmentAuthorTextView;

  @NonNull
  public final Button chaptersFragmentCancelDownloadActionBtnTextView;

  @NonNull
  public final CardView chaptersFragmentCardView;

  @NonNull
  public final Button chaptersFragmentDownloadActionBtnTextView;

  @NonNull
  public final TextView chaptersFragmentDownloadComplementaryBtnTextView;

  /**
   * Declared as plain View, so bind places no type requirement on the view carrying this id.
   */
  @NonNull
  public final View chaptersFragmentDownloadComplementaryDividerView;

  @NonNull
  public final ImageView chaptersFragmentDownloadComplementaryDownloadingImageView;

  @NonNull
  public final ProgressBar chaptersFragmentDownloadComplementaryDownloadingProgressView;

  @NonNull
  public final ImageView chaptersFragmentDownloadComplementaryImageView;

  @NonNull
  public final RelativeLayout chaptersFragmentDownloadComplementaryProgressLayout;

  /**
   * Also a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View chaptersFragmentHeaderLayout;

  @NonNull
  public final ImageView chaptersFragmentImageView;

  @NonNull
  public final ProgressBar chaptersFragmentProgressBar;

  @NonNull
  public final ImageView chaptersFragmentRatingImageView;

  @NonNull
  public final TextView chaptersFragmentRatingQuantityTextView;

  @NonNull
  public final TextView chaptersFragmentRatingValueTextView;

  @NonNull
  public final RecyclerView chaptersFragmentRecyclerView;

  @NonNull
  public final Space chaptersFragmentSeeDetailSpace;

  @NonNull
  public final TextView chaptersFragmentTitleTextView;

  /**
   * A Guideline is looked up and null-checked like any other child, so the layout must still
   * define it with this id.
   */
  @NonNull
  public final Guideline chaptersFragmentVerticalGuideline;

  @NonNull
  public final AppCompatButton chaptersRemoveAllBtnTextView;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * before calling this.
   */
  private FragmentChaptersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chapterFragmentContainer,
      @NonNull ConstraintLayout chapterFragmentContainerLayout,
      @NonNull IncludeFragmentChaptersHeaderBinding chapterFragmentHeaderContainer,
      @NonNull TextView chaptersFragmentAuthorTextView,
      @NonNull Button chaptersFragmentCancelDownloadActionBtnTextView,
      @NonNull CardView chaptersFragmentCardView,
      @NonNull Button chaptersFragmentDownloadActionBtnTextView,
      @NonNull TextView chaptersFragmentDownloadComplementaryBtnTextView,
      @NonNull View chaptersFragmentDownloadComplementaryDividerView,
      @NonNull ImageView chaptersFragmentDownloadComplementaryDownloadingImageView,
      @NonNull ProgressBar chaptersFragmentDownloadComplementaryDownloadingProgressView,
      @NonNull ImageView chaptersFragmentDownloadComplementaryImageView,
      @NonNull RelativeLayout chaptersFragmentDownloadComplementaryProgressLayout,
      @NonNull View chaptersFragmentHeaderLayout, @NonNull ImageView chaptersFragmentImageView,
      @NonNull ProgressBar chaptersFragmentProgressBar,
      @NonNull ImageView chaptersFragmentRatingImageView,
      @NonNull TextView chaptersFragmentRatingQuantityTextView,
      @NonNull TextView chaptersFragmentRatingValueTextView,
      @NonNull RecyclerView chaptersFragmentRecyclerView,
      @NonNull Space chaptersFragmentSeeDetailSpace, @NonNull TextView chaptersFragmentTitleTextView,
      @NonNull Guideline chaptersFragmentVerticalGuideline,
      @NonNull AppCompatButton chaptersRemoveAllBtnTextView) {
    this.rootView = rootView;
    this.chapterFragmentContainer = chapterFragmentContainer;
    this.chapterFragmentContainerLayout = chapterFragmentContainerLayout;
    this.chapterFragmentHeaderContainer = chapterFragmentHeaderContainer;
    this.chaptersFragmentAuthorTextView = chaptersFragmentAuthorTextView;
    this.chaptersFragmentCancelDownloadActionBtnTextView = chaptersFragmentCancelDownloadActionBtnTextView;
    this.chaptersFragmentCardView = chaptersFragmentCardView;
    this.chaptersFragmentDownloadActionBtnTextView = chaptersFragmentDownloadActionBtnTextView;
    this.chaptersFragmentDownloadComplementaryBtnTextView = chaptersFragmentDownloadComplementaryBtnTextView;
    this.chaptersFragmentDownloadComplementaryDividerView = chaptersFragmentDownloadComplementaryDividerView;
    this.chaptersFragmentDownloadComplementaryDownloadingImageView = chaptersFragmentDownloadComplementaryDownloadingImageView;
    this.chaptersFragmentDownloadComplementaryDownloadingProgressView = chaptersFragmentDownloadComplementaryDownloadingProgressView;
    this.chaptersFragmentDownloadComplementaryImageView = chaptersFragmentDownloadComplementaryImageView;
    this.chaptersFragmentDownloadComplementaryProgressLayout = chaptersFragmentDownloadComplementaryProgressLayout;
    this.chaptersFragmentHeaderLayout = chaptersFragmentHeaderLayout;
    this.chaptersFragmentImageView = chaptersFragmentImageView;
    this.chaptersFragmentProgressBar = chaptersFragmentProgressBar;
    this.chaptersFragmentRatingImageView = chaptersFragmentRatingImageView;
    this.chaptersFragmentRatingQuantityTextView = chaptersFragmentRatingQuantityTextView;
    this.chaptersFragmentRatingValueTextView = chaptersFragmentRatingValueTextView;
    this.chaptersFragmentRecyclerView = chaptersFragmentRecyclerView;
    this.chaptersFragmentSeeDetailSpace = chaptersFragmentSeeDetailSpace;
    this.chaptersFragmentTitleTextView = chaptersFragmentTitleTextView;
    this.chaptersFragmentVerticalGuideline = chaptersFragmentVerticalGuideline;
    this.chaptersRemoveAllBtnTextView = chaptersRemoveAllBtnTextView;
  }

  /**
   * For a binding made through inflate, this is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so LayoutInflater gives the root no layout parameters from
   * a container.
   */
  @NonNull
  public static FragmentChaptersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets LayoutInflater build layout parameters suited to
    // that parent, while the actual add is done by the explicit step below.
    View root = inflater.inflate(R.layout.fragment_chapters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view still throws even though the root may already
    // be attached to parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and returns a populated binding, or throws naming
   * the first id that was not found.
   */
  @NonNull
  public static FragmentChaptersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the code after it and skips the return, while
    // id still holds the id that failed.
    missingId: {
      // ViewBindings.findChildViewById searches the root's children, not the root itself, so the
      // root-level container is taken by casting. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup.
      ConstraintLayout chapterFragmentContainer = (ConstraintLayout) rootView;

      // Lookups run in this order, and the first null stops the rest. If several views are absent,
      // the error names only the earliest one.
      id = R.id.chapterFragmentContainerLayout;
      ConstraintLayout chapterFragmentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (chapterFragmentContainerLayout == null) {
        break missingId;
      }

      // The included header's root carries this id, so the header is found like any other child
      // and then handed to its own binding.
      id = R.id.chapterFragmentHeaderContainer;
      View chapterFragmentHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (chapterFragmentHeaderContainer == null) {
        break missingId;
      }
      // The nested bind does its own checks. If a header child is missing, its
      // NullPointerException passes straight out of this method instead of going through the
      // labeled block here.
      IncludeFragmentChaptersHeaderBinding binding_chapterFragmentHeaderContainer = IncludeFragmentChaptersHeaderBinding.bind(chapterFragmentHeaderContainer);

      id = R.id.chaptersFragmentAuthorTextView;
      TextView chaptersFragmentAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentAuthorTextView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentCancelDownloadActionBtnTextView;
      Button chaptersFragmentCancelDownloadActionBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentCancelDownloadActionBtnTextView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentCardView;
      CardView chaptersFragmentCardView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentCardView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentDownloadActionBtnTextView;
      Button chaptersFragmentDownloadActionBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentDownloadActionBtnTextView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentDownloadComplementaryBtnTextView;
      TextView chaptersFragmentDownloadComplementaryBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentDownloadComplementaryBtnTextView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentDownloadComplementaryDividerView;
      View chaptersFragmentDownloadComplementaryDividerView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentDownloadComplementaryDividerView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentDownloadComplementaryDownloadingImageView;
      ImageView chaptersFragmentDownloadComplementaryDownloadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentDownloadComplementaryDownloadingImageView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentDownloadComplementaryDownloadingProgressView;
      ProgressBar chaptersFragmentDownloadComplementaryDownloadingProgressView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentDownloadComplementaryDownloadingProgressView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentDownloadComplementaryImageView;
      ImageView chaptersFragmentDownloadComplementaryImageView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentDownloadComplementaryImageView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentDownloadComplementaryProgressLayout;
      RelativeLayout chaptersFragmentDownloadComplementaryProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentDownloadComplementaryProgressLayout == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentHeaderLayout;
      View chaptersFragmentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentHeaderLayout == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentImageView;
      ImageView chaptersFragmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentImageView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentProgressBar;
      ProgressBar chaptersFragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentProgressBar == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentRatingImageView;
      ImageView chaptersFragmentRatingImageView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentRatingImageView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentRatingQuantityTextView;
      TextView chaptersFragmentRatingQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentRatingQuantityTextView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentRatingValueTextView;
      TextView chaptersFragmentRatingValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentRatingValueTextView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentRecyclerView;
      RecyclerView chaptersFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentSeeDetailSpace;
      Space chaptersFragmentSeeDetailSpace = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentSeeDetailSpace == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentTitleTextView;
      TextView chaptersFragmentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentTitleTextView == null) {
        break missingId;
      }

      id = R.id.chaptersFragmentVerticalGuideline;
      Guideline chaptersFragmentVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chaptersFragmentVerticalGuideline == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every id above resolved to a
      // non-null view.
      id = R.id.chaptersRemoveAllBtnTextView;
      AppCompatButton chaptersRemoveAllBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (chaptersRemoveAllBtnTextView == null) {
        break missingId;
      }

      // The root is cast again here, while chapterFragmentContainer already holds the same cast
      // object, so both fields refer to one view.
      return new FragmentChaptersBinding((ConstraintLayout) rootView, chapterFragmentContainer,
          chapterFragmentContainerLayout, binding_chapterFragmentHeaderContainer,
          chaptersFragmentAuthorTextView, chaptersFragmentCancelDownloadActionBtnTextView,
          chaptersFragmentCardView, chaptersFragmentDownloadActionBtnTextView,
          chaptersFragmentDownloadComplementaryBtnTextView,
          chaptersFragmentDownloadComplementaryDividerView,
          chaptersFragmentDownloadComplementaryDownloadingImageView,
          chaptersFragmentDownloadComplementaryDownloadingProgressView,
          chaptersFragmentDownloadComplementaryImageView,
          chaptersFragmentDownloadComplementaryProgressLayout, chaptersFragmentHeaderLayout,
          chaptersFragmentImageView, chaptersFragmentProgressBar,
          chaptersFragmentRatingImageView, chaptersFragmentRatingQuantityTextView,
          chaptersFragmentRatingValueTextView, chaptersFragmentRecyclerView,
          chaptersFragmentSeeDetailSpace, chaptersFragmentTitleTextView,
          chaptersFragmentVerticalGuideline, chaptersRemoveAllBtnTextView);
    }
    // getResourceName turns the numeric id into package:type/entry text. For example, if the card
    // view lookup failed, id still equals R.id.chaptersFragmentCardView, and the message ends with
    // id/chaptersFragmentCardView after the package part.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so a successful bind never gets here; the message is the fixed
    // prefix followed by the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
