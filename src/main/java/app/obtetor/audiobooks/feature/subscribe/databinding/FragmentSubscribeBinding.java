/*
 * Wraps the fragment_subscribe layout and exposes each of its required children, including three
 * guidelines and a plain divider view, as typed non-null final fields. The inflate methods inflate
 * the layout and pass the root to bind; bind can also take a root inflated elsewhere. bind looks
 * up twenty-two children by ID in a fixed order, stops at the first absent one and throws a
 * NullPointerException naming it. The root must be a ScrollView, and that same object also fills
 * the scroll view field without a lookup.
 */
package app.obtetor.audiobooks.feature.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.subscribe.R;

/**
 * Built only through bind, so every public field is set and non-null for the whole life of an
 * instance.
 */
public final class FragmentSubscribeBinding implements ViewBinding {
  /**
   * The layout's top ScrollView, also exposed publicly as fragmentSubscribeScrollView; the two
   * always refer to the same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView fragmentSubscribeBackgroundImageView;

  @NonNull
  public final ImageView fragmentSubscribeBestSellerImageView;

  @NonNull
  public final TextView fragmentSubscribeBestSellerTextView;

  /**
   * Typed as plain View, so the divider may be any view class in the layout without breaking the
   * lookup.
   */
  @NonNull
  public final View fragmentSubscribeBottomDividerView;

  /**
   * The three guidelines are exposed so callers can move their positions at run time; they take no
   * space on screen themselves.
   */
  @NonNull
  public final Guideline fragmentSubscribeBottomGuideline1;

  @NonNull
  public final Guideline fragmentSubscribeBottomGuideline2;

  @NonNull
  public final Guideline fragmentSubscribeBottomGuideline3;

  /**
   * The one nested ConstraintLayout exposed by this binding, used as a container for the bottom
   * part of the screen.
   */
  @NonNull
  public final ConstraintLayout fragmentSubscribeBottomLayout;

  @NonNull
  public final TextView fragmentSubscribeCancelTextView;

  @NonNull
  public final ImageView fragmentSubscribeForYouImageView;

  @NonNull
  public final TextView fragmentSubscribeForYouTextView;

  @NonNull
  public final ImageView fragmentSubscribeOfflineImageView;

  @NonNull
  public final TextView fragmentSubscribeOfflineTextView;

  @NonNull
  public final ImageView fragmentSubscribePauseImageView;

  @NonNull
  public final TextView fragmentSubscribePauseTextView;

  @NonNull
  public final TextView fragmentSubscribePolicyTextView;

  @NonNull
  public final ImageView fragmentSubscribeRecommendedImageView;

  @NonNull
  public final TextView fragmentSubscribeRecommendedTextView;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final ScrollView fragmentSubscribeScrollView;

  @NonNull
  public final TextView fragmentSubscribeSignAndTextTextView;

  @NonNull
  public final TextView fragmentSubscribeSignBtnTextView;

  @NonNull
  public final TextView fragmentSubscribeTermsTextView;

  @NonNull
  public final TextView fragmentSubscribeTitleTextView;

