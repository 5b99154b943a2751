// Library stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding, not
// served by any repository): the interface ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
