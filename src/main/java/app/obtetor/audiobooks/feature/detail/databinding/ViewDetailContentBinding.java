/*
 * Wraps the view tree of the view_detail_content layout and gives typed access to its text views,
 * cover card and image, a WebView, a Lottie animation view, a ScaleRatingBar and the layouts that
 * hold them. inflate builds the tree and hands the root to bind. bind resolves fourteen children
 * by id and uses the root itself as detailFragmentContentLayout. It stops at the first missing
 * child with a NullPointerException that names that child. Only when every lookup succeeds does
 * bind call the private constructor.
 */
package app.obtetor.audiobooks.feature.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.detail.R;

import com.airbnb.lottie.LottieAnimationView;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * All sixteen references are final and set once; rootView and detailFragmentContentLayout point to
 * the same object.
 */
public final class ViewDetailContentBinding implements ViewBinding {
  /**
   * Returned by getRoot as the top of the bound tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailFragmentAuthorTextView;

  @NonNull
  public final ConstraintLayout detailFragmentBottomLayout;

  @NonNull
  public final LinearLayout detailFragmentComplementaryLayout;

  @NonNull
  public final ConstraintLayout detailFragmentContentLayout;

  @NonNull
  public final CardView detailFragmentCoverCardView;

  @NonNull
  public final ImageView detailFragmentCoverImageView;

  /**
   * Typed as WebView, so code that fills it must use WebView loading calls rather than setText.
   */
  @NonNull
  public final WebView detailFragmentDescriptionTextWebView;

  @NonNull
  public final TextView detailFragmentListenSampleBtnTextView;

  @NonNull
  public final ImageView detailFragmentPartnerLockedImageView;

  @NonNull
  public final LottieAnimationView detailFragmentRatingAnimationView;

  @NonNull
  public final ScaleRatingBar detailFragmentRatingBar;

  @NonNull
  public final TextView detailFragmentRatingBtnTextView;

  @NonNull
  public final LinearLayout detailFragmentRatingLayout;

  @NonNull
  public final TextView detailFragmentRatingValueTextView;

  @NonNull
  public final TextView detailFragmentTitleTextView;

