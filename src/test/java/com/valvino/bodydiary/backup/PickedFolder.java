/*
 * Answers document-tree requests over a real folder on disk, so backup code that talks to the
 * documents app can run in tests. serve must run first: it sets the static base to the folder's
 * parent and registers the provider with Robolectric, so a document id is a path relative to base
 * and the tree id is the folder's own name. query, call, openFile and getType each turn the uri
 * back into a File through file(uri). call handles create, rename and delete on disk and hands
 * back uris built from the same ids.
 */
package com.valvino.bodydiary.backup;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The folder a user picks in the phone's documents app, served to the app the way the documents
 * app does it (document-tree uris: list, create, rename, delete, open), over a plain folder.
 */
public class PickedFolder extends ContentProvider {

    /**
     * The same authority is used to register the provider and to build every uri, so resolver
     * calls on those uris reach this class.
     */
    private static final String AUTHORITY = "test.documents";
    /**
     * Static, so the provider instance Robolectric creates and the static helpers see the same
     * root; id() dereferences it, so nothing works before serve.
     */
    private static File base;

    /** Serves the folder and returns its tree uri, as the folder picker hands it back. */
    public static Uri serve(File folder) {
        // The folder must exist so later listings and created children have a parent on disk.
        folder.mkdirs();
        // With the folder /tmp/x/backup, base is /tmp/x, the tree id is "backup" and a file inside
        // has the id "backup/data.zip".
        base = folder.getParentFile();
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        // Registering under the authority in info is what lets content resolver calls with these
        // uris reach query, call and openFile.
        Robolectric.buildContentProvider(PickedFolder.class).create(info);
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, folder.getName());
    }

    /** The uri the documents app gives for one picked file of the folder. */
    public static Uri document(File file) {
        return DocumentsContract.buildDocumentUri(AUTHORITY, id(file));
    }

    /**
     * Tree-based uris look like tree/<treeId>/document/<docId> and plain ones like
     * document/<docId>, so the segment after "document" is the id either way. A uri needs that
     * segment for this lookup.
     */
    private static File file(Uri uri) {
        java.util.List<String> path = uri.getPathSegments();
        return new File(base, path.get(path.indexOf("document") + 1));
    }

    private static String id(File file) {
        // File.toURI adds a trailing slash for an existing directory, so relativize yields
        // "backup/" and the regex trims it to "backup"; a file yields "backup/data.zip" unchanged.
        return base.toURI().relativize(file.toURI()).getPath().replaceAll("/$", "");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Without a projection, only id, name, type and size are returned.
        String[] columns = projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID,
                Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_SIZE};
        MatrixCursor cursor = new MatrixCursor(columns);
        File file = file(uri);
        // A children uri ends in "children" and lists the folder's entries; any other uri gives
        // its one document, or no rows if it is missing. listFiles gives null for a plain file,
        // which the loop below treats as empty.
        File[] rows = uri.getLastPathSegment().equals("children") ? file.listFiles()
                : file.exists() ? new File[]{file} : null;
        for (File row : rows == null ? new File[0] : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A requested column not matched here stays null in the row.
                switch (columns[i]) {
                    case Document.COLUMN_DOCUMENT_ID: values[i] = id(row); break;
                    case Document.COLUMN_DISPLAY_NAME: values[i] = row.getName(); break;
                    // Every non-directory is reported with the same generic type, whatever its
                    // name.
                    case Document.COLUMN_MIME_TYPE: values[i] = row.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream"; break;
                    case Document.COLUMN_SIZE: values[i] = row.length(); break;
                    // Every row advertises write, delete, rename and child creation, for files and
                    // directories alike.
                    case Document.COLUMN_FLAGS: values[i] = Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE
                            | Document.FLAG_SUPPORTS_RENAME | Document.FLAG_DIR_SUPPORTS_CREATE; break;
                    case Document.COLUMN_LAST_MODIFIED: values[i] = row.lastModified(); break;
                }
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The "uri" extra names the target: the parent folder for a create, the document itself
        // for a rename or delete.
        Uri uri = extras.getParcelable("uri");
        File file = file(uri);
        Bundle out = new Bundle();
        try {
            switch (method) {
                case "android:createDocument":
                    String name = extras.getString(Document.COLUMN_DISPLAY_NAME);
                    String type = extras.getString(Document.COLUMN_MIME_TYPE);
                    // the documents app gives a file the extension of its type
                    String extension = type.equals("application/zip") ? ".zip" : type.endsWith(".sheet") ? ".xlsx" : "";
                    if (!name.endsWith(extension)) name += extension;
                    File created = new File(file, name);
                    // An existing name makes mkdir or createNewFile return false, so the create
                    // answers null instead of a uri.
                    if (Document.MIME_TYPE_DIR.equals(type) ? !created.mkdir() : !created.createNewFile()) return null;
                    out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(uri, id(created)));
                    return out;
                case "android:renameDocument":
                    // The new name stays in the same parent and is used as given, with no
                    // extension added.
                    File renamed = new File(file.getParentFile(), extras.getString(Document.COLUMN_DISPLAY_NAME));
                    file.renameTo(renamed);
                    // The returned uri is built from the new name whether or not renameTo
                    // succeeded.
                    out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(uri, id(renamed)));
                    return out;
                case "android:deleteDocument":
                    delete(file);
                    return out;
            }
        } catch (java.io.IOException e) {
            // Only createNewFile throws here; call cannot declare a checked exception, so it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        // An unrecognised method gets a null answer.
        return null;
    }

    /**
     * Children are removed first, because File.delete fails on a non-empty directory; a plain file
     * lists as null, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) delete(child);
        file.delete();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode string, such as "r", "w" or "rw", is parsed into open flags; opening a missing
        // file for reading throws FileNotFoundException.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Uses the same two types as query's mime column.
        return file(uri).isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Document operations arrive through call, so insert, delete and update change nothing.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
