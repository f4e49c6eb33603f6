/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (only loadLibs, the member the
 * SDK calls). SQLCipher's native library cannot load on this JVM; the databases it would open are
 * opened by androidx.sqlite's framework helper instead (see SupportFactory), so there is no
 * native library to load.
 */
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {

    public static synchronized void loadLibs(Context context) {
    }
}
