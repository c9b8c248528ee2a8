package fonts;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries a content provider; null when there is no answer.
 */
public interface ContentQuery {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);
}
