/*
 * Binds item_custom_chip_register_genre, a layout made of a single Chip at its root. inflate
 * builds it and passes the chip to bind, which casts it and stores it in both fields, so
 * itemChipGenre and getRoot return the same object.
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

public final class ItemCustomChipRegisterGenreBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip itemChipGenre;

  private ItemCustomChipRegisterGenreBinding(@NonNull Chip rootView, @NonNull Chip itemChipGenre) {
    this.rootView = rootView;
    this.itemChipGenre = itemChipGenre;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomChipRegisterGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomChipRegisterGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the chip; attaching
    // happens below, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_chip_register_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomChipRegisterGenreBinding bind(@NonNull View rootView) {
    // This check runs despite the annotation, so a null from a caller that ignores it fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is nothing to find by id, since the chip is the whole layout; this cast throws
    // ClassCastException if the root is some other view type.
    Chip itemChipGenre = (Chip) rootView;

    return new ItemCustomChipRegisterGenreBinding((Chip) rootView, itemChipGenre);
  }
}