  /**
   * Private and reached only from bind after every lookup has succeeded. Its sixteen parameters
   * are positional, so adding or reordering a field means changing this list and the call in bind
   * together.
   */
  private ViewDetailContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailFragmentAuthorTextView,
      @NonNull ConstraintLayout detailFragmentBottomLayout,
      @NonNull LinearLayout detailFragmentComplementaryLayout,
      @NonNull ConstraintLayout detailFragmentContentLayout,
      @NonNull CardView detailFragmentCoverCardView,
      @NonNull ImageView detailFragmentCoverImageView,
      @NonNull WebView detailFragmentDescriptionTextWebView,
      @NonNull TextView detailFragmentListenSampleBtnTextView,
      @NonNull ImageView detailFragmentPartnerLockedImageView,
      @NonNull LottieAnimationView detailFragmentRatingAnimationView,
      @NonNull ScaleRatingBar detailFragmentRatingBar,
      @NonNull TextView detailFragmentRatingBtnTextView,
      @NonNull LinearLayout detailFragmentRatingLayout,
      @NonNull TextView detailFragmentRatingValueTextView,
      @NonNull TextView detailFragmentTitleTextView) {
    this.rootView = rootView;
    this.detailFragmentAuthorTextView = detailFragmentAuthorTextView;
    this.detailFragmentBottomLayout = detailFragmentBottomLayout;
    this.detailFragmentComplementaryLayout = detailFragmentComplementaryLayout;
    this.detailFragmentContentLayout = detailFragmentContentLayout;
    this.detailFragmentCoverCardView = detailFragmentCoverCardView;
    this.detailFragmentCoverImageView = detailFragmentCoverImageView;
    this.detailFragmentDescriptionTextWebView = detailFragmentDescriptionTextWebView;
    this.detailFragmentListenSampleBtnTextView = detailFragmentListenSampleBtnTextView;
    this.detailFragmentPartnerLockedImageView = detailFragmentPartnerLockedImageView;
    this.detailFragmentRatingAnimationView = detailFragmentRatingAnimationView;
    this.detailFragmentRatingBar = detailFragmentRatingBar;
    this.detailFragmentRatingBtnTextView = detailFragmentRatingBtnTextView;
    this.detailFragmentRatingLayout = detailFragmentRatingLayout;
    this.detailFragmentRatingValueTextView = detailFragmentRatingValueTextView;
    this.detailFragmentTitleTextView = detailFragmentTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches manually below; passing the parent still lets the
    // inflater derive the root's layout params from it.
    View root = inflater.inflate(R.layout.view_detail_content, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailContentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow the field order, and the first null leaves the block. One failed bind
      // therefore reports one id, even when several views are missing.
      id = R.id.detailFragmentAuthorTextView;
      TextView detailFragmentAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentAuthorTextView == null) {
        break missingId;
      }

      id = R.id.detailFragmentBottomLayout;
      ConstraintLayout detailFragmentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentBottomLayout == null) {
        break missingId;
      }

      id = R.id.detailFragmentComplementaryLayout;
      LinearLayout detailFragmentComplementaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentComplementaryLayout == null) {
        break missingId;
      }

      // The content layout is the root itself, so this step does no lookup. The cast comes after
      // three lookups. A root of the wrong type whose author view is also missing throws
      // NullPointerException for that id, not ClassCastException.
      ConstraintLayout detailFragmentContentLayout = (ConstraintLayout) rootView;

      id = R.id.detailFragmentCoverCardView;
      CardView detailFragmentCoverCardView = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentCoverCardView == null) {
        break missingId;
      }

      id = R.id.detailFragmentCoverImageView;
      ImageView detailFragmentCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentCoverImageView == null) {
        break missingId;
      }

      id = R.id.detailFragmentDescriptionTextWebView;
      WebView detailFragmentDescriptionTextWebView = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentDescriptionTextWebView == null) {
        break missingId;
      }

      id = R.id.detailFragmentListenSampleBtnTextView;
      TextView detailFragmentListenSampleBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentListenSampleBtnTextView == null) {
        break missingId;
      }

      id = R.id.detailFragmentPartnerLockedImageView;
      ImageView detailFragmentPartnerLockedImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentPartnerLockedImageView == null) {
        break missingId;
      }

      id = R.id.detailFragmentRatingAnimationView;
      // The lookup is generic, so the check against the library type happens at this assignment. A
      // layout entry of another view class with this id fails with ClassCastException, not as a
      // missing view.
      LottieAnimationView detailFragmentRatingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentRatingAnimationView == null) {
        break missingId;
      }

      id = R.id.detailFragmentRatingBar;
      ScaleRatingBar detailFragmentRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentRatingBar == null) {
        break missingId;
      }

      id = R.id.detailFragmentRatingBtnTextView;
      TextView detailFragmentRatingBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentRatingBtnTextView == null) {
        break missingId;
      }

      id = R.id.detailFragmentRatingLayout;
      LinearLayout detailFragmentRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentRatingLayout == null) {
        break missingId;
      }

      id = R.id.detailFragmentRatingValueTextView;
      TextView detailFragmentRatingValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentRatingValueTextView == null) {
        break missingId;
      }

      id = R.id.detailFragmentTitleTextView;
      TextView detailFragmentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentTitleTextView == null) {
        break missingId;
      }

      // Casts rootView again for the root field; the same cast at the content-layout step has
      // already passed, so it cannot fail here.
      return new ViewDetailContentBinding((ConstraintLayout) rootView, detailFragmentAuthorTextView,
          detailFragmentBottomLayout, detailFragmentComplementaryLayout,
          detailFragmentContentLayout, detailFragmentCoverCardView, detailFragmentCoverImageView,
          detailFragmentDescriptionTextWebView, detailFragmentListenSampleBtnTextView,
          detailFragmentPartnerLockedImageView, detailFragmentRatingAnimationView,
          detailFragmentRatingBar, detailFragmentRatingBtnTextView, detailFragmentRatingLayout,
          detailFragmentRatingValueTextView, detailFragmentTitleTextView);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName renders it
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with this exception, never with a null return, so callers always
    // get a fully populated binding or an error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
