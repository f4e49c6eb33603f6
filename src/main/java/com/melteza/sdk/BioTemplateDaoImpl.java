/*
 * Stores biometric templates in the BioTemplate table and finds them by card number and biometric
 * type. The constructor builds one insertion adapter and two reusable statements. Each write binds
 * its parameters by position, runs in its own transaction and releases its statement in finally,
 * so a failure rolls the change back. getTemplate reads a single row and closes its cursor and
 * query whatever the outcome. A null card number is bound as SQL NULL, which no equality filter
 * matches, so such calls find or change nothing.
 */
package com.melteza.sdk;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BioTemplateDaoImpl implements BioTemplateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BioTemplate> __insertionAdapterOfBioTemplate;

  private final SharedSQLiteStatement __updateStatement;

  private final SharedSQLiteStatement __deleteStatement;

  public BioTemplateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBioTemplate = new EntityInsertionAdapter<BioTemplate>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, a row that breaks a table constraint makes insert throw, and
        // saveTemplate then ends its transaction without committing it.
        return "INSERT OR ABORT INTO `BioTemplate`(`cardNumber`,`bioType`,`feature`,`featureLen`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BioTemplate value) {
        if (value.cardNumber == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cardNumber);
        }
        stmt.bindLong(2, value.bioType);
        if (value.feature == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.feature);
        }
        // The field featureLength is written to the column featureLen, and getTemplate reads it
        // back from that column.
        stmt.bindLong(4, value.featureLength);
      }
    };
    this.__updateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes the feature and its length for one card number and type; when no row matches,
        // nothing changes and no error is raised.
        final String _query = "UPDATE BioTemplate SET feature = ?, featureLen = ? where cardNumber =? AND bioType = ?";
        return _query;
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on card number only, so it removes every template type stored for that card.
        final String _query = "DELETE FROM BioTemplate WHERE cardNumber = ?";
        return _query;
      }
    };
  }

  @Override
  public BioTemplate getTemplate(final String cardNumber, final int bioType) {
    final String _sql = "SELECT * FROM BioTemplate WHERE cardNumber =? AND bioType = ?";
    // Two arguments, bound in placeholder order: 1 is cardNumber and 2 is bioType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cardNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardNumber);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bioType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCardNumber = _cursor.getColumnIndexOrThrow("cardNumber");
      final int _cursorIndexOfBioType = _cursor.getColumnIndexOrThrow("bioType");
      final int _cursorIndexOfFeature = _cursor.getColumnIndexOrThrow("feature");
      final int _cursorIndexOfFeatureLength = _cursor.getColumnIndexOrThrow("featureLen");
      final BioTemplate _result;
      // Only the first row is read; when nothing matches, the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpCardNumber;
        _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
        final int _tmpBioType;
        _tmpBioType = _cursor.getInt(_cursorIndexOfBioType);
        final String _tmpFeature;
        _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
        final int _tmpFeatureLength;
        _tmpFeatureLength = _cursor.getInt(_cursorIndexOfFeatureLength);
        _result = new BioTemplate(_tmpCardNumber,_tmpBioType,_tmpFeature,_tmpFeatureLength);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed in finally so the cursor and the pooled query are freed even when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveTemplate(final BioTemplate template) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBioTemplate.insert(template);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTemplates(final String cardNumber) {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back for reuse whatever the outcome.
    final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (cardNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, cardNumber);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteStatement.release(_stmt);
    }
  }

  // Parameters are bound in statement order: feature, featureLen, cardNumber, bioType.
  @Override
  public void updateTemplate(String feature, int featureLen, String cardNumber, int bioType) {
    final SupportSQLiteStatement _stmt = __updateStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (feature == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, feature);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, featureLen);
      _argIndex = 3;
      if (cardNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, cardNumber);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, bioType);
      // The affected-row count is discarded, so an update that matches no row fails silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateStatement.release(_stmt);
    }
  }
}
