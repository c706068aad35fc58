// A stand-in for the phone's media store, not part of the app: the phone stand-in registers it
// under the "media" authority so that the app's own queries and streams reach real files.
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one row per image: the camera app's empty row that the app inserts before it takes a
 * picture, and each file the gallery shows. A row's "_data" column is the path of its file.
 */
public class MediaStoreStandIn extends ContentProvider {

    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The gallery app finds a file on the phone: it gets a row and the row's content uri. */
    Uri index(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = rows.size() + 1;
        row.put(MediaStore.Images.Media._ID, id);
        if (!row.containsKey(MediaStore.Images.Media.DATA)) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            row.put(MediaStore.Images.Media.DATA, new File(dir, "IMG_" + id + ".jpg").getAbsolutePath());
        }
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        rows.add(row);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** The row of a uri that ends in a row id, else null. */
    private ContentValues find(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+"))
            return null;
        long id = Long.parseLong(last);
        return id >= 1 && id <= rows.size() ? rows.get((int) id - 1) : null;
    }

    private ContentValues row(Uri uri) throws FileNotFoundException {
        ContentValues row = find(uri);
        if (row == null)
            throw new FileNotFoundException(uri.toString());
        return row;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> found = new ArrayList<>();
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            if (find(uri) != null)
                found.add(find(uri));
        } else {
            found.addAll(rows);
        }
        if (projection == null)
            projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.MIME_TYPE};
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++)
                values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(row(uri).getAsString(MediaStore.Images.Media.DATA));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = find(uri);
        if (row == null)
            return 0;
        row.putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
