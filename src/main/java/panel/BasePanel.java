package panel;

import android.content.Context;
import android.view.View;

/** A keyboard panel: the keyboard asks it for its view and shows that view. */
public abstract class BasePanel {
    public abstract View createView(Context context);
}
