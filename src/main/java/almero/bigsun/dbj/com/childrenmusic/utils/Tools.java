/*
 * Provides static helpers for building and starting activity intents, for treating a null list as
 * empty, and for opening a link in another app through the application context.
 */
package almero.bigsun.dbj.com.childrenmusic.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import almero.bigsun.dbj.com.childrenmusic.context.AppContext;

public class Tools {
    public static Intent getIntent(Context context, Class<?> cls) {
        return new Intent(context, cls);
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(getIntent(context, cls));
    }

    public static boolean isListEmpty(List<?> list) {
        // A null list and a list of size zero both count as empty.
        return list == null || list.isEmpty();
    }

    /** Opens the link in whatever app views it, a browser or a download. */
    public static void openLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The intent is started from the application context rather than an activity, and Android
        // needs NEW_TASK for that. Without it, startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().getAppContext().startActivity(intent);
    }
}
