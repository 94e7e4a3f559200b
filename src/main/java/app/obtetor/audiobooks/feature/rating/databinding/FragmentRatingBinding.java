/*
 * Gives typed access to the views of the rating screen's layout. Both inflate overloads end in
 * bind; a caller can also pass an already inflated root straight to bind. bind looks up eight
 * views by id under the root and reuses the root itself as the container layout. It hands all of
 * them to the private constructor, so a binding that is returned never holds a null view. The
 * first id that cannot be found stops the lookups and is reported by its resource name in a
 * NullPointerException.
 */
package app.obtetor.audiobooks.feature.rating.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.rating.R;

import com.airbnb.lottie.LottieAnimationView;
import com.willy.ratingbar.ScaleRatingBar;

public final class FragmentRatingBinding implements ViewBinding {
  /**
   * This is the same LinearLayout object as ratingFragmentContainerLayout, because bind passes the
   * root for both; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ratingFragmentAnimationView;

  @NonNull
  public final TextView ratingFragmentCancelBtnTextView;

  /**
   * This view is not looked up by id: bind stores the root view here, so this field and getRoot
   * return one object.
   */
  @NonNull
  public final LinearLayout ratingFragmentContainerLayout;

  @NonNull
  public final ConstraintLayout ratingFragmentContentLayout;

  @NonNull
  public final ScaleRatingBar ratingFragmentRatingBar;

  @NonNull
  public final TextView ratingFragmentSendBtnTextView;

  @NonNull
  public final TextView ratingFragmentTitleTextView;

  @NonNull
  public final ImageView ratingFragmentToolbarBackArrowImageView;

  @NonNull
  public final AppCompatTextView ratingFragmentToolbarTitleTextView;

  /**
   * Private, so every instance comes from bind, and only after all eight lookups have succeeded.
   */
  private FragmentRatingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ratingFragmentAnimationView,
      @NonNull TextView ratingFragmentCancelBtnTextView,
      @NonNull LinearLayout ratingFragmentContainerLayout,
      @NonNull ConstraintLayout ratingFragmentContentLayout,
      @NonNull ScaleRatingBar ratingFragmentRatingBar,
      @NonNull TextView ratingFragmentSendBtnTextView,
      @NonNull TextView ratingFragmentTitleTextView,
      @NonNull ImageView ratingFragmentToolbarBackArrowImageView,
      @NonNull AppCompatTextView ratingFragmentToolbarTitleTextView) {
    this.rootView = rootView;
    this.ratingFragmentAnimationView = ratingFragmentAnimationView;
    this.ratingFragmentCancelBtnTextView = ratingFragmentCancelBtnTextView;
    this.ratingFragmentContainerLayout = ratingFragmentContainerLayout;
    this.ratingFragmentContentLayout = ratingFragmentContentLayout;
    this.ratingFragmentRatingBar = ratingFragmentRatingBar;
    this.ratingFragmentSendBtnTextView = ratingFragmentSendBtnTextView;
    this.ratingFragmentTitleTextView = ratingFragmentTitleTextView;
    this.ratingFragmentToolbarBackArrowImageView = ratingFragmentToolbarBackArrowImageView;
    this.ratingFragmentToolbarTitleTextView = ratingFragmentToolbarTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add it to a view tree itself.
   */
  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach stays false, so the inflater can build layout params that
    // fit the parent's type; attaching is left to the next step rather than to the inflater.
    View root = inflater.inflate(R.layout.fragment_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingBinding bind(@NonNull View rootView) {
    // Set before each search so that, after a break, it still holds the id of the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block. Only passing all checks reaches the
    // return, and any break lands on the throw below the block.
    missingId: {
      id = R.id.ratingFragmentAnimationView;
      LottieAnimationView ratingFragmentAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (ratingFragmentAnimationView == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first miss wins: if both the cancel button and the
      // title are absent, only the cancel button's id is reported.
      id = R.id.ratingFragmentCancelBtnTextView;
      TextView ratingFragmentCancelBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingFragmentCancelBtnTextView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the container is the root itself. A
      // root that is not a LinearLayout fails here with a ClassCastException, not with the
      // missing-view error.
      LinearLayout ratingFragmentContainerLayout = (LinearLayout) rootView;

      id = R.id.ratingFragmentContentLayout;
      ConstraintLayout ratingFragmentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingFragmentContentLayout == null) {
        break missingId;
      }

      id = R.id.ratingFragmentRatingBar;
      ScaleRatingBar ratingFragmentRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingFragmentRatingBar == null) {
        break missingId;
      }

      id = R.id.ratingFragmentSendBtnTextView;
      TextView ratingFragmentSendBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingFragmentSendBtnTextView == null) {
        break missingId;
      }

      id = R.id.ratingFragmentTitleTextView;
      TextView ratingFragmentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingFragmentTitleTextView == null) {
        break missingId;
      }

      id = R.id.ratingFragmentToolbarBackArrowImageView;
      ImageView ratingFragmentToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (ratingFragmentToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.ratingFragmentToolbarTitleTextView;
      AppCompatTextView ratingFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratingFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; both casts refer to the
      // same object.
      return new FragmentRatingBinding((LinearLayout) rootView, ratingFragmentAnimationView,
          ratingFragmentCancelBtnTextView, ratingFragmentContainerLayout,
          ratingFragmentContentLayout, ratingFragmentRatingBar, ratingFragmentSendBtnTextView,
          ratingFragmentTitleTextView, ratingFragmentToolbarBackArrowImageView,
          ratingFragmentToolbarTitleTextView);
    }
    // getResourceName turns the numeric id into its full name, so a missing send button gives a
    // message ending in id/ratingFragmentSendBtnTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
