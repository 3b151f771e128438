/*
 * Reads one document's columns through the content resolver, one query per column, and derives
 * type, kind, size, dates and permissions from them. Every query turns a missing row, a null value
 * or any exception into null or a default value instead of an error, so callers never see a
 * provider failure. TreeDocumentFile delegates its accessors here and uses closeQuietly for its
 * own cursors. Each call asks the provider afresh, so results are never cached and may differ
 * between calls.
 */
package app.storage;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

/**
 * Questions put to a document provider about one document: its columns, read through the
 * content resolver, and what the app may do with it.
 */
final class ExternalStorageChecks {

    private ExternalStorageChecks() {
    }

    public static boolean isDocumentUri(Context context, Uri uri) {
        return DocumentsContract.isDocumentUri(context, uri);
    }

    /**
     * Uris that are not document uris return false before any query is made.
     */
    public static boolean isVirtual(Context context, Uri uri) {
        if (!isDocumentUri(context, uri)) {
            return false;
        }
        return (getFlags(context, uri) & DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0;
    }

    public static String getName(Context context, Uri uri) {
        return queryForString(context, uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME);
    }

    private static String getRawType(Context context, Uri uri) {
        return queryForString(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE);
    }

    /**
     * A directory reports null rather than the provider's directory mime type, so only files carry
     * a type.
     */
    public static String getType(Context context, Uri uri) {
        String rawType = getRawType(context, uri);
        if (DocumentsContract.Document.MIME_TYPE_DIR.equals(rawType)) {
            return null;
        }
        return rawType;
    }

    private static long getFlags(Context context, Uri uri) {
        return queryForLong(context, uri, DocumentsContract.Document.COLUMN_FLAGS, 0);
    }

    public static boolean isDirectory(Context context, Uri uri) {
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(getRawType(context, uri));
    }

    /**
     * A null or empty type, which a failed query also gives, means the document is not counted as
     * a file.
     */
    public static boolean isFile(Context context, Uri uri) {
        String type = getRawType(context, uri);
        return !(DocumentsContract.Document.MIME_TYPE_DIR.equals(type) || TextUtils.isEmpty(type));
    }

    public static long lastModified(Context context, Uri uri) {
        return queryForLong(context, uri, DocumentsContract.Document.COLUMN_LAST_MODIFIED, 0);
    }

    public static long length(Context context, Uri uri) {
        return queryForLong(context, uri, DocumentsContract.Document.COLUMN_SIZE, 0);
    }

    public static boolean canRead(Context context, Uri uri) {
        // Without the grant, or without a type (the provider doesn't know it), it can't be read.
        if (context.checkCallingOrSelfUriPermission(uri, android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return !TextUtils.isEmpty(getRawType(context, uri));
    }

    /**
     * The order of checks matters: a missing write grant or an empty type means false, and either
     * of the delete or directory-create flags alone is enough. For example, a directory whose
     * flags hold only FLAG_DIR_SUPPORTS_CREATE returns true. A file needs FLAG_SUPPORTS_WRITE.
     * When the flags query fails, it defaults to 0, so only the checks that need no flags can
     * still pass.
     */
    public static boolean canWrite(Context context, Uri uri) {
        if (context.checkCallingOrSelfUriPermission(uri, android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        String type = getRawType(context, uri);
        long flags = getFlags(context, uri);
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if ((flags & DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0) {
            return true;
        }
        if (DocumentsContract.Document.MIME_TYPE_DIR.equals(type)
                && (flags & DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0) {
            return true;
        }
        return !TextUtils.isEmpty(type) && (flags & DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0;
    }

    /**
     * Asks only for the document id; any returned row means it exists, and a null cursor or a
     * thrown query means it does not.
     */
    public static boolean exists(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        Cursor c = null;
        try {
            c = resolver.query(uri, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID},
                    null, null, null);
            return c != null && c.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(c);
        }
    }

    /**
     * Reads only the first row's single column; no row, a null value or any exception all give
     * null.
     */
    private static String queryForString(Context context, Uri uri, String column) {
        ContentResolver resolver = context.getContentResolver();
        Cursor c = null;
        try {
            c = resolver.query(uri, new String[]{column}, null, null, null);
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getString(0);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(c);
        }
    }

    /**
     * Works like queryForString but falls back to defaultValue. That is 0 for flags, size and
     * date, so an unreadable document reports length 0 and no flags.
     */
    private static long queryForLong(Context context, Uri uri, String column, long defaultValue) {
        ContentResolver resolver = context.getContentResolver();
        Cursor c = null;
        try {
            c = resolver.query(uri, new String[]{column}, null, null, null);
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getLong(0);
            }
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        } finally {
            closeQuietly(c);
        }
    }

    /**
     * A null argument is skipped, so callers can use it in finally even when the query never
     * returned a cursor. Runtime exceptions are rethrown, while checked ones from close are
     * dropped.
     */
    static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
}
