/*
 * Binds the question row of item_view_faq_question: an arrow image, a text view, and the root
 * ConstraintLayout, which is also exposed as itemViewFaqQuestionLayout. The inflate overloads
 * inflate the layout and delegate to bind. bind finds the two children in a fixed order and throws
 * NullPointerException naming the first one that is missing.
 */
package app.obtetor.audiobooks.feature.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.faq.R;

public final class ItemViewFaqQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemViewFaqQuestionArrowImageView;

  @NonNull
  public final ConstraintLayout itemViewFaqQuestionLayout;

  @NonNull
  public final TextView itemViewFaqQuestionTextView;

  private ItemViewFaqQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemViewFaqQuestionArrowImageView,
      @NonNull ConstraintLayout itemViewFaqQuestionLayout,
      @NonNull TextView itemViewFaqQuestionTextView) {
    this.rootView = rootView;
    this.itemViewFaqQuestionArrowImageView = itemViewFaqQuestionArrowImageView;
    this.itemViewFaqQuestionLayout = itemViewFaqQuestionLayout;
    this.itemViewFaqQuestionTextView = itemViewFaqQuestionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFaqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewFaqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; a null parent with
    // attachToParent set to true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_view_faq_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFaqQuestionBinding bind(@NonNull View rootView) {
    int id;
    ImageView itemViewFaqQuestionArrowImageView;
    // The arrow is looked up first and the text second, so when both are absent the message names
    // the arrow's id.
    missingId: {
      id = R.id.itemViewFaqQuestionArrowImageView;
      itemViewFaqQuestionArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewFaqQuestionArrowImageView == null) {
        break missingId;
      }

      // This root cast sits between the two lookups. A missing arrow is reported before a wrongly
      // typed root, while a wrongly typed root throws ClassCastException before the text view is
      // searched for.
      ConstraintLayout itemViewFaqQuestionLayout = (ConstraintLayout) rootView;

      id = R.id.itemViewFaqQuestionTextView;
      TextView itemViewFaqQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewFaqQuestionTextView == null) {
        break missingId;
      }

      // The root reference is passed twice, as rootView and as itemViewFaqQuestionLayout, so
      // getRoot() and that field return the same object.
      return new ItemViewFaqQuestionBinding((ConstraintLayout) rootView,
          itemViewFaqQuestionArrowImageView, itemViewFaqQuestionLayout, itemViewFaqQuestionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
