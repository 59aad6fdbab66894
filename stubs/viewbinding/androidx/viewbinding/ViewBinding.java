// Replacement for androidx.viewbinding's ViewBinding, which no registry here serves: only the
// member that the project's bindings call.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout's views, whose root is the inflated layout. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
