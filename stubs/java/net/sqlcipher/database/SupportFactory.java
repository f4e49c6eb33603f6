/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory: the Room open-helper factory
 * that opens SQLCipher-encrypted databases with a passphrase. SQLCipher's native library cannot
 * load on this JVM, so this hands each open on to androidx.sqlite's framework helper: the file
 * is not encrypted and the passphrase goes unused.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory framework = new FrameworkSQLiteOpenHelperFactory();

    /**
     * Leaves the passphrase array untouched, while SQLCipher's factory by default clears it after
     * opening the database.
     */
    public SupportFactory(byte[] passphrase) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return framework.create(configuration);
    }
}
