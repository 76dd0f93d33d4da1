package com.callavio.kannadastatus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.callavio.kannadastatus.models.Category;
import com.callavio.kannadastatus.models.StatusReadNew;
import com.callavio.kannadastatus.pojo.StatusRead;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The local database: synced statuses (status), categories (catitem), liked posts (saved) and
 * the uids the user follows (following).
 *
 * status columns are in the order OwnFragment's "INSERT INTO status VALUES" binds them. A row with
 * an id already present replaces the old one, so one repeated id does not roll back a whole batch.
 * Status type codes: 1 text, 2 image; 3 asks for all types. Saved kinds: 1 offline text, 2 text or
 * image post, 3 video.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "kannadastatus.db";
    /**
     * onUpgrade drops every table. Raising this number wipes saved posts and followed users along
     * with the synced data.
     */
    private static final int DATABASE_VERSION = 1;
    /** Rows per page of getStatusList and getStatusListRandom. */
    private static final int PAGE_SIZE = 20;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE status (id INTEGER PRIMARY KEY ON CONFLICT REPLACE, status TEXT, cat INTEGER, "
                + "type INTEGER, time INTEGER, fav INTEGER, report INTEGER, saved INTEGER)");
        // catitem has no key, so a cat can appear twice. getCatValue then returns whichever row
        // comes first.
        db.execSQL("CREATE TABLE catitem (cat INTEGER, name TEXT, sort TEXT, image TEXT, shareurl TEXT)");
        // Nothing here is unique besides saveid, so saving the same post twice gives two rows.
        // clearSaved removes all of them.
        db.execSQL("CREATE TABLE saved (saveid INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, cat INTEGER, "
                + "type INTEGER, status TEXT, time INTEGER, uid TEXT, name TEXT, ustatus TEXT, image TEXT, "
                + "vimage TEXT, video TEXT, kind INTEGER)");
        db.execSQL("CREATE TABLE following (uid TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS status");
        db.execSQL("DROP TABLE IF EXISTS catitem");
        db.execSQL("DROP TABLE IF EXISTS saved");
        db.execSQL("DROP TABLE IF EXISTS following");
        onCreate(db);
    }

    /* catitem */

    /**
     * One column of the category row, or null when the category is not stored.
     */
    private String getCatValue(String column, int cat) throws SQLException {
        // Android's unchecked SQLException is rewrapped as the checked java.sql.SQLException, so
        // callers must handle it.
        try {
            Cursor cursor = getReadableDatabase().query("catitem", new String[]{column}, "cat = ?",
                    new String[]{String.valueOf(cat)}, null, null, null);
            String value = null;
            if (cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
            cursor.close();
            return value;
        } catch (android.database.SQLException e) {
            throw new SQLException(e);
        }
    }

    public String getCatName(int cat) throws SQLException {
        return getCatValue("name", cat);
    }

    public String getCatImage(int cat) throws SQLException {
        return getCatValue("image", cat);
    }

    public String getCatShareUrl(int cat) throws SQLException {
        return getCatValue("shareurl", cat);
    }

    public List<Category> getMainGridItems() {
        List<Category> list = new ArrayList<>();
        // sort is TEXT and compares as text, so "10" sorts before "2".
        Cursor cursor = getReadableDatabase().rawQuery("SELECT cat, name, image, shareurl, sort FROM catitem ORDER BY sort", null);
        while (cursor.moveToNext()) {
            Category category = new Category(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
            category.setSort(cursor.getString(4));
            list.add(category);
        }
        cursor.close();
        return list;
    }

    /* status */

    /** The largest stored status id, 0 when there is none. */
    public int getMaxId() {
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT IFNULL(MAX(id), 0) FROM status", null);
    }

    /** The smallest stored status id, 0 when there is none. */
    public int getMinId() {
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT IFNULL(MIN(id), 0) FROM status", null);
    }

    /**
     * Pages of PAGE_SIZE rows for a code: 1 text, 2 image, 3 all types, each over all categories
     * (cat is not used); 4 text, 5 image, 6 all types, each in category cat.
     */
    public int getTotalPages(int code, int cat) {
        // Example: 41 matching rows give (41 + 19) / 20 = 3 pages, and 0 rows give 0 pages. Codes
        // 4 and 5 subtract 3 to get type 1 or 2. Code 3 and any unlisted code count every row.
        String where;
        String[] args;
        switch (code) {
            case 1:
            case 2:
                where = "type = ?";
                args = new String[]{String.valueOf(code)};
                break;
            case 4:
            case 5:
                where = "type = ? AND cat = ?";
                args = new String[]{String.valueOf(code - 3), String.valueOf(cat)};
                break;
            case 6:
                where = "cat = ?";
                args = new String[]{String.valueOf(cat)};
                break;
            default:
                where = null;
                args = null;
        }
        long count = DatabaseUtils.queryNumEntries(getReadableDatabase(), "status", where, args);
        return (int) ((count + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** Newest first, one page (from 1) of the given type, 3 for all types. */
    public List<StatusRead> getStatusList(int type, int page) throws SQLException {
        return getStatuses(type, 0, "id DESC", page);
    }

    public List<StatusRead> getStatusList(int cat, int type, int page) throws SQLException {
        return getStatuses(type, cat, "id DESC", page);
    }

    /** A page of rows in random order; a page past the last row is empty. */
    public List<StatusRead> getStatusListRandom(int type, int page) throws SQLException {
        // Each call shuffles afresh, so two pages can share rows and miss others.
        return getStatuses(type, 0, "RANDOM()", page);
    }

    public List<StatusRead> getStatusListRandom(int cat, int type, int page) throws SQLException {
        return getStatuses(type, cat, "RANDOM()", page);
    }

    /**
     * cat 0 means every category and type 3 every type.
     */
    private List<StatusRead> getStatuses(int type, int cat, String orderBy, int page) throws SQLException {
        List<String> args = new ArrayList<>();
        String where = "";
        // Arguments are added in the order of their placeholders. LIMIT and OFFSET always come
        // last.
        if (type != 3) {
            where = "type = ?";
            args.add(String.valueOf(type));
        }
        if (cat != 0) {
            where = where.isEmpty() ? "cat = ?" : where + " AND cat = ?";
            args.add(String.valueOf(cat));
        }
        args.add(String.valueOf(PAGE_SIZE));
        args.add(String.valueOf((page - 1) * PAGE_SIZE));
        String sql = "SELECT status, id, cat, type, fav, report, saved, time FROM status"
                + (where.isEmpty() ? "" : " WHERE " + where) + " ORDER BY " + orderBy + " LIMIT ? OFFSET ?";

        List<StatusRead> list = new ArrayList<>();
        try {
            Cursor cursor = getReadableDatabase().rawQuery(sql, args.toArray(new String[0]));
            while (cursor.moveToNext()) {
                // The constructor's argument order follows the SELECT column order, not the table
                // order. time is read as a long.
                list.add(new StatusRead(cursor.getString(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.getLong(7)));
            }
            cursor.close();
        } catch (android.database.SQLException e) {
            throw new SQLException(e);
        }
        return list;
    }

    /* saved */

    /** Every saved post, the latest saved first. */
    public List<StatusReadNew> getSaved() {
        List<StatusReadNew> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT saveid, id, cat, type, status, time, uid, name, ustatus, "
                + "image, vimage, video FROM saved ORDER BY saveid DESC", null);
        while (cursor.moveToNext()) {
            list.add(new StatusReadNew(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
                    cursor.getString(4), cursor.getLong(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11)));
        }
        cursor.close();
        return list;
    }

    /**
     * Only the post's own fields are stored. The user and media columns stay null.
     */
    public boolean addSaved(StatusRead statusRead, int kind) {
        ContentValues values = new ContentValues();
        values.put("id", statusRead.getId());
        values.put("cat", statusRead.getCat());
        values.put("type", statusRead.getType());
        values.put("status", statusRead.getStatus());
        values.put("time", statusRead.getTime());
        values.put("kind", kind);
        return getWritableDatabase().insert("saved", null, values) != -1;
    }

    public boolean addSaved(StatusReadNew statusRead, int kind) {
        return addSavedOwn(statusRead, kind, statusRead.getType());
    }

    /**
     * Saves the post under the given type instead of its own, for posts whose type codes differ
     * from those the saved list shows (2 text, 1 image, 3 video).
     */
    public boolean addSavedOwn(StatusReadNew statusRead, int kind, int type) {
        ContentValues values = new ContentValues();
        values.put("id", statusRead.getId());
        values.put("cat", statusRead.getCat());
        values.put("type", type);
        values.put("status", statusRead.getStatus());
        values.put("time", statusRead.getTime());
        values.put("uid", statusRead.getUid());
        values.put("name", statusRead.getName());
        values.put("ustatus", statusRead.getUstatus());
        values.put("image", statusRead.getImage());
        values.put("vimage", statusRead.getVimage());
        values.put("video", statusRead.getVideo());
        values.put("kind", kind);
        return getWritableDatabase().insert("saved", null, values) != -1;
    }

    /** Removes the saved post of this id and kind; true when a row went. */
    public boolean clearSaved(int id, int kind) {
        return getWritableDatabase().delete("saved", "id = ? AND kind = ?",
                new String[]{String.valueOf(id), String.valueOf(kind)}) > 0;
    }

    /* following */

    public void follow(String uid) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        // CONFLICT_IGNORE keeps a single row when the same uid is followed twice.
        getWritableDatabase().insertWithOnConflict("following", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void unfollow(String uid) {
        getWritableDatabase().delete("following", "uid = ?", new String[]{uid});
    }

    /** A post without a user (uid null) matches nobody. */
    public boolean following(String uid) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "following", "uid = ?", new String[]{String.valueOf(uid)}) > 0;
    }

    public int followingCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "following");
    }
}
