/*
 * Keeps a station code-to-name table in SQLite. On first open, onCreate creates the table and
 * fills it from the app's raw station list; a schema version change drops the table and fills it
 * again. getStationName looks up a code and returns the code itself when no row matches.
 */
package cris.org.in.ima.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import cris.org.in.ima.prs.R;

/**
 * The stations by code, in SQLite, filled at creation from the station list the app ships
 * (res/raw/stations.csv: "CODE,NAME" a line).
 */
public class StationDb extends SQLiteOpenHelper {
    private final Context context;

    public StationDb(Context context) {
        // Holds the application context, so the helper does not keep the passed activity alive;
        // version 1 is the schema version checked for upgrades.
        super(context.getApplicationContext(), "stations.db", null, 1);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE station (code TEXT PRIMARY KEY, name TEXT NOT NULL)");
        // The compiled statement is reused for every line, binding new values each time.
        SQLiteStatement insert = db.compileStatement("INSERT INTO station (code, name) VALUES (?, ?)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.stations), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Splits at the first comma only, so a name may contain commas. A line with no
                // comma is skipped, and both parts are trimmed, e.g. "ABC , Some Name" becomes
                // "ABC" and "Some Name".
                int comma = line.indexOf(',');
                if (comma < 0) continue;
                insert.bindString(1, line.substring(0, comma).trim());
                insert.bindString(2, line.substring(comma + 1).trim());
                // A code that appears twice breaks the primary key, and that insert fails.
                insert.executeInsert();
            }
        } catch (IOException e) {
            // onCreate cannot throw checked exceptions, so a read failure is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade discards the table and rebuilds it from the raw list.
        db.execSQL("DROP TABLE IF EXISTS station");
        onCreate(db);
    }

    /**
     * The station's name; the code itself when the list does not hold it.
     */
    public String getStationName(String code) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM station WHERE code = ?", new String[]{code})) {
            // An unknown code returns the code itself, e.g. "XYZ" gives "XYZ", so callers always
            // get a string to show.
            return cursor.moveToFirst() ? cursor.getString(0) : code;
        }
    }
}
