/*
 * A content provider used only as a trigger. A getType call parses the URI query into an event
 * type and key code and passes them to USBService.sendEventMess, which starts the service with
 * that event. Every other operation does nothing and returns null or 0.
 */
package vsys.VoiceOutput;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import miveren.hlibs.java.S;
import miveren.hlibs.other.Parse;

/**
 * content://vsys.providers.events?<type>&<keyCode>: getType sends that type and key code to the
 * board as an event with empty data.
 */
public class EventsProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // A missing or empty query gives no parts, so nothing is sent. A part that is not a number
        // becomes 0, so ?15&4 sends 15>4& while ?15&x sends 15>0&.
        String[] event = S.split(uri.getQuery(), "&");
        if (event.length == 2) {
            USBService.sendEventMess(getContext(), Parse.tryParseInt(event[0]), Parse.tryParseInt(event[1]), "");
        }
        // No MIME type is ever returned; the call is used only for what it sends.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
