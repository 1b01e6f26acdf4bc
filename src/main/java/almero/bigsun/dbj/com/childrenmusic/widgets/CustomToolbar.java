package almero.bigsun.dbj.com.childrenmusic.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

/** The title bar of the app's tabs. */
public class CustomToolbar extends Toolbar {
    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
