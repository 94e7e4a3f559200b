/*
 * Wraps the item_custom_chip_filter layout, whose root is itself a Chip, so no child lookups are
 * needed. bind casts the root and stores it as both rootView and itemChipGenre. inflate builds the
 * layout, attaching it by hand only when asked, and forwards the root to bind.
 */
package app.obtetor.audiobooks.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.obtetor.audiobooks.library.base.R;

import com.google.android.material.chip.Chip;

public final class ItemCustomChipFilterBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip itemChipGenre;

  private ItemCustomChipFilterBinding(@NonNull Chip rootView, @NonNull Chip itemChipGenre) {
    this.rootView = rootView;
    this.itemChipGenre = itemChipGenre;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomChipFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomChipFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the chip; attaching is
    // done below, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_chip_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomChipFilterBinding bind(@NonNull View rootView) {
    // This check runs despite the annotation, so a null from a caller that ignores it fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a Chip; itemChipGenre and
    // getRoot then return the same Chip.
    Chip itemChipGenre = (Chip) rootView;

    return new ItemCustomChipFilterBinding((Chip) rootView, itemChipGenre);
  }
}