  /**
   * Private so that bind is the only way to build an instance, and then only once every lookup has
   * succeeded.
   */
  private FragmentSubscribeBinding(@NonNull ScrollView rootView,
      @NonNull ImageView fragmentSubscribeBackgroundImageView,
      @NonNull ImageView fragmentSubscribeBestSellerImageView,
      @NonNull TextView fragmentSubscribeBestSellerTextView,
      @NonNull View fragmentSubscribeBottomDividerView,
      @NonNull Guideline fragmentSubscribeBottomGuideline1,
      @NonNull Guideline fragmentSubscribeBottomGuideline2,
      @NonNull Guideline fragmentSubscribeBottomGuideline3,
      @NonNull ConstraintLayout fragmentSubscribeBottomLayout,
      @NonNull TextView fragmentSubscribeCancelTextView,
      @NonNull ImageView fragmentSubscribeForYouImageView,
      @NonNull TextView fragmentSubscribeForYouTextView,
      @NonNull ImageView fragmentSubscribeOfflineImageView,
      @NonNull TextView fragmentSubscribeOfflineTextView,
      @NonNull ImageView fragmentSubscribePauseImageView,
      @NonNull TextView fragmentSubscribePauseTextView,
      @NonNull TextView fragmentSubscribePolicyTextView,
      @NonNull ImageView fragmentSubscribeRecommendedImageView,
      @NonNull TextView fragmentSubscribeRecommendedTextView,
      @NonNull ScrollView fragmentSubscribeScrollView,
      @NonNull TextView fragmentSubscribeSignAndTextTextView,
      @NonNull TextView fragmentSubscribeSignBtnTextView,
      @NonNull TextView fragmentSubscribeTermsTextView,
      @NonNull TextView fragmentSubscribeTitleTextView) {
    this.rootView = rootView;
    this.fragmentSubscribeBackgroundImageView = fragmentSubscribeBackgroundImageView;
    this.fragmentSubscribeBestSellerImageView = fragmentSubscribeBestSellerImageView;
    this.fragmentSubscribeBestSellerTextView = fragmentSubscribeBestSellerTextView;
    this.fragmentSubscribeBottomDividerView = fragmentSubscribeBottomDividerView;
    this.fragmentSubscribeBottomGuideline1 = fragmentSubscribeBottomGuideline1;
    this.fragmentSubscribeBottomGuideline2 = fragmentSubscribeBottomGuideline2;
    this.fragmentSubscribeBottomGuideline3 = fragmentSubscribeBottomGuideline3;
    this.fragmentSubscribeBottomLayout = fragmentSubscribeBottomLayout;
    this.fragmentSubscribeCancelTextView = fragmentSubscribeCancelTextView;
    this.fragmentSubscribeForYouImageView = fragmentSubscribeForYouImageView;
    this.fragmentSubscribeForYouTextView = fragmentSubscribeForYouTextView;
    this.fragmentSubscribeOfflineImageView = fragmentSubscribeOfflineImageView;
    this.fragmentSubscribeOfflineTextView = fragmentSubscribeOfflineTextView;
    this.fragmentSubscribePauseImageView = fragmentSubscribePauseImageView;
    this.fragmentSubscribePauseTextView = fragmentSubscribePauseTextView;
    this.fragmentSubscribePolicyTextView = fragmentSubscribePolicyTextView;
    this.fragmentSubscribeRecommendedImageView = fragmentSubscribeRecommendedImageView;
    this.fragmentSubscribeRecommendedTextView = fragmentSubscribeRecommendedTextView;
    this.fragmentSubscribeScrollView = fragmentSubscribeScrollView;
    this.fragmentSubscribeSignAndTextTextView = fragmentSubscribeSignAndTextTextView;
    this.fragmentSubscribeSignBtnTextView = fragmentSubscribeSignBtnTextView;
    this.fragmentSubscribeTermsTextView = fragmentSubscribeTermsTextView;
    this.fragmentSubscribeTitleTextView = fragmentSubscribeTitleTextView;
  }

