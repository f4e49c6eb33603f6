/*
 * Each public method wraps one adapter or statement. Inserts into the five numeric-key tables
 * return the row key, and reads select one row by key and rebuild the entity. Updates rewrite
 * every column of the row whose key matches the entity's, and deletes remove by key. Writes commit
 * one call at a time, so building a full template spans several separate transactions unless the
 * caller opens an outer one. Reads return null when no row matches, and no write reports how many
 * rows it changed.
 */
package com.melteza.sdk;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room-backed implementation of TemplateDao over six tables: Background, Position, Style,
 * Typography, Elements and Template. Each table has an insertion adapter, an update adapter and a
 * delete-by-id statement, all built once here and reused on every call. Every write runs in its
 * own transaction, and every read is a single SELECT by id with no explicit transaction.
 */
public final class TemplateDaoImpl implements TemplateDao {
    /**
     * The one database that every adapter, statement and query here runs against.
     */
    private final RoomDatabase database;
    /**
     * Insertion adapters, one per table, each pairing an INSERT text with the binding that fills
     * its placeholders.
     */
    private final EntityInsertionAdapter backgroundInsertionAdapter;
    private final EntityInsertionAdapter positionInsertionAdapter;
    private final EntityInsertionAdapter styleInsertionAdapter;
    private final EntityInsertionAdapter typographyInsertionAdapter;
    private final EntityInsertionAdapter elementsInsertionAdapter;
    private final EntityInsertionAdapter templateInsertionAdapter;
    /**
     * Update adapters, each setting every column and matching the row by the entity's key.
     */
    private final EntityDeletionOrUpdateAdapter positionUpdateAdapter;
    private final EntityDeletionOrUpdateAdapter styleUpdateAdapter;
    private final EntityDeletionOrUpdateAdapter backgroundUpdateAdapter;
    private final EntityDeletionOrUpdateAdapter typographyUpdateAdapter;
    private final EntityDeletionOrUpdateAdapter elementsUpdateAdapter;
    private final EntityDeletionOrUpdateAdapter templateUpdateAdapter;
    /**
     * One-argument DELETE statements, bound and run by the delete methods.
     */
    private final SharedSQLiteStatement deletePositionStatement;
    private final SharedSQLiteStatement deleteStyleStatement;
    private final SharedSQLiteStatement deleteTypographyStatement;
    private final SharedSQLiteStatement deleteElementsStatement;
    private final SharedSQLiteStatement deleteTemplateStatement;
    private final SharedSQLiteStatement deleteBackgroundStatement;

