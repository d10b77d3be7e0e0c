package app.content

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

/**
 * Queries all columns of the given content Uri, with no selection or sort order. Null when the
 * provider returns no cursor.
 */
fun ContentResolver.queryUri(uri: Uri): Cursor? = query(uri, null, null, null, null)
