/*
 * Binds the PDF viewer screen's layout to typed view fields. inflate loads the layout resource,
 * can attach it to a parent, and then hands the root to bind. bind looks up each required child by
 * id and throws as soon as one is absent. The root is a ConstraintLayout and fills both rootView
 * and pdfViewerContainer, so those two fields hold the same object. Fields are set once in the
 * private constructor, so a binding can only be obtained through inflate or bind.
 */
package app.obtetor.audiobooks.feature.pdfviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.obtetor.audiobooks.feature.pdfviewer.R;

import com.github.barteksc.pdfviewer.PDFView;

public final class FragmentPdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout pdfViewerContainer;

  @NonNull
  public final ConstraintLayout pdfViewerHeaderLayout;

  @NonNull
  public final PDFView pdfViewerPdfView;

  @NonNull
  public final ImageView pdfViewerToolbarBackArrowImageView;

  @NonNull
  public final AppCompatTextView pdfViewerToolbarTextView;

  /**
   * Private, so every instance has passed bind's lookups; it stores the arguments as given.
   */
  private FragmentPdfViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pdfViewerContainer,
      @NonNull ConstraintLayout pdfViewerHeaderLayout, @NonNull PDFView pdfViewerPdfView,
      @NonNull ImageView pdfViewerToolbarBackArrowImageView,
      @NonNull AppCompatTextView pdfViewerToolbarTextView) {
    this.rootView = rootView;
    this.pdfViewerContainer = pdfViewerContainer;
    this.pdfViewerHeaderLayout = pdfViewerHeaderLayout;
    this.pdfViewerPdfView = pdfViewerPdfView;
    this.pdfViewerToolbarBackArrowImageView = pdfViewerToolbarBackArrowImageView;
    this.pdfViewerToolbarTextView = pdfViewerToolbarTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true: the parent is used only for
    // layout params, and the view is added by hand below. attachToParent true needs a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfViewerBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException, not the missing-view error.
    ConstraintLayout pdfViewerContainer = (ConstraintLayout) rootView;

    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.pdfViewerHeaderLayout;
      ConstraintLayout pdfViewerHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewerHeaderLayout == null) {
        break missingId;
      }

      id = R.id.pdfViewerPdfView;
      PDFView pdfViewerPdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewerPdfView == null) {
        break missingId;
      }

      id = R.id.pdfViewerToolbarBackArrowImageView;
      ImageView pdfViewerToolbarBackArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewerToolbarBackArrowImageView == null) {
        break missingId;
      }

      id = R.id.pdfViewerToolbarTextView;
      AppCompatTextView pdfViewerToolbarTextView = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewerToolbarTextView == null) {
        break missingId;
      }

      return new FragmentPdfViewerBinding((ConstraintLayout) rootView, pdfViewerContainer,
          pdfViewerHeaderLayout, pdfViewerPdfView, pdfViewerToolbarBackArrowImageView,
          pdfViewerToolbarTextView);
    }
    // Reached only through a break, so id holds the first lookup that failed. For example, if the
    // header layout is found but the PDFView is not, id is R.id.pdfViewerPdfView, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