    /**
     * Only wires SQL text and binding code into each adapter; no statement runs on the database
     * here.
     */
    public TemplateDaoImpl(RoomDatabase database) {
        super();
        this.database = database;
        // Placeholders are filled in the order of the column list in createQuery: 1 id, 2 name, 3
        // image. Renaming or reordering a column means changing both places.
        this.backgroundInsertionAdapter = new EntityInsertionAdapter<Background>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Background value) {
                statement.bindLong(1, value.id);
                // bindString throws on a null argument, so each nullable String has its own NULL
                // branch; the same pattern repeats in every adapter below.
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                if (value.image == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.image);
                }
            }

            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so SQLite assigns the next rowid itself.
                // For example, an entity with id 0 might be stored as row 7, and insertAndReturnId
                // then returns 7. Any nonzero id is stored exactly as given, and if that id
                // already exists, OR ABORT raises a constraint error instead of replacing the row.
                return "INSERT OR ABORT INTO `Background`(`id`,`name`,`image`) VALUES (nullif(?, 0),?,?)";
            }
        };
        // Three slots in the order id, x, y, with x and y bound as text or NULL.
        this.positionInsertionAdapter = new EntityInsertionAdapter<Position>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Position value) {
                statement.bindLong(1, value.id);
                if (value.x == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.x);
                }
                if (value.y == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.y);
                }
            }

            @Override
            public String createQuery() {
                // Same id rule as Background: 0 asks SQLite for a new key, and any other value is
                // used as is and aborts on a duplicate.
                return "INSERT OR ABORT INTO `Position`(`id`,`x`,`y`) VALUES (nullif(?, 0),?,?)";
            }
        };
        // Five slots in column order, and the three strings take NULL when unset.
        this.styleInsertionAdapter = new EntityInsertionAdapter<Style>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Style value) {
                statement.bindLong(1, value.id);
                if (value.fontSize == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.fontSize);
                }
                if (value.fontFamily == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.fontFamily);
                }
                if (value.color == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.color);
                }
                Integer _tmp;
                // The Boolean is stored as an integer: true becomes 1 and false becomes 0. null
                // stays NULL, so an unset flag remains distinct from false.
                _tmp = value.bold == null ? null : (value.bold ? 1 : 0);
                // bindLong takes a long, so the Integer 1 or 0 is unboxed here, and the null case
                // never reaches it.
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
            }

            @Override
            public String createQuery() {
                // Same id rule as Background: 0 means a generated key.
                return "INSERT OR ABORT INTO `Style`(`id`,`fontSize`,`fontFamily`,`color`,`bold`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        // Seven slots: the id, three strings, the visible flag, then the two link columns.
        this.typographyInsertionAdapter = new EntityInsertionAdapter<Typography>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Typography value) {
                statement.bindLong(1, value.id);
                if (value.type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.type);
                }
                if (value.label == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.label);
                }
                if (value.content == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.content);
                }
                Integer _tmp;
                // Same mapping as Style.bold: true is 1, false is 0, and null stays NULL.
                _tmp = value.visible == null ? null : (value.visible ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
                // positionId and styleId are primitive longs, so they are always written as
                // numbers and never as NULL.
                statement.bindLong(6, value.positionId);
                // Neither link is checked here against the Position or Style tables; whatever long
                // the entity holds is stored.
                statement.bindLong(7, value.styleId);
            }

            @Override
            public String createQuery() {
                // Same id rule as Background: 0 means a generated key. positionId and styleId are
                // written unchanged.
                return "INSERT OR ABORT INTO `Typography`(`id`,`type`,`label`,`content`,`visible`,`positionId`,`styleId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        // Seven slots, all numbers: the key followed by the six element columns in constructor
        // order.
        this.elementsInsertionAdapter = new EntityInsertionAdapter<Elements>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Elements value) {
                // Every Elements column is bound as an integer with no null branch, so this
                // adapter never writes NULL into any of them.
                statement.bindLong(1, value.id);
                // name through cardNumber are stored exactly as the Elements fields hold them, in
                // the constructor's parameter order.
                statement.bindLong(2, value.name);
                statement.bindLong(3, value.personnelId);
                statement.bindLong(4, value.department);
                statement.bindLong(5, value.designation);
                statement.bindLong(6, value.personnelImage);
                statement.bindLong(7, value.cardNumber);
            }

            @Override
            public String createQuery() {
                // Same id rule as Background: 0 means a generated key.
                return "INSERT OR ABORT INTO `Elements`(`id`,`name`,`personnelId`,`department`,`designation`,`personnelImage`,`cardNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        // Six slots: the String key, the name, the two numeric links, then version and textColor.
        this.templateInsertionAdapter = new EntityInsertionAdapter<Template>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Template value) {
                // The key is a String here, so it goes through bindString like any other text
                // column.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.templateName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.templateName);
                }
                // backgroundId and elementsId are always written as numbers and never as NULL.
                statement.bindLong(3, value.backgroundId);
                statement.bindLong(4, value.elementsId);
                if (value.version == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.version);
                }
                if (value.textColor == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.textColor);
                }
            }

            @Override
            public String createQuery() {
                // Template ids are strings and have no nullif, so the caller always supplies the
                // key. Inserting an id that already exists aborts with a constraint error.
                return "INSERT OR ABORT INTO `Template`(`id`,`templateName`,`backgroundId`,`elementsId`,`version`,`textColor`) VALUES (?,?,?,?,?,?)";
            }
        };
        // handle binds one entity and runs this UPDATE once, and every update method in this class
        // discards the row count it returns.
        this.positionUpdateAdapter = new EntityDeletionOrUpdateAdapter<Position>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Position value) {
                statement.bindLong(1, value.id);
                if (value.x == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.x);
                }
                if (value.y == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.y);
                }
                // The id is bound twice, once in SET and once in WHERE, so the row keeps its key.
                // If no row has this id, nothing changes and no error is raised.
                statement.bindLong(4, value.id);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement. The update method's
                // finally then rolls back its transaction, because success was never marked.
                return "UPDATE OR ABORT `Position` SET `id` = ?,`x` = ?,`y` = ? WHERE `id` = ?";
            }
        };
        // Placeholders 1 to 5 follow the SET list, with bold mapped to 1, 0 or NULL exactly as on
        // insert.
        this.styleUpdateAdapter = new EntityDeletionOrUpdateAdapter<Style>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Style value) {
                statement.bindLong(1, value.id);
                if (value.fontSize == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.fontSize);
                }
                if (value.fontFamily == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.fontFamily);
                }
                if (value.color == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.color);
                }
                Integer _tmp;
                _tmp = value.bold == null ? null : (value.bold ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
                // The WHERE id goes at index 6, after the five SET placeholders. Adding a column
                // means shifting this index.
                statement.bindLong(6, value.id);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Style` SET `id` = ?,`fontSize` = ?,`fontFamily` = ?,`color` = ?,`bold` = ? WHERE `id` = ?";
            }
        };
        // Same shape as the Position update: three SET slots, then the key for WHERE.
        this.backgroundUpdateAdapter = new EntityDeletionOrUpdateAdapter<Background>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Background value) {
                statement.bindLong(1, value.id);
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                if (value.image == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.image);
                }
                // The WHERE id goes at index 4, after the three SET placeholders. The key itself
                // is rewritten to the same value.
                statement.bindLong(4, value.id);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Background` SET `id` = ?,`name` = ?,`image` = ? WHERE `id` = ?";
            }
        };
        // Typography updates rewrite both link columns as well, so the entity must carry the
        // current positionId and styleId or the links change.
        this.typographyUpdateAdapter = new EntityDeletionOrUpdateAdapter<Typography>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Typography value) {
                statement.bindLong(1, value.id);
                if (value.type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.type);
                }
                if (value.label == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.label);
                }
                if (value.content == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.content);
                }
                Integer _tmp;
                _tmp = value.visible == null ? null : (value.visible ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
                statement.bindLong(6, value.positionId);
                statement.bindLong(7, value.styleId);
                // Index 8 follows the seven SET placeholders. Adding a column to the SET list
                // means shifting this index.
                statement.bindLong(8, value.id);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Typography` SET `id` = ?,`type` = ?,`label` = ?,`content` = ?,`visible` = ?,`positionId` = ?,`styleId` = ? WHERE `id` = ?";
            }
        };
        // Eight slots: seven SET values and the key again for WHERE.
        this.elementsUpdateAdapter = new EntityDeletionOrUpdateAdapter<Elements>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Elements value) {
                // All six element columns are rewritten, so an entity holding 0 in one of them
                // stores 0 rather than keeping the old value.
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.name);
                statement.bindLong(3, value.personnelId);
                statement.bindLong(4, value.department);
                statement.bindLong(5, value.designation);
                statement.bindLong(6, value.personnelImage);
                statement.bindLong(7, value.cardNumber);
                // Index 8 follows the seven SET placeholders, so the row is matched by the
                // entity's current id.
                statement.bindLong(8, value.id);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Elements` SET `id` = ?,`name` = ?,`personnelId` = ?,`department` = ?,`designation` = ?,`personnelImage` = ?,`cardNumber` = ? WHERE `id` = ?";
            }
        };
        // Seven slots: six SET values, then the key again for WHERE.
        this.templateUpdateAdapter = new EntityDeletionOrUpdateAdapter<Template>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Template value) {
                // SET and WHERE receive the same id, so a Template cannot be re-keyed by update:
                // changing id on the object targets another row, or none. Re-keying takes
                // deleteTemplate and insertTemplate.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.templateName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.templateName);
                }
                statement.bindLong(3, value.backgroundId);
                statement.bindLong(4, value.elementsId);
                if (value.version == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.version);
                }
                if (value.textColor == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.textColor);
                }
                // The WHERE clause compares with =, so a null id binds NULL here, and `id = NULL`
                // is never true in SQL. A template with a null id therefore updates no row.
                if (value.id == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.id);
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Template` SET `id` = ?,`templateName` = ?,`backgroundId` = ?,`elementsId` = ?,`version` = ?,`textColor` = ? WHERE `id` = ?";
            }
        };
        // Each DELETE has one placeholder, bound by its delete method just before
        // executeUpdateDelete.
        this.deletePositionStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM Position WHERE id = ?";
                return _query;
            }
        };
        this.deleteStyleStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM Style WHERE id = ?";
                return _query;
            }
        };
        this.deleteTypographyStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM Typography WHERE id = ?";
                return _query;
            }
        };
        this.deleteElementsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM Elements WHERE id = ?";
                return _query;
            }
        };
        this.deleteTemplateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM Template WHERE id = ?";
                return _query;
            }
        };
        // Background rows are removed by key like the others, and nothing here consults Template
        // first.
        this.deleteBackgroundStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM Background WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * The Background object is not updated with the new key; only the return value carries it, so
     * keep that value for updateBackground or deleteBackground.
     */
    @Override
    public long insertBackground(Background backgroundData) {
        // setTransactionSuccessful runs only after the insert returns. If the insert throws,
        // endTransaction in finally rolls the transaction back and the exception propagates, so no
        // id is returned for a failed write.
        this.database.beginTransaction();
        long _result;
        try {
            // This returns the rowid SQLite assigned. For an entity inserted with id 0 it is the
            // generated key, and the update and delete calls are keyed on that value.
            _result = this.backgroundInsertionAdapter.insertAndReturnId(backgroundData);
            // Without this call an id would still be returned, but endTransaction would roll the
            // row back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return _result;
    }

    /**
     * Worked through: with rows 1 to 4 already stored, an Elements holding id 0 could be stored as
     * 5, and 5 is returned; one holding id 3 throws, because row 3 exists.
     */
    @Override
    public long insertElements(Elements elementsData) {
        this.database.beginTransaction();
        long _result;
        try {
            // Returns the stored rowid. An id of 0 yields a generated key, per the nullif rule.
            _result = this.elementsInsertionAdapter.insertAndReturnId(elementsData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return _result;
    }

    @Override
    public Elements getElementsById(long id) {
        // Only the first matching row is read. When no row has this id, null is returned, so
        // callers must handle a missing record.
        final String _sql = "SELECT * FROM Elements WHERE id IN (?)";
        // The second argument, 1, is the number of placeholders in the SQL above.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = this.database.query(_statement);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, so
            // these names must match the Elements table.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            // Indexes are looked up by name, so they hold whatever column order SELECT * returns.
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPersonnelId = _cursor.getColumnIndexOrThrow("personnelId");
            final int _cursorIndexOfDepartment = _cursor.getColumnIndexOrThrow("department");
            final int _cursorIndexOfDesignation = _cursor.getColumnIndexOrThrow("designation");
            final int _cursorIndexOfPersonnelImage = _cursor.getColumnIndexOrThrow("personnelImage");
            final int _cursorIndexOfCardNumber = _cursor.getColumnIndexOrThrow("cardNumber");
            final Elements _result;
            // moveToFirst is false on an empty cursor, so an unknown id reaches the null branch
            // without reading any column.
            if(_cursor.moveToFirst()) {
                final long _tmpName;
                // getLong on an SQLite cursor gives 0 for a NULL cell, so a NULL in any of these
                // columns comes back as 0.
                _tmpName = _cursor.getLong(_cursorIndexOfName);
                final long _tmpPersonnelId;
                _tmpPersonnelId = _cursor.getLong(_cursorIndexOfPersonnelId);
                final long _tmpDepartment;
                _tmpDepartment = _cursor.getLong(_cursorIndexOfDepartment);
                final long _tmpDesignation;
                _tmpDesignation = _cursor.getLong(_cursorIndexOfDesignation);
                final long _tmpPersonnelImage;
                _tmpPersonnelImage = _cursor.getLong(_cursorIndexOfPersonnelImage);
                final long _tmpCardNumber;
                _tmpCardNumber = _cursor.getLong(_cursorIndexOfCardNumber);
                // The constructor takes no id, so the key is copied from the cursor right after.
                // Without that step, the returned entity would not carry its stored key.
                _result = new Elements(_tmpName,_tmpPersonnelId,_tmpDepartment,_tmpDesignation,_tmpPersonnelImage,_tmpCardNumber);
                _result.id = _cursor.getLong(_cursorIndexOfId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query both happen in finally, so a
            // failure while reading still frees them. The query object must not be used after
            // release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertTemplate(Template templateData) {
        // A second insert with an id already stored throws and writes nothing; updateTemplate is
        // the way to change a stored template.
        this.database.beginTransaction();
        try {
            // Nothing is returned because the key is the caller-supplied string id, not a
            // generated rowid.
            this.templateInsertionAdapter.insert(templateData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Matched on the entity's id field, which insertTypography does not fill in, so set it from
     * that method's return value first.
     */
    @Override
    public void updateTypography(Typography typographyData) {
        this.database.beginTransaction();
        try {
            this.typographyUpdateAdapter.handle(typographyData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * x and y are both rewritten, so passing a Position with a null x stores NULL rather than
     * keeping the old x.
     */
    @Override
    public void updatePosition(Position positionData) {
        this.database.beginTransaction();
        try {
            this.positionUpdateAdapter.handle(positionData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Every column is rewritten. A partial change therefore needs the stored Style read with
     * getStyleById, changed, then passed here. A null bold clears the stored flag to NULL.
     */
    @Override
    public void updateStyle(Style styleData) {
        this.database.beginTransaction();
        try {
            this.styleUpdateAdapter.handle(styleData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Only the Template table is named here. Read the template first if its backgroundId and
     * elementsId are needed, since getTemplateById returns null for it afterwards.
     */
    @Override
    public void deleteTemplate(String templateId) {
        // The shared DELETE is acquired before the transaction begins and released only after it
        // ends, inside finally. It is then free for the next call even if the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteTemplateStatement.acquire();
        this.database.beginTransaction();
        try {
            int _argIndex = 1;
            // A null templateId binds NULL, and `id = NULL` matches nothing, so no row is deleted.
            if (templateId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, templateId);
            }
            // The deleted-row count is ignored, so deleting an id that does not exist completes
            // silently.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteTemplateStatement.release(_stmt);
        }
    }

    @Override
    public long insertTypography(Typography typo) {
        // The returned key is the only place the new id appears, because the Typography passed in
        // keeps id 0. getTypographyById and deleteTypography take that key, and updateTypography
        // expects it in the entity's id.
        this.database.beginTransaction();
        long _result;
        try {
            // Returns the stored rowid. An id of 0 yields a generated key, per the nullif rule.
            _result = this.typographyInsertionAdapter.insertAndReturnId(typo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return _result;
    }

    /**
     * The same rule as the other numeric inserts applies: id 0 yields a fresh key, which is
     * returned but not written back into the Position.
     */
    @Override
    public long insertPosition(Position position) {
        this.database.beginTransaction();
        long _result;
        try {
            _result = this.positionInsertionAdapter.insertAndReturnId(position);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return _result;
    }

    /**
     * For example, new Style("12", "serif", "#000", null) with id 0 gets a fresh key and stores
     * bold as NULL, and that key is returned.
     */
    @Override
    public long insertStyle(Style style) {
        this.database.beginTransaction();
        long _result;
        try {
            _result = this.styleInsertionAdapter.insertAndReturnId(style);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return _result;
    }

    @Override
    public Template getTemplateById(String templateId) {
        // IN with a single bound value acts as an equality test, so at most the rows with this id
        // are returned.
        final String _sql = "SELECT * FROM Template WHERE id IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null templateId binds NULL, and `id IN (NULL)` matches no row. The method then returns
        // null rather than finding a template whose id is null.
        if (templateId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, templateId);
        }
        // query runs the SELECT now and hands back a cursor positioned before the first row.
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTemplateName = _cursor.getColumnIndexOrThrow("templateName");
            final int _cursorIndexOfBackgroundId = _cursor.getColumnIndexOrThrow("backgroundId");
            final int _cursorIndexOfElementsId = _cursor.getColumnIndexOrThrow("elementsId");
            final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
            final int _cursorIndexOfTextColor = _cursor.getColumnIndexOrThrow("textColor");
            final Template _result;
            if(_cursor.moveToFirst()) {
                final String _tmpId;
                // getString returns null for a NULL cell, so templateName, version and textColor
                // may all come back null.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpTemplateName;
                _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
                final long _tmpBackgroundId;
                // backgroundId and elementsId use getLong, which reads NULL as 0.
                _tmpBackgroundId = _cursor.getLong(_cursorIndexOfBackgroundId);
                final long _tmpElementsId;
                _tmpElementsId = _cursor.getLong(_cursorIndexOfElementsId);
                final String _tmpVersion;
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                final String _tmpTextColor;
                _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                // Unlike the other entities, the id is passed to the constructor, because the key
                // is a string read like any other column.
                _result = new Template(_tmpId,_tmpTemplateName,_tmpBackgroundId,_tmpElementsId,_tmpVersion,_tmpTextColor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Typography getTypographyById(long id) {
        // Builds the entity from one row: strings are read as text or null, visible is decoded
        // from its integer, and both links are read as plain longs.
        final String _sql = "SELECT * FROM Typography WHERE id IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfVisible = _cursor.getColumnIndexOrThrow("visible");
            final int _cursorIndexOfPositionId = _cursor.getColumnIndexOrThrow("positionId");
            final int _cursorIndexOfStyleId = _cursor.getColumnIndexOrThrow("styleId");
            final Typography _result;
            if(_cursor.moveToFirst()) {
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final Boolean _tmpVisible;
                final Integer _tmp;
                // isNull is tested before getInt, because getInt alone would read NULL as 0 and
                // turn an unset flag into false.
                if (_cursor.isNull(_cursorIndexOfVisible)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfVisible);
                }
                // Any nonzero stored value reads back as true, so 2 gives true. NULL reads back as
                // null, not false, which mirrors the write side.
                _tmpVisible = _tmp == null ? null : _tmp != 0;
                final long _tmpPositionId;
                // The links are read as plain longs, so a NULL link comes back as 0.
                _tmpPositionId = _cursor.getLong(_cursorIndexOfPositionId);
                final long _tmpStyleId;
                _tmpStyleId = _cursor.getLong(_cursorIndexOfStyleId);
                // visible is passed as a nullable Boolean, and the id is set separately below.
                _result = new Typography(_tmpType,_tmpLabel,_tmpContent,_tmpVisible,_tmpPositionId,_tmpStyleId);
                _result.id = _cursor.getLong(_cursorIndexOfId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Matches on the template's current string id. A null or unknown id leaves every row
     * unchanged.
     */
    @Override
    public void updateTemplate(Template template) {
        this.database.beginTransaction();
        try {
            // If handle throws, success is never marked and endTransaction rolls the update back;
            // the exception reaches the caller.
            this.templateUpdateAdapter.handle(template);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Matches on the entity's id. An id with no stored row changes nothing.
     */
    @Override
    public void updateBackground(Background backgroundData) {
        this.database.beginTransaction();
        try {
            // Both name and image are rewritten, and a null in either stores NULL.
            this.backgroundUpdateAdapter.handle(backgroundData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Matches on the entity's id, and all seven integer columns are rewritten.
     */
    @Override
    public void updateElements(Elements elements) {
        this.database.beginTransaction();
        try {
            // Nothing checks that the six element values name existing rows; they are written as
            // they are.
            this.elementsUpdateAdapter.handle(elements);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteElements(long elementsId) {
        // Uses the same acquire, transaction and release order as deleteTemplate, and the key is
        // numeric, so no null branch is needed.
        final SupportSQLiteStatement _stmt = this.deleteElementsStatement.acquire();
        this.database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, elementsId);
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteElementsStatement.release(_stmt);
        }
    }

    @Override
    public Position getPositionById(long id) {
        // Returns a Position with x and y as stored, each possibly null, and id set from the row;
        // returns null when the key is unknown.
        final String _sql = "SELECT * FROM Position WHERE id IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfX = _cursor.getColumnIndexOrThrow("x");
            final int _cursorIndexOfY = _cursor.getColumnIndexOrThrow("y");
            final Position _result;
            if(_cursor.moveToFirst()) {
                final String _tmpX;
                _tmpX = _cursor.getString(_cursorIndexOfX);
                final String _tmpY;
                _tmpY = _cursor.getString(_cursorIndexOfY);
                // Only x and y go through the constructor, and the id is assigned from the cursor
                // next.
                _result = new Position(_tmpX,_tmpY);
                _result.id = _cursor.getLong(_cursorIndexOfId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes from Background by id, and an id with no row changes nothing.
     */
    @Override
    public void deleteBackground(long backgroundId) {
        final SupportSQLiteStatement _stmt = this.deleteBackgroundStatement.acquire();
        this.database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, backgroundId);
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteBackgroundStatement.release(_stmt);
        }
    }

    /**
     * Deletes from Typography by id, and an id with no row changes nothing.
     */
    @Override
    public void deleteTypography(long typographyId) {
        // Removes only the Typography row, and this statement leaves the Position and Style tables
        // untouched; those have their own delete methods.
        final SupportSQLiteStatement _stmt = this.deleteTypographyStatement.acquire();
        this.database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, typographyId);
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteTypographyStatement.release(_stmt);
        }
    }

    @Override
    public Background getBackgroundById(long id) {
        // name and image come back null for NULL cells, and the key is copied into id after
        // construction.
        final String _sql = "SELECT * FROM Background WHERE id IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
            final Background _result;
            if(_cursor.moveToFirst()) {
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                _result = new Background(_tmpName,_tmpImage);
                _result.id = _cursor.getLong(_cursorIndexOfId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Style getStyleById(long id) {
        // Strings are read as text or null, and bold goes through the isNull check below so an
        // unset flag stays null.
        final String _sql = "SELECT * FROM Style WHERE id IN (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfFontSize = _cursor.getColumnIndexOrThrow("fontSize");
            final int _cursorIndexOfFontFamily = _cursor.getColumnIndexOrThrow("fontFamily");
            final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
            final int _cursorIndexOfBold = _cursor.getColumnIndexOrThrow("bold");
            final Style _result;
            if(_cursor.moveToFirst()) {
                final String _tmpFontSize;
                _tmpFontSize = _cursor.getString(_cursorIndexOfFontSize);
                final String _tmpFontFamily;
                _tmpFontFamily = _cursor.getString(_cursorIndexOfFontFamily);
                final String _tmpColor;
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
                final Boolean _tmpBold;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfBold)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfBold);
                }
                // Same mapping as Typography.visible: nonzero is true, 0 is false, and NULL is
                // null.
                _tmpBold = _tmp == null ? null : _tmp != 0;
                // bold is passed in as the decoded Boolean, so a NULL column yields a Style whose
                // bold is null.
                _result = new Style(_tmpFontSize,_tmpFontFamily,_tmpColor,_tmpBold);
                _result.id = _cursor.getLong(_cursorIndexOfId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes from Position by id, and an id with no row changes nothing.
     */
    @Override
    public void deletePosition(long positionId) {
        // Only the Position table is named, so a Typography whose positionId holds this key keeps
        // it.
        final SupportSQLiteStatement _stmt = this.deletePositionStatement.acquire();
        this.database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, positionId);
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deletePositionStatement.release(_stmt);
        }
    }

    /**
     * Deletes from Style by id, and an id with no row changes nothing.
     */
    @Override
    public void deleteStyle(long styleId) {
        // Likewise only Style is named, so Typography rows holding this key in styleId are not
        // changed by this statement.
        final SupportSQLiteStatement _stmt = this.deleteStyleStatement.acquire();
        this.database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, styleId);
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStyleStatement.release(_stmt);
        }
    }
}
