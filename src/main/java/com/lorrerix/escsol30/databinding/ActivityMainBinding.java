/*
 * Binds the activity_main layout to typed fields. inflate inflates the layout without attaching
 * it, adds it to the parent if asked, then hands the root to bind. bind looks up the one text view
 * and wraps it with the root in a new instance. It throws an exception naming the missing id
 * instead of returning a partly filled binding, and it casts the root to FrameLayout, so a layout
 * with another root type fails there.
 */
package com.lorrerix.escsol30.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrerix.escsol30.R;

/**
 * Holds direct references to the views of the activity_main layout, whose root must be a
 * FrameLayout; every field is required and never null.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView TvLorreRix;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull TextView TvLorreRix) {
    this.rootView = rootView;
    this.TvLorreRix = TvLorreRix;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and attachToParent must stay false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root and not the parent. Attaching is done by the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id = R.id.TvLorreRix;
    // Searches only the root's children, at any depth, so an id set on the root itself is not
    // found.
    TextView TvLorreRix = ViewBindings.findChildViewById(rootView, id);
    if (TvLorreRix == null) {
      // Uses the full resource name, not the bare number, so the exception message shows which
      // view is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityMainBinding((FrameLayout) rootView, TvLorreRix);
  }
}
