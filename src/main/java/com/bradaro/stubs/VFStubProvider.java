package com.bradaro.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import app.core.PackageRegistry;
import app.core2.AppContextHolder;

/**
 * The host's stub content provider (declared in the manifest, authority: the host package plus
 * ".stub" and the user slot). A content URI of a provider of an app in the space is rewritten to
 * it (toStubUri: the app's authority becomes the first path segment), so that other apps reach
 * the space's provider through the host; the provider turns it back (fromStubUri) and forwards.
 */
public class VFStubProvider extends ContentProvider {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public String getAuthority(int slot) {
            return AppContextHolder.getInstance().getPackageName() + ".stub" + slot;
        }

        /** The stub URI of a content URI whose provider is an app of the space; any other URI unchanged. */
        public Uri toStubUri(Uri uri, int slot) {
            if (uri == null || !"content".equals(uri.getScheme()) || uri.getAuthority() == null) {
                return uri;
            }
            ProviderInfo info = PackageRegistry.getInstance().resolveContentProvider(uri.getAuthority());
            if (info == null) {
                return uri;
            }
            return uri.buildUpon().authority(getAuthority(slot))
                    .encodedPath("/" + uri.getAuthority() + (uri.getEncodedPath() == null ? "" : uri.getEncodedPath()))
                    .build();
        }

        /** The app's own URI of a stub URI. */
        public Uri fromStubUri(Uri uri) {
            if (uri == null || uri.getPathSegments().isEmpty()) {
                return uri;
            }
            String path = uri.getEncodedPath();
            String authority = uri.getPathSegments().get(0);
            String rest = path.substring(path.indexOf('/', 1) < 0 ? path.length() : path.indexOf('/', 1));
            return uri.buildUpon().authority(authority).encodedPath(rest).build();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return getContext().getContentResolver().query(Companion.fromStubUri(uri), projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return getContext().getContentResolver().getType(Companion.fromStubUri(uri));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return getContext().getContentResolver().insert(Companion.fromStubUri(uri), values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return getContext().getContentResolver().delete(Companion.fromStubUri(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return getContext().getContentResolver().update(Companion.fromStubUri(uri), values, selection, selectionArgs);
    }
}
