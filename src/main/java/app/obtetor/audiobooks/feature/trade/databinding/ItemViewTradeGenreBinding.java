/*
 * Binds a genre item whose ConstraintLayout root holds one required TextView. inflate creates the
 * view, and bind checks for the text view and throws a NullPointerException with its resource name
 * if it is absent.
 */
package app.obtetor.audiobooks.feature.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.trade.R;

public final class ItemViewTradeGenreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemTradeGenreLayout;

  @NonNull
  public final TextView itemTradeGenreTextView;

  private ItemViewTradeGenreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemTradeGenreLayout, @NonNull TextView itemTradeGenreTextView) {
    this.rootView = rootView;
    this.itemTradeGenreLayout = itemTradeGenreLayout;
    this.itemTradeGenreTextView = itemTradeGenreTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTradeGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTradeGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the return value the new item root; with attachToParent true the root is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_view_trade_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTradeGenreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This field is the root itself, since findChildViewById searches only below the root; a
      // root of another type throws ClassCastException here.
      ConstraintLayout itemTradeGenreLayout = (ConstraintLayout) rootView;

      id = R.id.itemTradeGenreTextView;
      TextView itemTradeGenreTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTradeGenreTextView == null) {
        break missingId;
      }

      return new ItemViewTradeGenreBinding((ConstraintLayout) rootView, itemTradeGenreLayout,
          itemTradeGenreTextView);
    }
    // Reachable only when the text view lookup broke out, so id here is always
    // R.id.itemTradeGenreTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
