/*
 * Inflates the item_view_pager layout, whose single ConstraintLayout root is the only view the
 * binding exposes. Both inflate overloads feed bind.
 */
package app.obtetor.audiobooks.feature.onboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.obtetor.audiobooks.feature.onboard.R;

public final class ItemViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemViewPagerMainLayout;

  private ItemViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemViewPagerMainLayout) {
    this.rootView = rootView;
    this.itemViewPagerMainLayout = itemViewPagerMainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPagerBinding bind(@NonNull View rootView) {
    // There are no child lookups here that could fail first, so a null root is rejected explicitly
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The main layout is the root itself, so this cast is the only check. A root of another type
    // throws ClassCastException.
    ConstraintLayout itemViewPagerMainLayout = (ConstraintLayout) rootView;

    // Both fields end up as the same object.
    return new ItemViewPagerBinding((ConstraintLayout) rootView, itemViewPagerMainLayout);
  }
}
