/*
 * Gives typed access to the views of the view_home_partner layout: a ViewPager2, a
 * WormDotsIndicator and the ConstraintLayout that holds them. Both inflate overloads build the
 * view tree and pass it to bind. bind checks that each required child is present before handing
 * everything to the private constructor, so a binding is never built with a missing view. The root
 * doubles as the content layout, so getRoot and viewHomePartnerContentLayout return the same
 * object.
 */
package app.obtetor.audiobooks.feature.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.obtetor.audiobooks.feature.home.R;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class ViewHomePartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout viewHomePartnerContentLayout;

  @NonNull
  public final ViewPager2 viewHomePartnerViewPager;

  @NonNull
  public final WormDotsIndicator viewHomePartnerViewPagerDots;

  private ViewHomePartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout viewHomePartnerContentLayout,
      @NonNull ViewPager2 viewHomePartnerViewPager,
      @NonNull WormDotsIndicator viewHomePartnerViewPagerDots) {
    this.rootView = rootView;
    this.viewHomePartnerContentLayout = viewHomePartnerContentLayout;
    this.viewHomePartnerViewPager = viewHomePartnerViewPager;
    this.viewHomePartnerViewPagerDots = viewHomePartnerViewPagerDots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomePartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it only shapes the root's layout
   * parameters. Attaching is done by hand afterwards, and a true flag needs a non-null parent
   * because addView is called on it directly.
   */
  @NonNull
  public static ViewHomePartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomePartnerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The content layout is the root itself, cast rather than searched for. A root of another
      // class stops here with a ClassCastException before any child is looked up.
      ConstraintLayout viewHomePartnerContentLayout = (ConstraintLayout) rootView;

      id = R.id.viewHomePartnerViewPager;
      ViewPager2 viewHomePartnerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewHomePartnerViewPager == null) {
        break missingId;
      }

      id = R.id.viewHomePartnerViewPagerDots;
      WormDotsIndicator viewHomePartnerViewPagerDots = ViewBindings.findChildViewById(rootView, id);
      if (viewHomePartnerViewPagerDots == null) {
        break missingId;
      }

      return new ViewHomePartnerBinding((ConstraintLayout) rootView, viewHomePartnerContentLayout,
          viewHomePartnerViewPager, viewHomePartnerViewPagerDots);
    }
    // id still holds the last ID tried, so with the pager present but the indicator absent the
    // message names viewHomePartnerViewPagerDots.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