  /**
   * Returns the root with its ScrollView type, the same object stored in
   * fragmentSubscribeScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to be resolved against, and the
   * caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the inflated root, not the parent; the parent still
    // supplies the layout params for that root.
    View root = inflater.inflate(R.layout.fragment_subscribe, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so parent must be non-null when attachToParent is true or
      // addView throws.
      parent.addView(root);
    }
    // Lookups begin at root, not parent, so the result is the same whether or not the root was
    // attached.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root, as long as it is a ScrollView holding all the required IDs.
   */
  @NonNull
  public static FragmentSubscribeBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so that after a break the error can name the view that
    // was missing.
    int id;
    // A break anywhere in this block skips the return and lands on the throw below.
    missingId: {
      // Lookups follow field-name order, so when several views are absent only the first in this
      // order is named; for example, with both the title and the background image absent, the
      // message names the background image.
      id = R.id.fragmentSubscribeBackgroundImageView;
      ImageView fragmentSubscribeBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeBestSellerImageView;
      ImageView fragmentSubscribeBestSellerImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeBestSellerImageView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeBestSellerTextView;
      TextView fragmentSubscribeBestSellerTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeBestSellerTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeBottomDividerView;
      // Asking for a View here accepts whatever class the divider has in the layout, so changing
      // its tag needs no change to this lookup.
      View fragmentSubscribeBottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeBottomDividerView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeBottomGuideline1;
      // The guidelines are required like every other child; a layout without one fails bind even
      // though it adds nothing visible.
      Guideline fragmentSubscribeBottomGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeBottomGuideline1 == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeBottomGuideline2;
      Guideline fragmentSubscribeBottomGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeBottomGuideline2 == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeBottomGuideline3;
      Guideline fragmentSubscribeBottomGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeBottomGuideline3 == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeBottomLayout;
      // The search starts from the root's children, so this nested layout and the views inside it
      // are all reachable from rootView.
      ConstraintLayout fragmentSubscribeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeBottomLayout == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeCancelTextView;
      TextView fragmentSubscribeCancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeCancelTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeForYouImageView;
      ImageView fragmentSubscribeForYouImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeForYouImageView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeForYouTextView;
      TextView fragmentSubscribeForYouTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeForYouTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeOfflineImageView;
      ImageView fragmentSubscribeOfflineImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeOfflineImageView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeOfflineTextView;
      TextView fragmentSubscribeOfflineTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeOfflineTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribePauseImageView;
      ImageView fragmentSubscribePauseImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribePauseImageView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribePauseTextView;
      TextView fragmentSubscribePauseTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribePauseTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribePolicyTextView;
      TextView fragmentSubscribePolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribePolicyTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeRecommendedImageView;
      ImageView fragmentSubscribeRecommendedImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeRecommendedImageView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeRecommendedTextView;
      TextView fragmentSubscribeRecommendedTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeRecommendedTextView == null) {
        break missingId;
      }

      // Reuses the root itself instead of searching for it, because the root is the scroll view; a
      // non-ScrollView root throws a ClassCastException here, before the remaining text lookups
      // run.
      ScrollView fragmentSubscribeScrollView = (ScrollView) rootView;

      // The four text lookups after the scroll view still break to the same throw, so a missing
      // one is reported by its own ID.
      id = R.id.fragmentSubscribeSignAndTextTextView;
      TextView fragmentSubscribeSignAndTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeSignAndTextTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeSignBtnTextView;
      TextView fragmentSubscribeSignBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeSignBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeTermsTextView;
      TextView fragmentSubscribeTermsTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeTermsTextView == null) {
        break missingId;
      }

      id = R.id.fragmentSubscribeTitleTextView;
      TextView fragmentSubscribeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscribeTitleTextView == null) {
        break missingId;
      }

      // The same cast as above, repeated for the root argument; both arguments end up as one
      // object.
      return new FragmentSubscribeBinding((ScrollView) rootView,
          fragmentSubscribeBackgroundImageView, fragmentSubscribeBestSellerImageView,
          fragmentSubscribeBestSellerTextView, fragmentSubscribeBottomDividerView,
          fragmentSubscribeBottomGuideline1, fragmentSubscribeBottomGuideline2,
          fragmentSubscribeBottomGuideline3, fragmentSubscribeBottomLayout,
          fragmentSubscribeCancelTextView, fragmentSubscribeForYouImageView,
          fragmentSubscribeForYouTextView, fragmentSubscribeOfflineImageView,
          fragmentSubscribeOfflineTextView, fragmentSubscribePauseImageView,
          fragmentSubscribePauseTextView, fragmentSubscribePolicyTextView,
          fragmentSubscribeRecommendedImageView, fragmentSubscribeRecommendedTextView,
          fragmentSubscribeScrollView, fragmentSubscribeSignAndTextTextView,
          fragmentSubscribeSignBtnTextView, fragmentSubscribeTermsTextView,
          fragmentSubscribeTitleTextView);
    }
    // Turns the numeric ID into its readable package:type/entry name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
