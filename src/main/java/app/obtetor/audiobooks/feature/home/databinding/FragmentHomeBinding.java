/*
 * Gives typed access to the views of the home fragment layout by binding them to final fields, so
 * callers don't repeat view lookups. A caller either inflates the layout through one of the
 * inflate overloads, which hand the new root to bind, or calls bind on a root that is already
 * inflated. bind looks up each child by resource id in a fixed order and builds nested bindings
 * for the included sub-layouts. It calls the private constructor only after every required view
 * has been found. The first required view that is absent ends the lookup, and bind throws an
 * exception that names that view's resource id.
 */
package app.obtetor.audiobooks.feature.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.home.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, so getRoot hands back the top-level ConstraintLayout. Every field is
 * final and is set once in the constructor, so a binding always reflects the view tree it was
 * built from and is never re-pointed at other views.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts its argument to ConstraintLayout
   * before storing it here, so a root view of any other class makes bind throw ClassCastException
   * instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The best-seller, latest-received and recommended groups share one shape: a header
   * ConstraintLayout, a RecyclerView, a see-all ImageView and TextView, and a title TextView. Code
   * that handles one section can therefore be mirrored for the other two.
   */
  @NonNull
  public final ConstraintLayout bestSellerHeaderContainer;

  @NonNull
  public final RecyclerView bestSellerRecyclerView;

  @NonNull
  public final ImageView bestSellerSeeAllBtnImageView;

  @NonNull
  public final TextView bestSellerSeeAllBtnTextView;

  @NonNull
  public final TextView bestSellerTitleLabelTextView;

  @NonNull
  public final ConstraintLayout homeFragmentBestSellersLayout;

  @NonNull
  public final ConstraintLayout homeFragmentContainerLayout;

  @NonNull
  public final FrameLayout homeFragmentContentBackgroundBottomLayout;

  @NonNull
  public final FrameLayout homeFragmentContentBackgroundLayout;

  @NonNull
  public final ConstraintLayout homeFragmentContentLayout;

  /**
   * May be null. bind sets it only when a view with this id exists in the hierarchy, and it does
   * not fail when the id is missing. Callers must null-check it, and they must check it apart from
   * homeFragmentEmptyStateLayout, because each is looked up on its own.
   */
  @Nullable
  public final ViewEmptyStateBinding homeFragmentEmptyStateInclude;

  @Nullable
  public final ViewEmptyStateBinding homeFragmentEmptyStateLayout;

  @NonNull
  public final TextView homeFragmentForYouLabelTextView;

  @NonNull
  public final ConstraintLayout homeFragmentHeaderLayout;

  @NonNull
  public final ConstraintLayout homeFragmentLastReceiveLayout;

  @NonNull
  public final RecyclerView homeFragmentMainRecyclerView;

  @NonNull
  public final NestedScrollView homeFragmentNestedScrollView;

  @NonNull
  public final View homeFragmentProfileBottomDividerView;

  @NonNull
  public final CircleImageView homeFragmentProfileImageView;

  @NonNull
  public final TextView homeFragmentProfileLabelTextView;

  @NonNull
  public final ConstraintLayout homeFragmentRecommendedLayout;

  @NonNull
  public final SwipeRefreshLayout homeFragmentSwipeRefreshLayout;

  @NonNull
  public final TextView homeFragmentYouChooseLabelTextView;

  @NonNull
  public final ConstraintLayout latestReceivedHeaderContainer;

  @NonNull
  public final RecyclerView latestReceivedRecyclerView;

  @NonNull
  public final ImageView latestReceivedSeeAllBtnImageView;

  @NonNull
  public final TextView latestReceivedSeeAllBtnTextView;

  @NonNull
  public final TextView latestReceivedTitleLabelTextView;

  @NonNull
  public final ConstraintLayout recommendedHeaderContainer;

  @NonNull
  public final RecyclerView recommendedRecyclerView;

  @NonNull
  public final ImageView recommendedSeeAllBtnImageView;

  @NonNull
  public final TextView recommendedSeeAllBtnTextView;

  @NonNull
  public final TextView recommendedSeeAllTitleLabelTextView;

  /**
   * Optional in the same way as the empty-state bindings. It is null when no view with this id is
   * found, and it is checked separately from viewHomePartnerContentLayout.
   */
  @Nullable
  public final ViewHomePartnerBinding viewHomePartnerContentInclude;

  @Nullable
  public final ViewHomePartnerBinding viewHomePartnerContentLayout;

  /**
   * Unlike the partner and empty-state includes, this nested binding is required. If its id is
   * absent, bind throws instead of leaving this field null.
   */
  @NonNull
  public final ViewHomeTradeBinding viewHomeTradeContentInclude;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bestSellerHeaderContainer,
      @NonNull RecyclerView bestSellerRecyclerView,
      @NonNull ImageView bestSellerSeeAllBtnImageView,
      @NonNull TextView bestSellerSeeAllBtnTextView, @NonNull TextView bestSellerTitleLabelTextView,
      @NonNull ConstraintLayout homeFragmentBestSellersLayout,
      @NonNull ConstraintLayout homeFragmentContainerLayout,
      @NonNull FrameLayout homeFragmentContentBackgroundBottomLayout,
      @NonNull FrameLayout homeFragmentContentBackgroundLayout,
      @NonNull ConstraintLayout homeFragmentContentLayout,
      @Nullable ViewEmptyStateBinding homeFragmentEmptyStateInclude,
      @Nullable ViewEmptyStateBinding homeFragmentEmptyStateLayout,
      @NonNull TextView homeFragmentForYouLabelTextView,
      @NonNull ConstraintLayout homeFragmentHeaderLayout,
      @NonNull ConstraintLayout homeFragmentLastReceiveLayout,
      @NonNull RecyclerView homeFragmentMainRecyclerView,
      @NonNull NestedScrollView homeFragmentNestedScrollView,
      @NonNull View homeFragmentProfileBottomDividerView,
      @NonNull CircleImageView homeFragmentProfileImageView,
      @NonNull TextView homeFragmentProfileLabelTextView,
      @NonNull ConstraintLayout homeFragmentRecommendedLayout,
      @NonNull SwipeRefreshLayout homeFragmentSwipeRefreshLayout,
      @NonNull TextView homeFragmentYouChooseLabelTextView,
      @NonNull ConstraintLayout latestReceivedHeaderContainer,
      @NonNull RecyclerView latestReceivedRecyclerView,
      @NonNull ImageView latestReceivedSeeAllBtnImageView,
      @NonNull TextView latestReceivedSeeAllBtnTextView,
      @NonNull TextView latestReceivedTitleLabelTextView,
      @NonNull ConstraintLayout recommendedHeaderContainer,
      @NonNull RecyclerView recommendedRecyclerView, @NonNull ImageView recommendedSeeAllBtnImageView,
      @NonNull TextView recommendedSeeAllBtnTextView,
      @NonNull TextView recommendedSeeAllTitleLabelTextView,
      @Nullable ViewHomePartnerBinding viewHomePartnerContentInclude,
      @Nullable ViewHomePartnerBinding viewHomePartnerContentLayout,
      @NonNull ViewHomeTradeBinding viewHomeTradeContentInclude) {
    // Each assignment copies the parameter of the same name. The order here carries no meaning,
    // but the parameter order must stay in step with the argument list in bind.
    this.rootView = rootView;
    this.bestSellerHeaderContainer = bestSellerHeaderContainer;
    this.bestSellerRecyclerView = bestSellerRecyclerView;
    this.bestSellerSeeAllBtnImageView = bestSellerSeeAllBtnImageView;
    this.bestSellerSeeAllBtnTextView = bestSellerSeeAllBtnTextView;
    this.bestSellerTitleLabelTextView = bestSellerTitleLabelTextView;
    this.homeFragmentBestSellersLayout = homeFragmentBestSellersLayout;
    this.homeFragmentContainerLayout = homeFragmentContainerLayout;
    this.homeFragmentContentBackgroundBottomLayout = homeFragmentContentBackgroundBottomLayout;
    this.homeFragmentContentBackgroundLayout = homeFragmentContentBackgroundLayout;
    this.homeFragmentContentLayout = homeFragmentContentLayout;
    this.homeFragmentEmptyStateInclude = homeFragmentEmptyStateInclude;
    this.homeFragmentEmptyStateLayout = homeFragmentEmptyStateLayout;
    this.homeFragmentForYouLabelTextView = homeFragmentForYouLabelTextView;
    this.homeFragmentHeaderLayout = homeFragmentHeaderLayout;
    this.homeFragmentLastReceiveLayout = homeFragmentLastReceiveLayout;
    this.homeFragmentMainRecyclerView = homeFragmentMainRecyclerView;
    this.homeFragmentNestedScrollView = homeFragmentNestedScrollView;
    this.homeFragmentProfileBottomDividerView = homeFragmentProfileBottomDividerView;
    this.homeFragmentProfileImageView = homeFragmentProfileImageView;
    this.homeFragmentProfileLabelTextView = homeFragmentProfileLabelTextView;
    this.homeFragmentRecommendedLayout = homeFragmentRecommendedLayout;
    this.homeFragmentSwipeRefreshLayout = homeFragmentSwipeRefreshLayout;
    this.homeFragmentYouChooseLabelTextView = homeFragmentYouChooseLabelTextView;
    this.latestReceivedHeaderContainer = latestReceivedHeaderContainer;
    this.latestReceivedRecyclerView = latestReceivedRecyclerView;
    this.latestReceivedSeeAllBtnImageView = latestReceivedSeeAllBtnImageView;
    this.latestReceivedSeeAllBtnTextView = latestReceivedSeeAllBtnTextView;
    this.latestReceivedTitleLabelTextView = latestReceivedTitleLabelTextView;
    this.recommendedHeaderContainer = recommendedHeaderContainer;
    this.recommendedRecyclerView = recommendedRecyclerView;
    this.recommendedSeeAllBtnImageView = recommendedSeeAllBtnImageView;
    this.recommendedSeeAllBtnTextView = recommendedSeeAllBtnTextView;
    this.recommendedSeeAllTitleLabelTextView = recommendedSeeAllTitleLabelTextView;
    this.viewHomePartnerContentInclude = viewHomePartnerContentInclude;
    this.viewHomePartnerContentLayout = viewHomePartnerContentLayout;
    this.viewHomeTradeContentInclude = viewHomeTradeContentInclude;
  }

  /**
   * Returns the exact view that was passed to bind, which is also the view that inflate adds to
   * the parent when asked to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The layout's root therefore gets no
    // LayoutParams from a parent, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then attaches by hand. Passing parent still lets
    // the inflater build LayoutParams suited to that parent. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so the binding wraps the same root that now sits in
    // parent. If a required view is missing, the exception is thrown after that root has already
    // been added.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still holds the id that failed, and
    // the error message at the end is built from it.
    int id;
    // A labeled block takes the place of a chain of nested ifs. Any failed required lookup breaks
    // out, skips the return at the bottom of the block, and falls through to the throw below it.
    // The only way out without an exception is that return.
    missingId: {
      id = R.id.bestSellerHeaderContainer;
      // findChildViewById searches the root's hierarchy for the id. Its result type is inferred
      // from the variable it is assigned to, so a view of another class under this id throws
      // ClassCastException on assignment instead of reaching the null check.
      ConstraintLayout bestSellerHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerHeaderContainer == null) {
        break missingId;
      }

      id = R.id.bestSellerRecyclerView;
      RecyclerView bestSellerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerRecyclerView == null) {
        break missingId;
      }

      id = R.id.bestSellerSeeAllBtnImageView;
      ImageView bestSellerSeeAllBtnImageView = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerSeeAllBtnImageView == null) {
        break missingId;
      }

      id = R.id.bestSellerSeeAllBtnTextView;
      TextView bestSellerSeeAllBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerSeeAllBtnTextView == null) {
        break missingId;
      }

      id = R.id.bestSellerTitleLabelTextView;
      TextView bestSellerTitleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (bestSellerTitleLabelTextView == null) {
        break missingId;
      }

      id = R.id.homeFragmentBestSellersLayout;
      ConstraintLayout homeFragmentBestSellersLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBestSellersLayout == null) {
        break missingId;
      }

      id = R.id.homeFragmentContainerLayout;
      ConstraintLayout homeFragmentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentContainerLayout == null) {
        break missingId;
      }

      id = R.id.homeFragmentContentBackgroundBottomLayout;
      FrameLayout homeFragmentContentBackgroundBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentContentBackgroundBottomLayout == null) {
        break missingId;
      }

      id = R.id.homeFragmentContentBackgroundLayout;
      FrameLayout homeFragmentContentBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentContentBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.homeFragmentContentLayout;
      ConstraintLayout homeFragmentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentContentLayout == null) {
        break missingId;
      }

      // Optional lookup. The id is not stored in id, so a missing include neither stops the method
      // nor affects the error message. A view that is found is wrapped by
      // ViewEmptyStateBinding.bind as a nested binding, and a missing one yields null.
      View homeFragmentEmptyStateInclude = ViewBindings.findChildViewById(rootView, R.id.homeFragmentEmptyStateInclude);
      ViewEmptyStateBinding homeFragmentEmptyStateInclude_ = homeFragmentEmptyStateInclude == null ? null : ViewEmptyStateBinding.bind(homeFragmentEmptyStateInclude);

      // Handled exactly like the previous include and on its own. Either, both or neither of the
      // two empty-state bindings may end up null.
      View homeFragmentEmptyStateLayout = ViewBindings.findChildViewById(rootView, R.id.homeFragmentEmptyStateLayout);
      ViewEmptyStateBinding homeFragmentEmptyStateLayout_ = homeFragmentEmptyStateLayout == null ? null : ViewEmptyStateBinding.bind(homeFragmentEmptyStateLayout);

      // id is set again here, before required lookups resume. A later failure therefore names this
      // view, not the optional include looked up just before it.
      id = R.id.homeFragmentForYouLabelTextView;
      TextView homeFragmentForYouLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentForYouLabelTextView == null) {
        break missingId;
      }

      id = R.id.homeFragmentHeaderLayout;
      ConstraintLayout homeFragmentHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentHeaderLayout == null) {
        break missingId;
      }

      id = R.id.homeFragmentLastReceiveLayout;
      ConstraintLayout homeFragmentLastReceiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentLastReceiveLayout == null) {
        break missingId;
      }

      id = R.id.homeFragmentMainRecyclerView;
      RecyclerView homeFragmentMainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentMainRecyclerView == null) {
        break missingId;
      }

      id = R.id.homeFragmentNestedScrollView;
      NestedScrollView homeFragmentNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentNestedScrollView == null) {
        break missingId;
      }

      // The divider is bound as a plain View, so any view class is accepted for this id, and only
      // its absence fails.
      id = R.id.homeFragmentProfileBottomDividerView;
      View homeFragmentProfileBottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentProfileBottomDividerView == null) {
        break missingId;
      }

      id = R.id.homeFragmentProfileImageView;
      // CircleImageView comes from the de.hdodenhof library. If the view found at this id is of
      // another class, the assignment throws ClassCastException.
      CircleImageView homeFragmentProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentProfileImageView == null) {
        break missingId;
      }

      id = R.id.homeFragmentProfileLabelTextView;
      TextView homeFragmentProfileLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentProfileLabelTextView == null) {
        break missingId;
      }

      id = R.id.homeFragmentRecommendedLayout;
      ConstraintLayout homeFragmentRecommendedLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentRecommendedLayout == null) {
        break missingId;
      }

      id = R.id.homeFragmentSwipeRefreshLayout;
      SwipeRefreshLayout homeFragmentSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.homeFragmentYouChooseLabelTextView;
      TextView homeFragmentYouChooseLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentYouChooseLabelTextView == null) {
        break missingId;
      }

      id = R.id.latestReceivedHeaderContainer;
      ConstraintLayout latestReceivedHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (latestReceivedHeaderContainer == null) {
        break missingId;
      }

      id = R.id.latestReceivedRecyclerView;
      RecyclerView latestReceivedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (latestReceivedRecyclerView == null) {
        break missingId;
      }

      id = R.id.latestReceivedSeeAllBtnImageView;
      ImageView latestReceivedSeeAllBtnImageView = ViewBindings.findChildViewById(rootView, id);
      if (latestReceivedSeeAllBtnImageView == null) {
        break missingId;
      }

      id = R.id.latestReceivedSeeAllBtnTextView;
      TextView latestReceivedSeeAllBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (latestReceivedSeeAllBtnTextView == null) {
        break missingId;
      }

      id = R.id.latestReceivedTitleLabelTextView;
      TextView latestReceivedTitleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (latestReceivedTitleLabelTextView == null) {
        break missingId;
      }

      id = R.id.recommendedHeaderContainer;
      ConstraintLayout recommendedHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendedHeaderContainer == null) {
        break missingId;
      }

      id = R.id.recommendedRecyclerView;
      RecyclerView recommendedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedRecyclerView == null) {
        break missingId;
      }

      id = R.id.recommendedSeeAllBtnImageView;
      ImageView recommendedSeeAllBtnImageView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedSeeAllBtnImageView == null) {
        break missingId;
      }

      id = R.id.recommendedSeeAllBtnTextView;
      TextView recommendedSeeAllBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedSeeAllBtnTextView == null) {
        break missingId;
      }

      id = R.id.recommendedSeeAllTitleLabelTextView;
      TextView recommendedSeeAllTitleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedSeeAllTitleLabelTextView == null) {
        break missingId;
      }

      // Both partner includes follow the optional pattern: no id bookkeeping and no break, and a
      // null nested binding when the view is absent.
      View viewHomePartnerContentInclude = ViewBindings.findChildViewById(rootView, R.id.viewHomePartnerContentInclude);
      ViewHomePartnerBinding viewHomePartnerContentInclude_ = viewHomePartnerContentInclude == null ? null : ViewHomePartnerBinding.bind(viewHomePartnerContentInclude);

      View viewHomePartnerContentLayout = ViewBindings.findChildViewById(rootView, R.id.viewHomePartnerContentLayout);
      ViewHomePartnerBinding viewHomePartnerContentLayout_ = viewHomePartnerContentLayout == null ? null : ViewHomePartnerBinding.bind(viewHomePartnerContentLayout);

      // The trade include is checked for null before its nested bind is called. When it is
      // missing, the failure is reported with this id, and ViewHomeTradeBinding.bind never
      // receives a null view.
      id = R.id.viewHomeTradeContentInclude;
      View viewHomeTradeContentInclude = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeTradeContentInclude == null) {
        break missingId;
      }
      ViewHomeTradeBinding viewHomeTradeContentInclude_ = ViewHomeTradeBinding.bind(viewHomeTradeContentInclude);

      // Reached only when every required lookup in the block has succeeded. Optional nested
      // bindings are passed through exactly as found, null or not. The cast on rootView is the
      // single point where the root's class is enforced.
      return new FragmentHomeBinding((ConstraintLayout) rootView, bestSellerHeaderContainer,
          bestSellerRecyclerView, bestSellerSeeAllBtnImageView, bestSellerSeeAllBtnTextView,
          bestSellerTitleLabelTextView, homeFragmentBestSellersLayout,
          homeFragmentContainerLayout, homeFragmentContentBackgroundBottomLayout,
          homeFragmentContentBackgroundLayout, homeFragmentContentLayout,
          homeFragmentEmptyStateInclude_, homeFragmentEmptyStateLayout_,
          homeFragmentForYouLabelTextView, homeFragmentHeaderLayout,
          homeFragmentLastReceiveLayout, homeFragmentMainRecyclerView,
          homeFragmentNestedScrollView, homeFragmentProfileBottomDividerView,
          homeFragmentProfileImageView, homeFragmentProfileLabelTextView,
          homeFragmentRecommendedLayout, homeFragmentSwipeRefreshLayout,
          homeFragmentYouChooseLabelTextView, latestReceivedHeaderContainer,
          latestReceivedRecyclerView, latestReceivedSeeAllBtnImageView,
          latestReceivedSeeAllBtnTextView, latestReceivedTitleLabelTextView,
          recommendedHeaderContainer, recommendedRecyclerView, recommendedSeeAllBtnImageView,
          recommendedSeeAllBtnTextView, recommendedSeeAllTitleLabelTextView,
          viewHomePartnerContentInclude_, viewHomePartnerContentLayout_,
          viewHomeTradeContentInclude_);
    }
    // Reached only through a break, so id holds the first required id whose lookup returned null.
    // For example, if homeFragmentHeaderLayout is absent, every earlier required lookup passed, id
    // equals R.id.homeFragmentHeaderLayout, and getResourceName turns it into a full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A layout that lacks a required view always ends in this
    // NullPointerException, and its message carries the resource name of the first view found
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
