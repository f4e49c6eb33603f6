/*
 * Builds and caches one Room database that is opened through SQLCipher, so its file is encrypted
 * with a passphrase. getDatabase creates the database once under a lock, using double-checked
 * locking, and returns the cached instance on later calls. Whether the database file already
 * exists decides the passphrase. A new file gets a random 8-character key, which is encrypted with
 * KeyStoreCrypto and saved in AppPrefs; an existing file reuses that saved key after decrypting
 * it. The three Migration objects bring a stored database from schema version 1 up to 4.
 */
package com.melteza.sdk;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

class AppDatabaseProvider {
    /**
     * Assigned only inside getDatabase's synchronized block. It is volatile so the unlocked first
     * check never sees a reference to a partly built database.
     */
    private static volatile AppDatabase instance;
    /**
     * wiegandBits is NOT NULL, and SQLite accepts ADD COLUMN with NOT NULL only when a default is
     * given, so rows that existed before get 64.
     */
    static final Migration migration1To2 = new Migration(1,2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Card ADD COLUMN displayCardnumber TEXT");
            database.execSQL("ALTER TABLE Card ADD COLUMN siteCode TEXT");
            database.execSQL("ALTER TABLE Card ADD COLUMN wiegandBits INTEGER NOT NULL DEFAULT 64");
            database.execSQL("ALTER TABLE Card ADD COLUMN customerType TEXT");
        }
    };
    static final Migration migration2To3 = new Migration(2,3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Card ADD COLUMN hexCardNumber TEXT");
        }
    };
    /**
     * Each table is created after the tables it references: Position and Style before Typography,
     * Typography before Elements, and Background and Elements before Template. IF NOT EXISTS lets
     * a table that is already present be skipped. Room checks the migrated schema against the
     * entity definitions afterwards, so column types, defaults and the index_Table_column names
     * must match them.
     */
    public static final Migration migration3To4 = new Migration(3,4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS 'BioTemplate' ('cardNumber' TEXT PRIMARY KEY NOT NULL, 'bioType' INTEGER NOT NULL DEFAULT 0, 'feature' TEXT, 'featureLen' INTEGER NOT NULL DEFAULT 0);");
            database.execSQL("ALTER TABLE Card ADD COLUMN bioTypes TEXT");
            database.execSQL("ALTER TABLE Card ADD COLUMN cardTemplateId TEXT");
            database.execSQL("CREATE TABLE IF NOT EXISTS 'Background' ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'name' TEXT, 'image' TEXT);");
            database.execSQL("CREATE TABLE IF NOT EXISTS 'Position' ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'x' TEXT, 'y' TEXT);");
            database.execSQL("CREATE TABLE IF NOT EXISTS 'Style' ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'fontSize' TEXT, 'fontFamily' TEXT,'color' TEXT,'bold' INTEGER DEFAULT 0);");
            database.execSQL("CREATE TABLE IF NOT EXISTS 'Typography' ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'type' TEXT, 'label' TEXT, 'content' TEXT, 'visible' INTEGER, 'positionId' INTEGER NOT NULL, 'styleId' INTEGER NOT NULL, FOREIGN KEY(positionId) REFERENCES Position(id), FOREIGN KEY(styleId) REFERENCES Style(id));");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Typography_positionId ON Typography(positionId);");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Typography_styleId ON Typography(styleId);");
            database.execSQL("CREATE TABLE IF NOT EXISTS 'Elements' ('id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 'name' INTEGER NOT NULL, 'personnelId' INTEGER NOT NULL, 'department' INTEGER NOT NULL, 'designation' INTEGER NOT NULL, 'personnelImage' INTEGER NOT NULL, 'cardNumber' INTEGER NOT NULL, FOREIGN KEY(name) REFERENCES Typography(id), FOREIGN KEY(personnelId) REFERENCES Typography(id), FOREIGN KEY(department) REFERENCES Typography(id), FOREIGN KEY(designation) REFERENCES Typography(id), FOREIGN KEY(personnelImage) REFERENCES Typography(id), FOREIGN KEY(cardNumber) REFERENCES Typography(id));");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Elements_name ON Elements(name);");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Elements_personnelId ON Elements(personnelId);");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Elements_department ON Elements(department);");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Elements_designation ON Elements(designation);");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Elements_personnelImage ON Elements(personnelImage);");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Elements_cardNumber ON Elements(cardNumber);");
            database.execSQL("CREATE TABLE IF NOT EXISTS 'Template' ('id' TEXT PRIMARY KEY NOT NULL, 'templateName' TEXT, 'backgroundId' INTEGER NOT NULL, 'elementsId' INTEGER NOT NULL, 'version' TEXT, 'textColor' TEXT, FOREIGN KEY(backgroundId) REFERENCES Background(id), FOREIGN KEY(elementsId) REFERENCES Elements(id));");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Template_backgroundId ON Template(backgroundId);");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Template_elementsId ON Template(elementsId);");
        }
    };

    /**
     * 26 upper-case letters, the digit run 0-9 twice, and 26 lower-case letters make 72
     * characters, so nextInt returns an index from 0 to 71.
     */
    private static String keyAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ01234567890123456789abcdefghijklmnopqrstuvwxyz";

    /**
     * The passphrase is settled before building. An existing file needs the key that was saved
     * when it was created, and a new key is saved before the database is built so later runs can
     * reopen it. Room chains the migrations, so a version-1 file goes through 1→2, 2→3 and 3→4 in
     * turn.
     */
    private static AppDatabase createDatabase(Context context) {
        String password;
        if(isDatabaseCreated(context, "jaldelorId")) password = loadStoredKey(context);
        else {
            // 8 draws from 72 characters give 72^8, about 7.2 × 10^14, possible keys.
            password = generateRandomKey(8);
            storeKey(password, context);
        }
        SupportFactory factory = new SupportFactory(password.getBytes(StandardCharsets.UTF_8));
        return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "jaldelorId")
                .allowMainThreadQueries()
                .openHelperFactory(factory)
                .addMigrations(migration1To2)
                .addMigrations(migration2To3)
                .addMigrations(migration3To4)
                .build();
    }

    private static Boolean isDatabaseCreated(Context context, String name) {
        File file = context.getDatabasePath(name);
        return file.exists();
    }

    private static String generateRandomKey(int keyLength) {
        Random random = new SecureRandom();
        StringBuilder key = new StringBuilder();

        for (int i = 0; i < keyLength; i++) {
            int randomIndex = random.nextInt(keyAlphabet.length());
            char randomChar = keyAlphabet.charAt(randomIndex);
            key.append(randomChar);
        }

        return key.toString();
    }

    /**
     * Only the KeyStoreCrypto ciphertext is kept. It is stored in AppPrefs under the alias
     * armatureDB, the same alias that loadStoredKey reads back.
     */
    private static void storeKey(String key, Context context) {
        String alias = "armatureDB";
        KeyStoreCrypto.createKeys(alias, false);
        String encryptedKey = KeyStoreCrypto.encrypt(alias, key);
        AppPrefs.putString(context, alias, encryptedKey);
    }

    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            // SQLCipher's native libraries are loaded before createDatabase builds the
            // SupportFactory-backed database.
            SQLiteDatabase.loadLibs(context);
            synchronized (AppDatabase.class) {
                if (instance == null) instance = createDatabase(context);
            }
        }
        return instance;
    }

    /**
     * Relies on storeKey having run when the file was first created, because this class keeps the
     * key nowhere else.
     */
    private static String loadStoredKey(Context context) {
        String alias = "armatureDB";
        String encryptedKey = AppPrefs.getString(context, alias);
        return KeyStoreCrypto.decrypt(alias, encryptedKey);
    }
}
