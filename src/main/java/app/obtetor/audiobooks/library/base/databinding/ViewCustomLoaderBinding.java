/*
 * Wraps the view_custom_loader layout, whose RelativeLayout root is the only view held. bind looks
 * up no children, so no missing-id path exists.
 */
package app.obtetor.audiobooks.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.obtetor.audiobooks.library.base.R;

public final class ViewCustomLoaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewCustomLoaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_custom_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomLoaderBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only thing that rejects a null root;
    // otherwise the cast below would let null through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new ViewCustomLoaderBinding((RelativeLayout) rootView);
  }
}
