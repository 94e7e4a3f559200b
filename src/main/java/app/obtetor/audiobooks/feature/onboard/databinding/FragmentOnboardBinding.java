/*
 * Inflates the fragment_onboard layout and holds typed references to its ConstraintLayout root and
 * fifteen views. These include a pager, its dots indicator, and several text buttons. Both inflate
 * overloads hand the inflated root to bind. bind looks up fourteen ids below the root in a fixed
 * order, and takes the main container directly from the root itself. It throws on the first id it
 * cannot find. Only bind reaches the private constructor, so a binding always has every field
 * non-null.
 */
package app.obtetor.audiobooks.feature.onboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.obtetor.audiobooks.feature.onboard.R;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentOnboardBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as fragmentOnboardMainContainer, because bind uses
   * the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentOnboardBackgroundImageView;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup. The only requirement
   * is that it exists.
   */
  @NonNull
  public final View fragmentOnboardBackgroundShadow;

  @NonNull
  public final LinearLayout fragmentOnboardBottomLayout;

  @NonNull
  public final TextView fragmentOnboardContinueWithoutLoginBtnTextView;

  @NonNull
  public final TextView fragmentOnboardDotLabelTextView;

  /**
   * A Guideline is a constraint helper with no drawing of its own, yet bind still treats a missing
   * one as fatal.
   */
  @NonNull
  public final Guideline fragmentOnboardHeaderLogoGuideline;

  @NonNull
  public final TextView fragmentOnboardLoginBtnTextView;

  /**
   * Not a separate view: it refers to the root itself, so layout changes made through either field
   * affect the same object.
   */
  @NonNull
  public final ConstraintLayout fragmentOnboardMainContainer;

  @NonNull
  public final TextView fragmentOnboardMsgTextView;

  @NonNull
  public final TextView fragmentOnboardOrLabelTextView;

  @NonNull
  public final TextView fragmentOnboardRegisterBtnTextView;

  @NonNull
  public final TextView fragmentOnboardRegisteredLabel;

  @NonNull
  public final TextView fragmentOnboardTitleTextView;

  @NonNull
  public final ViewPager2 fragmentOnboardViewPager;

  @NonNull
  public final DotsIndicator fragmentOnboardViewPagerDots;

  /**
   * Private; bind calls it only after every required view is found. It receives the root twice,
   * once as rootView and once as the main container.
   */
  private FragmentOnboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentOnboardBackgroundImageView,
      @NonNull View fragmentOnboardBackgroundShadow,
      @NonNull LinearLayout fragmentOnboardBottomLayout,
      @NonNull TextView fragmentOnboardContinueWithoutLoginBtnTextView,
      @NonNull TextView fragmentOnboardDotLabelTextView,
      @NonNull Guideline fragmentOnboardHeaderLogoGuideline,
      @NonNull TextView fragmentOnboardLoginBtnTextView,
      @NonNull ConstraintLayout fragmentOnboardMainContainer,
      @NonNull TextView fragmentOnboardMsgTextView,
      @NonNull TextView fragmentOnboardOrLabelTextView,
      @NonNull TextView fragmentOnboardRegisterBtnTextView,
      @NonNull TextView fragmentOnboardRegisteredLabel,
      @NonNull TextView fragmentOnboardTitleTextView,
      @NonNull ViewPager2 fragmentOnboardViewPager,
      @NonNull DotsIndicator fragmentOnboardViewPagerDots) {
    this.rootView = rootView;
    this.fragmentOnboardBackgroundImageView = fragmentOnboardBackgroundImageView;
    this.fragmentOnboardBackgroundShadow = fragmentOnboardBackgroundShadow;
    this.fragmentOnboardBottomLayout = fragmentOnboardBottomLayout;
    this.fragmentOnboardContinueWithoutLoginBtnTextView = fragmentOnboardContinueWithoutLoginBtnTextView;
    this.fragmentOnboardDotLabelTextView = fragmentOnboardDotLabelTextView;
    this.fragmentOnboardHeaderLogoGuideline = fragmentOnboardHeaderLogoGuideline;
    this.fragmentOnboardLoginBtnTextView = fragmentOnboardLoginBtnTextView;
    this.fragmentOnboardMainContainer = fragmentOnboardMainContainer;
    this.fragmentOnboardMsgTextView = fragmentOnboardMsgTextView;
    this.fragmentOnboardOrLabelTextView = fragmentOnboardOrLabelTextView;
    this.fragmentOnboardRegisterBtnTextView = fragmentOnboardRegisterBtnTextView;
    this.fragmentOnboardRegisteredLabel = fragmentOnboardRegisteredLabel;
    this.fragmentOnboardTitleTextView = fragmentOnboardTitleTextView;
    this.fragmentOnboardViewPager = fragmentOnboardViewPager;
    this.fragmentOnboardViewPagerDots = fragmentOnboardViewPagerDots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view comes back detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose. The parent contributes only layout params, and attaching is done
    // separately. As a result, the view handed to bind is always this layout's own root.
    View root = inflater.inflate(R.layout.fragment_onboard, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it holding the missing view's id, which
      // the code after the block turns into a name.
      id = R.id.fragmentOnboardBackgroundImageView;
      ImageView fragmentOnboardBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardBackgroundShadow;
      // Because the target type is View, the lookup cannot fail on type, only on absence.
      View fragmentOnboardBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardBackgroundShadow == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardBottomLayout;
      LinearLayout fragmentOnboardBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardBottomLayout == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardContinueWithoutLoginBtnTextView;
      TextView fragmentOnboardContinueWithoutLoginBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardContinueWithoutLoginBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardDotLabelTextView;
      TextView fragmentOnboardDotLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardDotLabelTextView == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardHeaderLogoGuideline;
      Guideline fragmentOnboardHeaderLogoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardHeaderLogoGuideline == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardLoginBtnTextView;
      TextView fragmentOnboardLoginBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardLoginBtnTextView == null) {
        break missingId;
      }

      // The main container is the root view itself, so it is cast instead of looked up. Lookups
      // search below the root and would not match the root. This cast never takes the missing-id
      // path, but it throws ClassCastException when the root is not a ConstraintLayout. That
      // happens after seven lookups have already passed.
      ConstraintLayout fragmentOnboardMainContainer = (ConstraintLayout) rootView;

      id = R.id.fragmentOnboardMsgTextView;
      TextView fragmentOnboardMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardMsgTextView == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardOrLabelTextView;
      TextView fragmentOnboardOrLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardOrLabelTextView == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardRegisterBtnTextView;
      TextView fragmentOnboardRegisterBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardRegisterBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardRegisteredLabel;
      TextView fragmentOnboardRegisteredLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardRegisteredLabel == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardTitleTextView;
      TextView fragmentOnboardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardTitleTextView == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardViewPager;
      // The pager and the dots indicator are both required. The binding only holds them and does
      // not connect them to each other.
      ViewPager2 fragmentOnboardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardViewPager == null) {
        break missingId;
      }

      id = R.id.fragmentOnboardViewPagerDots;
      DotsIndicator fragmentOnboardViewPagerDots = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOnboardViewPagerDots == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed and the earlier cast has passed.
      return new FragmentOnboardBinding((ConstraintLayout) rootView,
          fragmentOnboardBackgroundImageView, fragmentOnboardBackgroundShadow,
          fragmentOnboardBottomLayout, fragmentOnboardContinueWithoutLoginBtnTextView,
          fragmentOnboardDotLabelTextView, fragmentOnboardHeaderLogoGuideline,
          fragmentOnboardLoginBtnTextView, fragmentOnboardMainContainer, fragmentOnboardMsgTextView,
          fragmentOnboardOrLabelTextView, fragmentOnboardRegisterBtnTextView,
          fragmentOnboardRegisteredLabel, fragmentOnboardTitleTextView, fragmentOnboardViewPager,
          fragmentOnboardViewPagerDots);
    }
    // The resource name of the first missing id in lookup order goes into the message. For
    // example, if both the title and the pager are absent, only the title is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
