/*
 * Binds the dialog_image_choose layout by keeping its LinearLayout root and three LinearLayout
 * children as final fields. Both inflate overloads build the view tree and pass it to bind, and
 * callers that already hold an inflated view call bind directly. bind resolves each child by id
 * and calls the private constructor only after all three are found, so no instance holds a null
 * view.
 */
package app.obtetor.audiobooks.library.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.library.base.R;

public final class DialogImageChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogChooseCamera;

  @NonNull
  public final LinearLayout dialogChooseDelete;

  @NonNull
  public final LinearLayout dialogChooseGallery;

  /**
   * Private, so bind is the only place instances are made; it stores the views as given.
   */
  private DialogImageChooseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogChooseCamera, @NonNull LinearLayout dialogChooseDelete,
      @NonNull LinearLayout dialogChooseGallery) {
    this.rootView = rootView;
    this.dialogChooseCamera = dialogChooseCamera;
    this.dialogChooseDelete = dialogChooseDelete;
    this.dialogChooseGallery = dialogChooseGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here, so parent only supplies layout parameters. Attaching
    // by hand afterwards keeps root as the layout's own root, because inflating with true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.dialog_image_choose, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException; the
    // one-argument overload passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageChooseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dialogChooseCamera;
      LinearLayout dialogChooseCamera = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseCamera == null) {
        break missingId;
      }

      id = R.id.dialogChooseDelete;
      LinearLayout dialogChooseDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseDelete == null) {
        break missingId;
      }

      id = R.id.dialogChooseGallery;
      LinearLayout dialogChooseGallery = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseGallery == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new DialogImageChooseBinding((LinearLayout) rootView, dialogChooseCamera,
          dialogChooseDelete, dialogChooseGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
