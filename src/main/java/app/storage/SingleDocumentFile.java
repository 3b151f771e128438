package app.storage;

import android.content.Context;
import android.net.Uri;

/**
 * One document picked by its own uri: it can be read, deleted, but has no children.
 */
class SingleDocumentFile extends TreeDocumentFile {

    SingleDocumentFile(DocumentFile parent, Context context, Uri uri) {
        super(parent, context, uri);
    }

    @Override
    public DocumentFile createFile(String mimeType, String displayName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DocumentFile createDirectory(String displayName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DocumentFile[] listFiles() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean renameTo(String displayName) {
        throw new UnsupportedOperationException();
    }
}
