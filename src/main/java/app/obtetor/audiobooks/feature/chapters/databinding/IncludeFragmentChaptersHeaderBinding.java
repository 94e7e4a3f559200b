/*
 * Binds the four views of the header layout that the chapters screen includes. The inflate
 * overloads create the layout and pass its root to bind. bind checks each id in order and returns
 * an instance holding all four views, or throws naming the first id it did not find.
 */
package app.obtetor.audiobooks.feature.chapters.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.chapters.R;

/**
 * Layout binding for the include_fragment_chapters_header layout.
 */
public final class IncludeFragmentChaptersHeaderBinding implements ViewBinding {
  /**
   * Not found by id; bind casts the view it receives, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chapterEditCompletedTextView;

  @NonNull
  public final ImageView chapterFragmentEditImageView;

  @NonNull
  public final ImageView chapterFragmentToolbarBackArrowImageView;

  @NonNull
  public final AppCompatTextView chapterFragmentToolbarTitleTextView;

  /**
   * Private, so instances come only from bind, after all four views are known to be non-null.
   */
  private IncludeFragmentChaptersHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chapterEditCompletedTextView,
      @NonNull ImageView chapterFragmentEditImageView,
      @NonNull ImageView chapterFragmentToolbarBackArrowImageView,
      @NonNull AppCompatTextView chapterFragmentToolbarTitleTextView) {
    this.rootView = rootView;
    this.chapterEditCompletedTextView = chapterEditCompletedTextView;
    this.chapterFragmentEditImageView = chapterFragmentEditImageView;
    this.chapterFragmentToolbarBackArrowImageView = chapterFragmentToolbarBackArrowImageView;
    this.chapterFragmentToolbarTitleTextView = chapterFragmentToolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentChaptersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static IncludeFragmentChaptersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_fragment_chapters_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also called by the chapters screen binding with the include's root view, so a failure here
   * surfaces from that bind as well.
   */
  @NonNull
  public static IncludeFragmentChaptersHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to the failing id, so the code after the block
    // can name it.
    missingId: {
      id = R.id.chapterEditCompletedTextView;
      TextView chapterEditCompletedTextView = ViewBindings.findChildViewById(rootView, id);
      if (chapterEditCompletedTextView == null) {
        break missingId;
      }

      id = R.id.chapterFragmentEditImageView;
      ImageView chapterFragmentEditImageView = ViewBindings.findChildViewById(rootView, id);
      if (chapterFragmentEditImageView == null) {
        break missingId;
      }

      id = R.id.chapterFragmentToolbarBackArrowImageView;
      ImageView chapterFragmentToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (chapterFragmentToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.chapterFragmentToolbarTitleTextView;
      AppCompatTextView chapterFragmentToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (chapterFragmentToolbarTitleTextView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root of another ViewGroup type
      // therefore fails with ClassCastException rather than the missing-view message.
      return new IncludeFragmentChaptersHeaderBinding((ConstraintLayout) rootView,
          chapterEditCompletedTextView, chapterFragmentEditImageView,
          chapterFragmentToolbarBackArrowImageView, chapterFragmentToolbarTitleTextView);
    }
    // For example, if the back arrow lookup failed, id is
    // R.id.chapterFragmentToolbarBackArrowImageView, and the message ends with that entry name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
