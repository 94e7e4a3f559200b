/*
 * Binds the answer row of item_view_faq_answer, exposing its root twice: privately as getRoot's
 * value and publicly as itemViewFaqAnswerLayout, both the same ConstraintLayout. bind looks up the
 * one child text view and throws NullPointerException naming its resource if it is absent.
 */
package app.obtetor.audiobooks.feature.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.faq.R;

public final class ItemViewFaqAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemViewFaqAnswerLayout;

  @NonNull
  public final TextView itemViewFaqAnswerValueTextView;

  private ItemViewFaqAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemViewFaqAnswerLayout,
      @NonNull TextView itemViewFaqAnswerValueTextView) {
    this.rootView = rootView;
    this.itemViewFaqAnswerLayout = itemViewFaqAnswerLayout;
    this.itemViewFaqAnswerValueTextView = itemViewFaqAnswerValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFaqAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewFaqAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView rather than through the inflater, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_faq_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFaqAnswerBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up, because the child lookup searches beneath the root.
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // first.
    ConstraintLayout itemViewFaqAnswerLayout = (ConstraintLayout) rootView;

    int id;
    TextView itemViewFaqAnswerValueTextView;
    missingId: {
      id = R.id.itemViewFaqAnswerValueTextView;
      itemViewFaqAnswerValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemViewFaqAnswerValueTextView == null) {
        break missingId;
      }

      return new ItemViewFaqAnswerBinding((ConstraintLayout) rootView, itemViewFaqAnswerLayout,
          itemViewFaqAnswerValueTextView);
    }
    // Reached only when the answer text view is missing, so id here is always
    // R.id.itemViewFaqAnswerValueTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
