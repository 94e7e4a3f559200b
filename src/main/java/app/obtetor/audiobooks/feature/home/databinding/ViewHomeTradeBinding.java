/*
 * Gives typed access to the views of the view_home_trade layout: an action image and text, a title
 * label, a ViewPager2 with a WormDotsIndicator, and the enclosing ConstraintLayout. Both inflate
 * overloads build the tree and pass it to bind. bind finds the five children in field order, stops
 * at the first one absent, and otherwise stores them all through the private constructor. The root
 * serves as the content layout, so getRoot and viewHomeTradeContentLayout are one object.
 */
package app.obtetor.audiobooks.feature.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.obtetor.audiobooks.feature.home.R;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class ViewHomeTradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewHomeTradeBtnActionImageView;

  @NonNull
  public final TextView viewHomeTradeBtnActionTextView;

  @NonNull
  public final ConstraintLayout viewHomeTradeContentLayout;

  @NonNull
  public final TextView viewHomeTradeTitleLabelTextView;

  @NonNull
  public final ViewPager2 viewHomeTradeViewPager;

  @NonNull
  public final WormDotsIndicator viewHomeTradeViewPagerDots;

  /**
   * Private so that bind is the only way to create a binding; by the time it runs, every view
   * passed in is known to exist.
   */
  private ViewHomeTradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewHomeTradeBtnActionImageView,
      @NonNull TextView viewHomeTradeBtnActionTextView,
      @NonNull ConstraintLayout viewHomeTradeContentLayout,
      @NonNull TextView viewHomeTradeTitleLabelTextView,
      @NonNull ViewPager2 viewHomeTradeViewPager,
      @NonNull WormDotsIndicator viewHomeTradeViewPagerDots) {
    this.rootView = rootView;
    this.viewHomeTradeBtnActionImageView = viewHomeTradeBtnActionImageView;
    this.viewHomeTradeBtnActionTextView = viewHomeTradeBtnActionTextView;
    this.viewHomeTradeContentLayout = viewHomeTradeContentLayout;
    this.viewHomeTradeTitleLabelTextView = viewHomeTradeTitleLabelTextView;
    this.viewHomeTradeViewPager = viewHomeTradeViewPager;
    this.viewHomeTradeViewPagerDots = viewHomeTradeViewPagerDots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached,
   * leaving the caller to decide where it goes.
   */
  @NonNull
  public static ViewHomeTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_trade, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so this flag
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeTradeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.viewHomeTradeBtnActionImageView;
      ImageView viewHomeTradeBtnActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeTradeBtnActionImageView == null) {
        break missingId;
      }

      id = R.id.viewHomeTradeBtnActionTextView;
      TextView viewHomeTradeBtnActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeTradeBtnActionTextView == null) {
        break missingId;
      }

      // The root is cast to serve as the content layout only after both action views were found. A
      // missing action view is therefore reported before a wrong root class is noticed.
      ConstraintLayout viewHomeTradeContentLayout = (ConstraintLayout) rootView;

      id = R.id.viewHomeTradeTitleLabelTextView;
      TextView viewHomeTradeTitleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeTradeTitleLabelTextView == null) {
        break missingId;
      }

      id = R.id.viewHomeTradeViewPager;
      ViewPager2 viewHomeTradeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeTradeViewPager == null) {
        break missingId;
      }

      id = R.id.viewHomeTradeViewPagerDots;
      WormDotsIndicator viewHomeTradeViewPagerDots = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeTradeViewPagerDots == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same object.
      return new ViewHomeTradeBinding((ConstraintLayout) rootView, viewHomeTradeBtnActionImageView,
          viewHomeTradeBtnActionTextView, viewHomeTradeContentLayout, viewHomeTradeTitleLabelTextView,
          viewHomeTradeViewPager, viewHomeTradeViewPagerDots);
    }
    // If the title label is the first child missing, id still holds
    // viewHomeTradeTitleLabelTextView here, and the message carries its full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
