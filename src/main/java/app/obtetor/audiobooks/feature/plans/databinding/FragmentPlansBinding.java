/*
 * Binds the plans screen's layout to typed fields: two image views, a scroll view, a relative
 * layout and five text views. inflate loads the layout resource, can add it to a parent, and
 * passes the root to bind. bind looks up the nine children by id in a fixed order, stops at the
 * first missing one and reports its resource name. Only after every lookup succeeds is the root
 * cast to ConstraintLayout and the instance built. Each field keeps the value set by the private
 * constructor.
 */
package app.obtetor.audiobooks.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.plans.R;

public final class FragmentPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentPlansBackArrowImageView;

  @NonNull
  public final ScrollView fragmentPlansContainerLayout;

  @NonNull
  public final TextView fragmentPlansFreeAccessBtnTextView;

  @NonNull
  public final TextView fragmentPlansGooglePlayPlanBtnTextView;

  @NonNull
  public final ImageView fragmentPlansImageView;

  @NonNull
  public final TextView fragmentPlansOptionsLabelTextView;

  @NonNull
  public final RelativeLayout fragmentPlansToolbarLayout;

  @NonNull
  public final AppCompatTextView fragmentPlansToolbarTextView;

  @NonNull
  public final TextView fragmentPlansVoucherBtnTextView;

  /**
   * Private, so instances come only from bind after all nine views were found. The root is kept
   * apart from fragmentPlansContainerLayout, which is a child found by id, not the root itself.
   */
  private FragmentPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentPlansBackArrowImageView,
      @NonNull ScrollView fragmentPlansContainerLayout,
      @NonNull TextView fragmentPlansFreeAccessBtnTextView,
      @NonNull TextView fragmentPlansGooglePlayPlanBtnTextView,
      @NonNull ImageView fragmentPlansImageView, @NonNull TextView fragmentPlansOptionsLabelTextView,
      @NonNull RelativeLayout fragmentPlansToolbarLayout,
      @NonNull AppCompatTextView fragmentPlansToolbarTextView,
      @NonNull TextView fragmentPlansVoucherBtnTextView) {
    this.rootView = rootView;
    this.fragmentPlansBackArrowImageView = fragmentPlansBackArrowImageView;
    this.fragmentPlansContainerLayout = fragmentPlansContainerLayout;
    this.fragmentPlansFreeAccessBtnTextView = fragmentPlansFreeAccessBtnTextView;
    this.fragmentPlansGooglePlayPlanBtnTextView = fragmentPlansGooglePlayPlanBtnTextView;
    this.fragmentPlansImageView = fragmentPlansImageView;
    this.fragmentPlansOptionsLabelTextView = fragmentPlansOptionsLabelTextView;
    this.fragmentPlansToolbarLayout = fragmentPlansToolbarLayout;
    this.fragmentPlansToolbarTextView = fragmentPlansToolbarTextView;
    this.fragmentPlansVoucherBtnTextView = fragmentPlansVoucherBtnTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned detached and the caller adds it
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true the view is added below with
    // addView, which needs parent to be non-null. bind still runs on the inflated root, not on the
    // parent.
    View root = inflater.inflate(R.layout.fragment_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlansBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the view that
    // was not found. The order of the steps decides which id is reported when several views are
    // missing.
    missingId: {
      id = R.id.fragmentPlansBackArrowImageView;
      ImageView fragmentPlansBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlansBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPlansContainerLayout;
      ScrollView fragmentPlansContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlansContainerLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPlansFreeAccessBtnTextView;
      TextView fragmentPlansFreeAccessBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlansFreeAccessBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPlansGooglePlayPlanBtnTextView;
      TextView fragmentPlansGooglePlayPlanBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlansGooglePlayPlanBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPlansImageView;
      ImageView fragmentPlansImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlansImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPlansOptionsLabelTextView;
      TextView fragmentPlansOptionsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlansOptionsLabelTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPlansToolbarLayout;
      RelativeLayout fragmentPlansToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlansToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPlansToolbarTextView;
      AppCompatTextView fragmentPlansToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlansToolbarTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPlansVoucherBtnTextView;
      TextView fragmentPlansVoucherBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlansVoucherBtnTextView == null) {
        break missingId;
      }

      // The cast happens here, after all lookups, so a root of another type passes every check and
      // only then throws ClassCastException.
      return new FragmentPlansBinding((ConstraintLayout) rootView, fragmentPlansBackArrowImageView,
          fragmentPlansContainerLayout, fragmentPlansFreeAccessBtnTextView,
          fragmentPlansGooglePlayPlanBtnTextView, fragmentPlansImageView,
          fragmentPlansOptionsLabelTextView, fragmentPlansToolbarLayout, fragmentPlansToolbarTextView,
          fragmentPlansVoucherBtnTextView);
    }
    // Turns the failed id into its resource name for the message. For example, if only the last
    // lookup returned null, the message names fragmentPlansVoucherBtnTextView's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
