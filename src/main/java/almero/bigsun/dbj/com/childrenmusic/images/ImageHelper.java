/*
 * Starts a Picasso load of a url with a placeholder and returns the RequestCreator, so the caller
 * still chooses the target, for example with into.
 */
package almero.bigsun.dbj.com.childrenmusic.images;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImageHelper {
    /** The placeholder shows until the picture arrives. */
    public static RequestCreator loadImage(Context context, String url, int placeholder) {
        return Picasso.with(context).load(url).placeholder(placeholder);
    }
}
