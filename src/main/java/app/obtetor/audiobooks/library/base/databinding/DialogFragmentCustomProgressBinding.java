/*
 * Binds the custom progress dialog layout to typed fields. inflate creates the layout detached,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the one required
 * child, the animation view, and throws with that id's resource name if it is missing. The root
 * ConstraintLayout is also exposed as customLoaderContentLayout, so both fields refer to the same
 * object.
 */
package app.obtetor.audiobooks.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.library.base.R;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogFragmentCustomProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView centerAnimationView;

  @NonNull
  public final ConstraintLayout customLoaderContentLayout;

  private DialogFragmentCustomProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView centerAnimationView,
      @NonNull ConstraintLayout customLoaderContentLayout) {
    this.rootView = rootView;
    this.centerAnimationView = centerAnimationView;
    this.customLoaderContentLayout = customLoaderContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCustomProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCustomProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The root is added manually instead, so bind always
    // receives the inflated root rather than the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_custom_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCustomProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.centerAnimationView;
      LottieAnimationView centerAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (centerAnimationView == null) {
        break missingId;
      }

      // No lookup is done here because the content layout is the root itself. A root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout customLoaderContentLayout = (ConstraintLayout) rootView;

      return new DialogFragmentCustomProgressBinding((ConstraintLayout) rootView, centerAnimationView,
          customLoaderContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
