/*
 * Declares an activity that adds nothing to the platform Activity's defaults.
 */
package almero.bigsun.dbj.com.childrenmusic.activities;

import android.app.Activity;

public class RecomendAppsActivity extends Activity {
}
