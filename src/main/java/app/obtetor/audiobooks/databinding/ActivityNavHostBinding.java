/*
 * Holds typed references to the views of the activity_nav_host layout so callers need not look
 * each one up by id. inflate builds the layout and passes its root to bind, which finds each
 * required child by id and wraps the two included sections in their own binding classes. If any
 * required view is absent, bind fails with that view's resource name. The root view also serves as
 * the container field, so both fields point to the same ConstraintLayout.
 */
package app.obtetor.audiobooks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.R;

public final class ActivityNavHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Built by IncludeContentMainBinding.bind on the view found under navHostIncludeContent, so
   * every view that binding requires must also be present.
   */
  @NonNull
  public final IncludeContentMainBinding navHostIncludeContent;

  @NonNull
  public final IncludePlayerBinding navHostIncludePlayer;

  @NonNull
  public final View navHostTutorialBlockContentView;

  private ActivityNavHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull IncludeContentMainBinding navHostIncludeContent,
      @NonNull IncludePlayerBinding navHostIncludePlayer,
      @NonNull View navHostTutorialBlockContentView) {
    this.rootView = rootView;
    this.container = container;
    this.navHostIncludeContent = navHostIncludeContent;
    this.navHostIncludePlayer = navHostIncludePlayer;
    this.navHostTutorialBlockContentView = navHostTutorialBlockContentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; attaching
    // is done by addView below when asked, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_nav_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavHostBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is the container; this cast throws ClassCastException before any id lookup
      // if the layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.navHostIncludeContent;
      View navHostIncludeContent = ViewBindings.findChildViewById(rootView, id);
      if (navHostIncludeContent == null) {
        break missingId;
      }
      // A nested bind that finds a missing view throws its own NullPointerException naming the
      // nested id, rather than falling through to the report below.
      IncludeContentMainBinding binding_navHostIncludeContent = IncludeContentMainBinding.bind(navHostIncludeContent);

      id = R.id.navHostIncludePlayer;
      View navHostIncludePlayer = ViewBindings.findChildViewById(rootView, id);
      if (navHostIncludePlayer == null) {
        break missingId;
      }
      IncludePlayerBinding binding_navHostIncludePlayer = IncludePlayerBinding.bind(navHostIncludePlayer);

      id = R.id.navHostTutorialBlockContentView;
      View navHostTutorialBlockContentView = ViewBindings.findChildViewById(rootView, id);
      if (navHostTutorialBlockContentView == null) {
        break missingId;
      }

      return new ActivityNavHostBinding((ConstraintLayout) rootView, container,
          binding_navHostIncludeContent, binding_navHostIncludePlayer,
          navHostTutorialBlockContentView);
    }
    // Reached only via break, with id still holding the last id looked up; e.g. a missing
    // navHostIncludePlayer is reported by its full resource name, of the form
    // package:id/navHostIncludePlayer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
