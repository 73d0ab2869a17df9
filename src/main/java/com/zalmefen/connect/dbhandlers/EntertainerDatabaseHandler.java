/*
 * Wraps the app's SQLite database in a single static OrmLite helper and exposes static helpers
 * that read or delete rows of a model's table. intialiseDBObject must be called before
 * getAllObjects or removeItemsIN, because both dereference the static helper. The
 * ModelRedeemptionValues table is created when the version-1 database file is first made. SQL
 * failures in the helpers are logged rather than thrown.
 */
package com.zalmefen.connect.dbhandlers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalmefen.connect.models.ModelRedeemptionValues;
import com.zalmefen.connect.utils.ELog;
import com.zalmefen.connect.wlutils.WLCompanyConstants;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's database, opened once for the application.
 */
public class EntertainerDatabaseHandler extends OrmLiteSqliteOpenHelper {

    private static EntertainerDatabaseHandler databaseHandler;
    private final Context context;

    private EntertainerDatabaseHandler(Context context) {
        super(context, WLCompanyConstants.APP_DATABASE_NAME, null, 1);
        this.context = context;
    }

    public static synchronized void intialiseDBObject(Context context) {
        // The helper is compared by application context, not by the caller's own context, so an
        // Activity or the Application can call this and a repeat call keeps the existing helper. A
        // different application context replaces it.
        if (databaseHandler == null || databaseHandler.context != context.getApplicationContext()) {
            databaseHandler = new EntertainerDatabaseHandler(context.getApplicationContext());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // OrmLite names the table after the lowercased class name, modelredeemptionvalues,
            // which JobTestSupport reads and writes with raw SQL.
            TableUtils.createTable(connectionSource, ModelRedeemptionValues.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public static List getAllObjects(Class modelClass) {
        try {
            return databaseHandler.getDao(modelClass).queryForAll();
        } catch (SQLException e) {
            ELog.logError("getAllObjects " + e);
            // Failure returns null rather than an empty list, so callers must check for null
            // before iterating.
            return null;
        }
    }

    /**
     * Deletes the rows whose column holds one of the values, each passed as an SQL parameter.
     */
    public static void removeItemsIN(Class modelClass, String columnName, List values) {
        try {
            DeleteBuilder deleteBuilder = databaseHandler.getDao(modelClass).deleteBuilder();
            List<SelectArg> arguments = new ArrayList<SelectArg>();
            for (Object value : values) {
                // Each value is bound as an SQL argument, not pasted into the statement text.
                arguments.add(new SelectArg(value));
            }
            deleteBuilder.where().in(columnName, arguments);
            deleteBuilder.delete();
        } catch (SQLException e) {
            ELog.logError("removeItemsIN " + e);
        }
    }
}
