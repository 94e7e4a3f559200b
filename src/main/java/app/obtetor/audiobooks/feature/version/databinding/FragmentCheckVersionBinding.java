/*
 * Wraps the inflated fragment_check_version layout, whose root is a LinearLayout, and holds typed
 * references to nine required child views so callers skip repeated id lookups. Both inflate
 * overloads inflate the layout and hand the root to bind, which can also wrap a root inflated
 * elsewhere. bind resolves every child by id and only then runs the private constructor, so every
 * public field of a returned binding is non-null. A missing child stops binding with a
 * NullPointerException naming the first id that could not be found.
 */
package app.obtetor.audiobooks.feature.version.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.version.R;

public final class FragmentCheckVersionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root typed as LinearLayout while
   * the class still meets the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and set once by the constructor; bind reaches the constructor only after this and every
   * field below were found, so none is null on a returned binding.
   */
  @NonNull
  public final TextView fragmentCheckVersionBtnTextView;

  @NonNull
  public final ImageView fragmentCheckVersionCenterImageView;

  @NonNull
  public final TextView fragmentCheckVersionHeaderMsgTextView;

  @NonNull
  public final ImageView fragmentCheckVersionLogoImageView;

  @NonNull
  public final ConstraintLayout fragmentCheckVersionMainLayout;

  @NonNull
  public final TextView fragmentCheckVersionMainMsgTextView;

  @NonNull
  public final TextView fragmentCheckVersionOptionalBtnTextView;

  @NonNull
  public final View fragmentCheckVersionSplashView;

  @NonNull
  public final TextView fragmentCheckVersionValueMsgTextView;

  /**
   * Private so that bind is the only way to build an instance, which keeps the rule that every
   * view is present.
   */
  private FragmentCheckVersionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentCheckVersionBtnTextView,
      @NonNull ImageView fragmentCheckVersionCenterImageView,
      @NonNull TextView fragmentCheckVersionHeaderMsgTextView,
      @NonNull ImageView fragmentCheckVersionLogoImageView,
      @NonNull ConstraintLayout fragmentCheckVersionMainLayout,
      @NonNull TextView fragmentCheckVersionMainMsgTextView,
      @NonNull TextView fragmentCheckVersionOptionalBtnTextView,
      @NonNull View fragmentCheckVersionSplashView,
      @NonNull TextView fragmentCheckVersionValueMsgTextView) {
    this.rootView = rootView;
    this.fragmentCheckVersionBtnTextView = fragmentCheckVersionBtnTextView;
    this.fragmentCheckVersionCenterImageView = fragmentCheckVersionCenterImageView;
    this.fragmentCheckVersionHeaderMsgTextView = fragmentCheckVersionHeaderMsgTextView;
    this.fragmentCheckVersionLogoImageView = fragmentCheckVersionLogoImageView;
    this.fragmentCheckVersionMainLayout = fragmentCheckVersionMainLayout;
    this.fragmentCheckVersionMainMsgTextView = fragmentCheckVersionMainMsgTextView;
    this.fragmentCheckVersionOptionalBtnTextView = fragmentCheckVersionOptionalBtnTextView;
    this.fragmentCheckVersionSplashView = fragmentCheckVersionSplashView;
    this.fragmentCheckVersionValueMsgTextView = fragmentCheckVersionValueMsgTextView;
  }

  /**
   * Narrows the View of ViewBinding.getRoot to LinearLayout; it is the same object bind received
   * and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container; use the three-argument overload when a parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so LayoutInflater never attaches and returns the layout root rather
    // than the parent; the parent only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_check_version, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckVersionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.fragmentCheckVersionBtnTextView;
      TextView fragmentCheckVersionBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVersionBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVersionCenterImageView;
      ImageView fragmentCheckVersionCenterImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVersionCenterImageView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVersionHeaderMsgTextView;
      TextView fragmentCheckVersionHeaderMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVersionHeaderMsgTextView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVersionLogoImageView;
      ImageView fragmentCheckVersionLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVersionLogoImageView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVersionMainLayout;
      ConstraintLayout fragmentCheckVersionMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVersionMainLayout == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVersionMainMsgTextView;
      TextView fragmentCheckVersionMainMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVersionMainMsgTextView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVersionOptionalBtnTextView;
      TextView fragmentCheckVersionOptionalBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVersionOptionalBtnTextView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVersionSplashView;
      View fragmentCheckVersionSplashView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVersionSplashView == null) {
        break missingId;
      }

      id = R.id.fragmentCheckVersionValueMsgTextView;
      TextView fragmentCheckVersionValueMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckVersionValueMsgTextView == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentCheckVersionBinding((LinearLayout) rootView,
          fragmentCheckVersionBtnTextView, fragmentCheckVersionCenterImageView,
          fragmentCheckVersionHeaderMsgTextView, fragmentCheckVersionLogoImageView,
          fragmentCheckVersionMainLayout, fragmentCheckVersionMainMsgTextView,
          fragmentCheckVersionOptionalBtnTextView, fragmentCheckVersionSplashView,
          fragmentCheckVersionValueMsgTextView);
    }
    // Reached only by a break, so id holds the first id that failed; if the header and logo views
    // are both absent, the header id is reported because it is looked up third and the logo
    // fourth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
