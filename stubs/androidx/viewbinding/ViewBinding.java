// Stand-in for androidx.viewbinding.ViewBinding (not served): the type the generated binding
// classes implement, with the one member they override.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
