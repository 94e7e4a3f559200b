/*
 * Binds the fragment_register_success layout to typed fields: a button text, a message, a main
 * image and two guidelines. Both inflate methods end in bind, which resolves each child by id in a
 * fixed order. It throws on the first one it cannot find, so a returned binding has all five
 * views.
 */
package app.obtetor.audiobooks.feature.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.register.R;

public final class FragmentRegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView registerSuccessBtnTextView;

  /**
   * A Guideline is an invisible ConstraintLayout helper, yet bind still requires it, so removing
   * either guideline from the layout makes binding fail.
   */
  @NonNull
  public final Guideline registerSuccessEndGuideline;

  @NonNull
  public final ImageView registerSuccessMainImageView;

  @NonNull
  public final TextView registerSuccessMsgTextView;

  @NonNull
  public final Guideline registerSuccessStartGuideline;

  private FragmentRegisterSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView registerSuccessBtnTextView,
      @NonNull Guideline registerSuccessEndGuideline,
      @NonNull ImageView registerSuccessMainImageView, @NonNull TextView registerSuccessMsgTextView,
      @NonNull Guideline registerSuccessStartGuideline) {
    this.rootView = rootView;
    this.registerSuccessBtnTextView = registerSuccessBtnTextView;
    this.registerSuccessEndGuideline = registerSuccessEndGuideline;
    this.registerSuccessMainImageView = registerSuccessMainImageView;
    this.registerSuccessMsgTextView = registerSuccessMsgTextView;
    this.registerSuccessStartGuideline = registerSuccessStartGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand, so root is the layout's own top view even when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed; a full pass returns from inside it.
    missingId: {
      // id tracks the current lookup, so the error names the first missing view in the order
      // checked below.
      id = R.id.registerSuccessBtnTextView;
      TextView registerSuccessBtnTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccessBtnTextView == null) {
        break missingId;
      }

      id = R.id.registerSuccessEndGuideline;
      Guideline registerSuccessEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccessEndGuideline == null) {
        break missingId;
      }

      id = R.id.registerSuccessMainImageView;
      ImageView registerSuccessMainImageView = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccessMainImageView == null) {
        break missingId;
      }

      id = R.id.registerSuccessMsgTextView;
      TextView registerSuccessMsgTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccessMsgTextView == null) {
        break missingId;
      }

      id = R.id.registerSuccessStartGuideline;
      Guideline registerSuccessStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccessStartGuideline == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentRegisterSuccessBinding((ConstraintLayout) rootView,
          registerSuccessBtnTextView, registerSuccessEndGuideline, registerSuccessMainImageView,
          registerSuccessMsgTextView, registerSuccessStartGuideline);
    }
    // The resource name, not the raw integer, goes into the message to identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
