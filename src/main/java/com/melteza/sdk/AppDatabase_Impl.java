/*
 * Implements the app's Room database over eight SQLite tables: Card, BioTemplate, Background,
 * Position, Style, Typography, Elements and Template. Template references Background and Elements,
 * Elements references Typography six times, and Typography references Position and Style.
 * createOpenHelper gives Room a callback that creates the schema in a new file, drops it for
 * destructive migrations, turns on foreign keys at each open, and checks every table against the
 * expected shape after a migration. Each of the three DAO getters builds its implementation once
 * and passes this database instance to it. clearAllTables empties every table in one transaction
 * and then compacts the file.
 */
package com.melteza.sdk;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete AppDatabase that supplies the abstract DAO getters and the database hooks; each DAO
 * implementation is constructed with this instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached CardDao, null until the first cardDao() call. It is volatile so that the unlocked
     * null check sees a fully built object once another thread has stored it under the lock.
     */
    private volatile CardDao cardDao;

    /**
     * Cached BioTemplateDao, null until first requested; volatile for the same unlocked-read
     * reason as cardDao.
     */
    private volatile BioTemplateDao bioTemplateDao;

    /**
     * Cached TemplateDao, null until first requested; volatile for the same unlocked-read reason
     * as cardDao.
     */
    private volatile TemplateDao templateDao;

    /**
     * Lazily creates one BioTemplateDaoImpl, stored in the field bioTemplateDao. The volatile read serves
     * later calls without locking. The second check under the lock stops two first callers from
     * each building an instance.
     */
    @Override
    BioTemplateDao bioTemplateDao() {
        if (this.bioTemplateDao != null) {
            return this.bioTemplateDao;
        } else {
            synchronized (this) {
                if (this.bioTemplateDao == null) {
                    this.bioTemplateDao = new BioTemplateDaoImpl(this);
                }
                return this.bioTemplateDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern. It returns a CardDaoImpl held in cardDao.
     */
    @Override
    CardDao cardDao() {
        if (this.cardDao != null) {
            return this.cardDao;
        } else {
            synchronized (this) {
                if (this.cardDao == null) {
                    this.cardDao = new CardDaoImpl(this);
                }
                return this.cardDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern. It returns a TemplateDaoImpl held in templateDao.
     */
    @Override
    TemplateDao templateDao() {
        if (this.templateDao != null) {
            return this.templateDao;
        } else {
            synchronized (this) {
                if (this.templateDao == null) {
                    this.templateDao = new TemplateDaoImpl(this);
                }
                return this.templateDao;
            }
        }
    }

    /**
     * Deletes every row from all eight tables in one transaction and then compacts the file; the
     * schema, the indexes and room_master_table remain. assertNotMainThread throws when it is
     * called on the main thread, unless the builder allowed main-thread queries, so callers must
     * run this on a background thread.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Defers foreign-key checks to commit time. With foreign_keys ON (set in onOpen) and
            // immediate checks, moving the Position delete above the Typography delete would fail,
            // because Typography rows would still reference it. With deferral, the check runs only
            // at commit, when all referencing rows are already gone, so the DELETE order below can
            // change freely.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `Card`");
            _db.execSQL("DELETE FROM `BioTemplate`");
            _db.execSQL("DELETE FROM `Template`");
            _db.execSQL("DELETE FROM `Background`");
            _db.execSQL("DELETE FROM `Elements`");
            _db.execSQL("DELETE FROM `Typography`");
            _db.execSQL("DELETE FROM `Position`");
            _db.execSQL("DELETE FROM `Style`");
            // Marks the transaction successful so endTransaction commits it. If any DELETE throws,
            // this line is skipped and endTransaction in the finally block rolls back every
            // delete, leaving all tables as they were.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete failed, so the transaction is never left open on the
            // connection.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the deletions are written into the main
            // database file before compaction. The returned cursor is closed at once because only
            // the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. If this method ran nested in a caller's
            // open transaction, the connection is still in one after endTransaction, so VACUUM is
            // skipped rather than allowed to fail. Otherwise VACUUM rebuilds the file to release
            // the pages freed by the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Registers all eight tables with the invalidation tracker, which notifies observers when rows
     * in these tables change. Names must match the table names in createAllTables exactly; a table
     * left out of this list would never signal a change.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "Card", "BioTemplate", "Background", "Position", "Style", "Typography", "Elements", "Template");
    }

    /**
     * Builds the SQLite open helper that Room uses for its connections. A RoomOpenHelper callback
     * holding the schema logic below is wrapped in a configuration built from the builder's
     * context and database name, then passed to the configured factory.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(4) declares schema version 4. The first string argument after the delegate must
        // equal the identity hash that createAllTables inserts into room_master_table.
        // RoomOpenHelper compares the stored value with it on open, and a mismatch means the
        // file's schema differs without a version change. The second string is the legacy hash,
        // checked as a fallback.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            // Runs only when a brand-new database file is created. Tables are created in
            // dependency order: Position and Style before Typography, Typography before Elements,
            // and Background and Elements before Template. As a result, each foreign key names a
            // table that already exists.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Card rows are keyed by the text cardNumber. wiegandBits is the only other NOT
                // NULL column, and IsDefaultCard is a nullable INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Card` (`cardNumber` TEXT NOT NULL, `validFrom` TEXT, `validTill` TEXT, `cardType` TEXT, `activationCode` TEXT, `firstName` TEXT, `lastName` TEXT, `empCode` TEXT, `department` TEXT, `title` TEXT, `email` TEXT, `mobile` TEXT, `profilePhoto` TEXT, `IsDefaultCard` INTEGER, `displayCardnumber` TEXT, `siteCode` TEXT, `wiegandBits` INTEGER NOT NULL, `customerType` TEXT, `hexCardNumber` TEXT, `bioTypes` TEXT, `cardTemplateId` TEXT, PRIMARY KEY(`cardNumber`))");
                // BioTemplate has cardNumber as its sole primary key, so there is at most one row
                // per card number. No foreign key links it to Card, so deleting a Card row leaves
                // its BioTemplate row in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BioTemplate` (`cardNumber` TEXT NOT NULL, `bioType` INTEGER NOT NULL, `feature` TEXT, `featureLen` INTEGER NOT NULL, PRIMARY KEY(`cardNumber`))");
                // SQLite assigns AUTOINCREMENT ids here and in Position, Style, Typography and
                // Elements when an insert gives no id, and it does not reuse ids of deleted rows.
                // clearAllTables therefore does not restart numbering.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Background` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `image` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Position` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `x` TEXT, `y` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Style` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fontSize` TEXT, `fontFamily` TEXT, `color` TEXT, `bold` INTEGER)");
                // Once foreign keys are on, each Typography row must point at an existing Position
                // row and an existing Style row. NO ACTION means that deleting or changing a
                // referenced Position or Style row fails at the check instead of cascading.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Typography` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `label` TEXT, `content` TEXT, `visible` INTEGER, `positionId` INTEGER NOT NULL, `styleId` INTEGER NOT NULL, FOREIGN KEY(`positionId`) REFERENCES `Position`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`styleId`) REFERENCES `Style`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Indexes on the foreign-key columns let SQLite find the referencing Typography
                // rows without a full scan when a Position or Style row is deleted or changed.
                _db.execSQL("CREATE  INDEX `index_Typography_positionId` ON `Typography` (`positionId`)");
                _db.execSQL("CREATE  INDEX `index_Typography_styleId` ON `Typography` (`styleId`)");
                // All six non-id Elements columns are NOT NULL integer ids of Typography rows, so
                // one Elements row ties together six Typography entries. This includes the column
                // named cardNumber, which here is an INTEGER, unlike the TEXT Card.cardNumber.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Elements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` INTEGER NOT NULL, `personnelId` INTEGER NOT NULL, `department` INTEGER NOT NULL, `designation` INTEGER NOT NULL, `personnelImage` INTEGER NOT NULL, `cardNumber` INTEGER NOT NULL, FOREIGN KEY(`name`) REFERENCES `Typography`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`personnelId`) REFERENCES `Typography`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`department`) REFERENCES `Typography`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`designation`) REFERENCES `Typography`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`personnelImage`) REFERENCES `Typography`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`cardNumber`) REFERENCES `Typography`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE  INDEX `index_Elements_name` ON `Elements` (`name`)");
                _db.execSQL("CREATE  INDEX `index_Elements_personnelId` ON `Elements` (`personnelId`)");
                _db.execSQL("CREATE  INDEX `index_Elements_department` ON `Elements` (`department`)");
                _db.execSQL("CREATE  INDEX `index_Elements_designation` ON `Elements` (`designation`)");
                _db.execSQL("CREATE  INDEX `index_Elements_personnelImage` ON `Elements` (`personnelImage`)");
                _db.execSQL("CREATE  INDEX `index_Elements_cardNumber` ON `Elements` (`cardNumber`)");
                // Template has a TEXT primary key that the inserter supplies rather than one
                // SQLite generates. Each row must reference one Background row and one Elements
                // row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Template` (`id` TEXT NOT NULL, `templateName` TEXT, `backgroundId` INTEGER NOT NULL, `elementsId` INTEGER NOT NULL, `version` TEXT, `textColor` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`backgroundId`) REFERENCES `Background`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`elementsId`) REFERENCES `Elements`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE  INDEX `index_Template_backgroundId` ON `Template` (`backgroundId`)");
                _db.execSQL("CREATE  INDEX `index_Template_elementsId` ON `Template` (`elementsId`)");
                // Room's bookkeeping table. Its single row, with id 42, holds the schema identity
                // hash that RoomOpenHelper reads back to confirm the file matches this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"de8f12be11467d0e4aed6dcb7880c27d\")");
            }

            // Used for destructive fallback migrations, after which the schema is recreated
            // through createAllTables. It drops the eight entity tables, and SQLite removes their
            // indexes with them; room_master_table is kept, and its row is replaced on
            // re-creation.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Card`");
                _db.execSQL("DROP TABLE IF EXISTS `BioTemplate`");
                _db.execSQL("DROP TABLE IF EXISTS `Background`");
                _db.execSQL("DROP TABLE IF EXISTS `Position`");
                _db.execSQL("DROP TABLE IF EXISTS `Style`");
                _db.execSQL("DROP TABLE IF EXISTS `Typography`");
                _db.execSQL("DROP TABLE IF EXISTS `Elements`");
                _db.execSQL("DROP TABLE IF EXISTS `Template`");
            }

            // Called once, after createAllTables, on a new file. It forwards the event to each
            // callback registered on the builder, in registration order.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when the builder registered no callbacks, so the loop is
                // guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs at every open, including right after creation or migration.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the live connection in mDatabase so that RoomDatabase's own methods work
                // on this connection.
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares the invalidation tracker on this connection before user onOpen
                // callbacks receive the database.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs after migrations bring an existing file to version 4. For each table it builds
            // the expected TableInfo from the schema above, reads the actual one, and throws
            // IllegalStateException showing both when they differ. A migration that gets a column,
            // type, nullability, key, foreign key or index wrong therefore stops the open. Tables
            // are checked in a fixed order, and the first mismatch ends validation.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The initial capacity of 21 equals the number of Card columns put below.
                final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(21);
                // Column arguments are the name, the declared type, the NOT NULL flag and the
                // position in the primary key, where 0 means not part of the key. cardNumber is
                // TEXT, NOT NULL and the first key column.
                _columnsCard.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 1));
                _columnsCard.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0));
                _columnsCard.put("validTill", new TableInfo.Column("validTill", "TEXT", false, 0));
                _columnsCard.put("cardType", new TableInfo.Column("cardType", "TEXT", false, 0));
                _columnsCard.put("activationCode", new TableInfo.Column("activationCode", "TEXT", false, 0));
                _columnsCard.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
                _columnsCard.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
                _columnsCard.put("empCode", new TableInfo.Column("empCode", "TEXT", false, 0));
                _columnsCard.put("department", new TableInfo.Column("department", "TEXT", false, 0));
                _columnsCard.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsCard.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                _columnsCard.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
                _columnsCard.put("profilePhoto", new TableInfo.Column("profilePhoto", "TEXT", false, 0));
                _columnsCard.put("IsDefaultCard", new TableInfo.Column("IsDefaultCard", "INTEGER", false, 0));
                _columnsCard.put("displayCardnumber", new TableInfo.Column("displayCardnumber", "TEXT", false, 0));
                _columnsCard.put("siteCode", new TableInfo.Column("siteCode", "TEXT", false, 0));
                // wiegandBits is the only Card column besides the key that must be NOT NULL. If a
                // migration added it as a plain INTEGER, the stored definition would report it as
                // nullable, equals would fail, and the exception below would print both
                // definitions.
                _columnsCard.put("wiegandBits", new TableInfo.Column("wiegandBits", "INTEGER", true, 0));
                _columnsCard.put("customerType", new TableInfo.Column("customerType", "TEXT", false, 0));
                _columnsCard.put("hexCardNumber", new TableInfo.Column("hexCardNumber", "TEXT", false, 0));
                _columnsCard.put("bioTypes", new TableInfo.Column("bioTypes", "TEXT", false, 0));
                _columnsCard.put("cardTemplateId", new TableInfo.Column("cardTemplateId", "TEXT", false, 0));
                // Card declares no foreign keys or indices, so empty sets are expected here; the
                // same holds for BioTemplate, Background, Position and Style.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCard = new TableInfo("Card", _columnsCard, _foreignKeysCard, _indicesCard);
                // Reads the actual Card definition from the database file being validated, for
                // comparison with the expected one.
                final TableInfo _existingCard = TableInfo.read(_db, "Card");
                if (!_infoCard.equals(_existingCard)) {
                    throw new IllegalStateException("Migration didn't properly handle Card(com.melteza.sdk.Card).\n"
                            + " Expected:\n" + _infoCard + "\n"
                            + " Found:\n" + _existingCard);
                }
                final HashMap<String, TableInfo.Column> _columnsBioTemplate = new HashMap<String, TableInfo.Column>(4);
                _columnsBioTemplate.put("cardNumber", new TableInfo.Column("cardNumber", "TEXT", true, 1));
                _columnsBioTemplate.put("bioType", new TableInfo.Column("bioType", "INTEGER", true, 0));
                _columnsBioTemplate.put("feature", new TableInfo.Column("feature", "TEXT", false, 0));
                _columnsBioTemplate.put("featureLen", new TableInfo.Column("featureLen", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBioTemplate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBioTemplate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBioTemplate = new TableInfo("BioTemplate", _columnsBioTemplate, _foreignKeysBioTemplate, _indicesBioTemplate);
                final TableInfo _existingBioTemplate = TableInfo.read(_db, "BioTemplate");
                if (!_infoBioTemplate.equals(_existingBioTemplate)) {
                    throw new IllegalStateException("Migration didn't properly handle BioTemplate(com.melteza.sdk.BioTemplate).\n"
                            + " Expected:\n" + _infoBioTemplate + "\n"
                            + " Found:\n" + _existingBioTemplate);
                }
                final HashMap<String, TableInfo.Column> _columnsBackground = new HashMap<String, TableInfo.Column>(3);
                _columnsBackground.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsBackground.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsBackground.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBackground = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBackground = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBackground = new TableInfo("Background", _columnsBackground, _foreignKeysBackground, _indicesBackground);
                final TableInfo _existingBackground = TableInfo.read(_db, "Background");
                if (!_infoBackground.equals(_existingBackground)) {
                    throw new IllegalStateException("Migration didn't properly handle Background(com.melteza.sdk.Background).\n"
                            + " Expected:\n" + _infoBackground + "\n"
                            + " Found:\n" + _existingBackground);
                }
                final HashMap<String, TableInfo.Column> _columnsPosition = new HashMap<String, TableInfo.Column>(3);
                _columnsPosition.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPosition.put("x", new TableInfo.Column("x", "TEXT", false, 0));
                _columnsPosition.put("y", new TableInfo.Column("y", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPosition = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPosition = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPosition = new TableInfo("Position", _columnsPosition, _foreignKeysPosition, _indicesPosition);
                final TableInfo _existingPosition = TableInfo.read(_db, "Position");
                if (!_infoPosition.equals(_existingPosition)) {
                    throw new IllegalStateException("Migration didn't properly handle Position(com.melteza.sdk.Position).\n"
                            + " Expected:\n" + _infoPosition + "\n"
                            + " Found:\n" + _existingPosition);
                }
                final HashMap<String, TableInfo.Column> _columnsStyle = new HashMap<String, TableInfo.Column>(5);
                _columnsStyle.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsStyle.put("fontSize", new TableInfo.Column("fontSize", "TEXT", false, 0));
                _columnsStyle.put("fontFamily", new TableInfo.Column("fontFamily", "TEXT", false, 0));
                _columnsStyle.put("color", new TableInfo.Column("color", "TEXT", false, 0));
                _columnsStyle.put("bold", new TableInfo.Column("bold", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStyle = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStyle = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStyle = new TableInfo("Style", _columnsStyle, _foreignKeysStyle, _indicesStyle);
                final TableInfo _existingStyle = TableInfo.read(_db, "Style");
                if (!_infoStyle.equals(_existingStyle)) {
                    throw new IllegalStateException("Migration didn't properly handle Style(com.melteza.sdk.Style).\n"
                            + " Expected:\n" + _infoStyle + "\n"
                            + " Found:\n" + _existingStyle);
                }
                final HashMap<String, TableInfo.Column> _columnsTypography = new HashMap<String, TableInfo.Column>(7);
                _columnsTypography.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTypography.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsTypography.put("label", new TableInfo.Column("label", "TEXT", false, 0));
                _columnsTypography.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsTypography.put("visible", new TableInfo.Column("visible", "INTEGER", false, 0));
                _columnsTypography.put("positionId", new TableInfo.Column("positionId", "INTEGER", true, 0));
                _columnsTypography.put("styleId", new TableInfo.Column("styleId", "INTEGER", true, 0));
                // Typography expects the two foreign keys that createAllTables declares.
                // ForeignKey arguments are the referenced table, the on-delete action, the
                // on-update action, the local columns and the referenced columns.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTypography = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysTypography.add(new TableInfo.ForeignKey("Position", "NO ACTION", "NO ACTION", Arrays.asList("positionId"), Arrays.asList("id")));
                _foreignKeysTypography.add(new TableInfo.ForeignKey("Style", "NO ACTION", "NO ACTION", Arrays.asList("styleId"), Arrays.asList("id")));
                // Index arguments are the index name, the unique flag and the column list; false
                // matches the plain CREATE INDEX statements. Index names must match exactly, so
                // renaming an index in createAllTables without changing it here makes validation
                // fail.
                final HashSet<TableInfo.Index> _indicesTypography = new HashSet<TableInfo.Index>(2);
                _indicesTypography.add(new TableInfo.Index("index_Typography_positionId", false, Arrays.asList("positionId")));
                _indicesTypography.add(new TableInfo.Index("index_Typography_styleId", false, Arrays.asList("styleId")));
                final TableInfo _infoTypography = new TableInfo("Typography", _columnsTypography, _foreignKeysTypography, _indicesTypography);
                final TableInfo _existingTypography = TableInfo.read(_db, "Typography");
                if (!_infoTypography.equals(_existingTypography)) {
                    throw new IllegalStateException("Migration didn't properly handle Typography(com.melteza.sdk.Typography).\n"
                            + " Expected:\n" + _infoTypography + "\n"
                            + " Found:\n" + _existingTypography);
                }
                final HashMap<String, TableInfo.Column> _columnsElements = new HashMap<String, TableInfo.Column>(7);
                _columnsElements.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsElements.put("name", new TableInfo.Column("name", "INTEGER", true, 0));
                _columnsElements.put("personnelId", new TableInfo.Column("personnelId", "INTEGER", true, 0));
                _columnsElements.put("department", new TableInfo.Column("department", "INTEGER", true, 0));
                _columnsElements.put("designation", new TableInfo.Column("designation", "INTEGER", true, 0));
                _columnsElements.put("personnelImage", new TableInfo.Column("personnelImage", "INTEGER", true, 0));
                _columnsElements.put("cardNumber", new TableInfo.Column("cardNumber", "INTEGER", true, 0));
                // Six separate foreign keys, one per column, all referencing Typography.id,
                // mirroring the Elements CREATE TABLE statement.
                final HashSet<TableInfo.ForeignKey> _foreignKeysElements = new HashSet<TableInfo.ForeignKey>(6);
                _foreignKeysElements.add(new TableInfo.ForeignKey("Typography", "NO ACTION", "NO ACTION", Arrays.asList("name"), Arrays.asList("id")));
                _foreignKeysElements.add(new TableInfo.ForeignKey("Typography", "NO ACTION", "NO ACTION", Arrays.asList("personnelId"), Arrays.asList("id")));
                _foreignKeysElements.add(new TableInfo.ForeignKey("Typography", "NO ACTION", "NO ACTION", Arrays.asList("department"), Arrays.asList("id")));
                _foreignKeysElements.add(new TableInfo.ForeignKey("Typography", "NO ACTION", "NO ACTION", Arrays.asList("designation"), Arrays.asList("id")));
                _foreignKeysElements.add(new TableInfo.ForeignKey("Typography", "NO ACTION", "NO ACTION", Arrays.asList("personnelImage"), Arrays.asList("id")));
                _foreignKeysElements.add(new TableInfo.ForeignKey("Typography", "NO ACTION", "NO ACTION", Arrays.asList("cardNumber"), Arrays.asList("id")));
                // Six single-column, non-unique indices, one on each of the foreign-key columns
                // above.
                final HashSet<TableInfo.Index> _indicesElements = new HashSet<TableInfo.Index>(6);
                _indicesElements.add(new TableInfo.Index("index_Elements_name", false, Arrays.asList("name")));
                _indicesElements.add(new TableInfo.Index("index_Elements_personnelId", false, Arrays.asList("personnelId")));
                _indicesElements.add(new TableInfo.Index("index_Elements_department", false, Arrays.asList("department")));
                _indicesElements.add(new TableInfo.Index("index_Elements_designation", false, Arrays.asList("designation")));
                _indicesElements.add(new TableInfo.Index("index_Elements_personnelImage", false, Arrays.asList("personnelImage")));
                _indicesElements.add(new TableInfo.Index("index_Elements_cardNumber", false, Arrays.asList("cardNumber")));
                final TableInfo _infoElements = new TableInfo("Elements", _columnsElements, _foreignKeysElements, _indicesElements);
                final TableInfo _existingElements = TableInfo.read(_db, "Elements");
                if (!_infoElements.equals(_existingElements)) {
                    throw new IllegalStateException("Migration didn't properly handle Elements(com.melteza.sdk.Elements).\n"
                            + " Expected:\n" + _infoElements + "\n"
                            + " Found:\n" + _existingElements);
                }
                final HashMap<String, TableInfo.Column> _columnsTemplate = new HashMap<String, TableInfo.Column>(6);
                // Template's key is a NOT NULL TEXT id, unlike the INTEGER keys of the Background
                // and Elements rows it references.
                _columnsTemplate.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsTemplate.put("templateName", new TableInfo.Column("templateName", "TEXT", false, 0));
                _columnsTemplate.put("backgroundId", new TableInfo.Column("backgroundId", "INTEGER", true, 0));
                _columnsTemplate.put("elementsId", new TableInfo.Column("elementsId", "INTEGER", true, 0));
                _columnsTemplate.put("version", new TableInfo.Column("version", "TEXT", false, 0));
                _columnsTemplate.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTemplate = new HashSet<TableInfo.ForeignKey>(2);
                _foreignKeysTemplate.add(new TableInfo.ForeignKey("Background", "NO ACTION", "NO ACTION", Arrays.asList("backgroundId"), Arrays.asList("id")));
                _foreignKeysTemplate.add(new TableInfo.ForeignKey("Elements", "NO ACTION", "NO ACTION", Arrays.asList("elementsId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesTemplate = new HashSet<TableInfo.Index>(2);
                _indicesTemplate.add(new TableInfo.Index("index_Template_backgroundId", false, Arrays.asList("backgroundId")));
                _indicesTemplate.add(new TableInfo.Index("index_Template_elementsId", false, Arrays.asList("elementsId")));
                final TableInfo _infoTemplate = new TableInfo("Template", _columnsTemplate, _foreignKeysTemplate, _indicesTemplate);
                final TableInfo _existingTemplate = TableInfo.read(_db, "Template");
                if (!_infoTemplate.equals(_existingTemplate)) {
                    throw new IllegalStateException("Migration didn't properly handle Template(com.melteza.sdk.Templates).\n"
                            + " Expected:\n" + _infoTemplate + "\n"
                            + " Found:\n" + _existingTemplate);
                }
            }
        }, "de8f12be11467d0e4aed6dcb7880c27d", "5683249617de6f95c1007a4114f312de");
        // Takes the context and database name from the builder configuration; when the name is
        // null, SupportSQLiteOpenHelper opens an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The configured factory creates the helper, so the SQLite implementation is whatever the
        // builder chose. The RoomOpenHelper callback receives its create, open and upgrade events.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
