/*
 * Binds the fragment_register_partners layout to typed fields, so callers reach its six views
 * without looking each one up. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both routes end in bind, which finds every
 * required child by id and builds the holder. If a child is absent, the result is an exception
 * rather than a partly filled binding.
 */
package app.obtetor.audiobooks.feature.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.register.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentRegisterPartnersBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; every public field below was found
   * inside this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView registerPartnersFragmentAnimationView;

  @NonNull
  public final TextView registerPartnersFragmentBtnTextView;

  @NonNull
  public final ImageView registerPartnersFragmentImageView;

  @NonNull
  public final TextView registerPartnersFragmentMessageTextView;

  @NonNull
  public final TextView registerPartnersFragmentTitleTextView;

  @NonNull
  public final AppCompatTextView registerPartnersFragmentToolbarTitleTextView;

  /**
   * Only bind calls this constructor, and only after every lookup returned a view, so each final
   * field is set once and is not null.
   */
  private FragmentRegisterPartnersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView registerPartnersFragmentAnimationView,
      @NonNull TextView registerPartnersFragmentBtnTextView,
      @NonNull ImageView registerPartnersFragmentImageView,
      @NonNull TextView registerPartnersFragmentMessageTextView,
      @NonNull TextView registerPartnersFragmentTitleTextView,
      @NonNull AppCompatTextView registerPartnersFragmentToolbarTitleTextView) {
    this.rootView = rootView;
    this.registerPartnersFragmentAnimationView = registerPartnersFragmentAnimationView;
    this.registerPartnersFragmentBtnTextView = registerPartnersFragmentBtnTextView;
    this.registerPartnersFragmentImageView = registerPartnersFragmentImageView;
    this.registerPartnersFragmentMessageTextView = registerPartnersFragmentMessageTextView;
    this.registerPartnersFragmentTitleTextView = registerPartnersFragmentTitleTextView;
    this.registerPartnersFragmentToolbarTitleTextView = registerPartnersFragmentToolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false and attaches by hand afterwards, because with true LayoutInflater
    // returns the parent instead of the layout root, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_register_partners, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPartnersBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a full pass returns from inside it, so the lines after it run only after a
    // break on a missing view.
    missingId: {
      // id is set before each lookup so it still holds the failing id after a break; if only the
      // image view is absent, the first two lookups pass and id ends as
      // registerPartnersFragmentImageView.
      id = R.id.registerPartnersFragmentAnimationView;
      LottieAnimationView registerPartnersFragmentAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (registerPartnersFragmentAnimationView == null) {
        break missingId;
      }

      id = R.id.registerPartnersFragmentBtnTextView;
      TextView registerPartnersFragmentBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerPartnersFragmentBtnTextView == null) {
        break missingId;
      }

      id = R.id.registerPartnersFragmentImageView;
      ImageView registerPartnersFragmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (registerPartnersFragmentImageView == null) {
        break missingId;
      }

      id = R.id.registerPartnersFragmentMessageTextView;
      TextView registerPartnersFragmentMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerPartnersFragmentMessageTextView == null) {
        break missingId;
      }

      id = R.id.registerPartnersFragmentTitleTextView;
      TextView registerPartnersFragmentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerPartnersFragmentTitleTextView == null) {
        break missingId;
      }

      id = R.id.registerPartnersFragmentToolbarTitleTextView;
      AppCompatTextView registerPartnersFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerPartnersFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentRegisterPartnersBinding((ConstraintLayout) rootView,
          registerPartnersFragmentAnimationView, registerPartnersFragmentBtnTextView,
          registerPartnersFragmentImageView, registerPartnersFragmentMessageTextView,
          registerPartnersFragmentTitleTextView, registerPartnersFragmentToolbarTitleTextView);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
