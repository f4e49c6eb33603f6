/*
 * Stores card records in the Card table of a Room database and reads them back as CredentialEntity
 * objects. The constructor prepares one insertion adapter and four reusable statements. Every
 * write binds its parameters by position and runs in its own transaction, so a thrown exception
 * rolls it back, and any statement it acquires is released in finally. Reads build a
 * RoomSQLiteQuery, map cursor columns by name, and close the cursor and release the query in
 * finally. A null string argument is bound as SQL NULL, which no equality or IN filter matches.
 */
package com.melteza.sdk;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class CardDaoImpl implements CardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CredentialEntity> __insertionAdapterOfCredentialEntity;

  private final SharedSQLiteStatement __deleteStatement;

  /**
   * Its statement has no WHERE clause, so it sets IsDefaultCard on every row at once.
   */
  private final SharedSQLiteStatement __setAllDefaultStatement;

  /**
   * Sets IsDefaultCard for a single card number; IN with one placeholder behaves like an equality
   * test.
   */
  private final SharedSQLiteStatement __setDefaultStatement;

  private final SharedSQLiteStatement __updateValidTillStatement;

  public CardDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCredentialEntity = new EntityInsertionAdapter<CredentialEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, a row that breaks a table constraint makes insert throw, and
        // insertCard then ends its transaction without committing it. The 21 placeholders match
        // bind indexes 1 to 21.
        return "INSERT OR ABORT INTO `Card`(`cardNumber`,`validFrom`,`validTill`,`cardType`,`activationCode`,`firstName`,`lastName`,`empCode`,`department`,`title`,`email`,`mobile`,`profilePhoto`,`IsDefaultCard`,`displayCardnumber`,`siteCode`,`wiegandBits`,`customerType`,`hexCardNumber`,`bioTypes`,`cardTemplateId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CredentialEntity value) {
        if (value.cardNumber == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cardNumber);
        }
        if (value.validFrom == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.validFrom);
        }
        if (value.validTill == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.validTill);
        }
        if (value.cardType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cardType);
        }
        if (value.activationCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.activationCode);
        }
        if (value.firstName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lastName);
        }
        if (value.empCode == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.empCode);
        }
        if (value.department == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.department);
        }
        if (value.title == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.title);
        }
        if (value.email == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.email);
        }
        if (value.mobile == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.mobile);
        }
        if (value.profilePhoto == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.profilePhoto);
        }
        final Integer _tmp;
        // The Boolean is stored as 1 for true, 0 for false or NULL for null. setAllDefault and
        // setDefaultByCardNumber use the same encoding, and the readers decode it.
        _tmp = value.isDefault == null ? null : (value.isDefault ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        if (value.displayCardNumber == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.displayCardNumber);
        }
        if (value.siteCode == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.siteCode);
        }
        // wiegandBits is a primitive int, so it is always bound as a number and is never NULL.
        stmt.bindLong(17, value.wiegandBits);
        if (value.customerType == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.customerType);
        }
        if (value.hexCardNumber == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.hexCardNumber);
        }
        if (value.bioTypes == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.bioTypes);
        }
        if (value.cardTemplateId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.cardTemplateId);
        }
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this card number; when nothing matches, nothing is deleted and no
        // error is raised.
        final String _query = "DELETE FROM Card WHERE cardNumber = ?";
        return _query;
      }
    };
    this.__setAllDefaultStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Card SET IsDefaultCard=?";
        return _query;
      }
    };
    this.__setDefaultStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Card SET IsDefaultCard=?  WHERE cardNumber IN (?)";
        return _query;
      }
    };
    this.__updateValidTillStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces validTill for one card number, with the same single-value IN filter as the
        // default statement.
        final String _query = "UPDATE Card SET validTill=?  WHERE cardNumber IN (?)";
        return _query;
      }
    };
  }

  @Override
  public List<CredentialEntity> getAllCards() {
    // SELECT * returns the table's columns, so each one is located by name below rather than by a
    // fixed position.
    final String _sql = "SELECT * FROM Card";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws when a column is absent, so a schema missing any of these
      // columns fails before any row is read.
      final int _cursorIndexOfCardNumber = _cursor.getColumnIndexOrThrow("cardNumber");
      final int _cursorIndexOfValidFrom = _cursor.getColumnIndexOrThrow("validFrom");
      final int _cursorIndexOfValidTill = _cursor.getColumnIndexOrThrow("validTill");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfActivationCode = _cursor.getColumnIndexOrThrow("activationCode");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfEmpCode = _cursor.getColumnIndexOrThrow("empCode");
      final int _cursorIndexOfDepartment = _cursor.getColumnIndexOrThrow("department");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfProfilePhoto = _cursor.getColumnIndexOrThrow("profilePhoto");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("IsDefaultCard");
      final int _cursorIndexOfDisplayCardNumber = _cursor.getColumnIndexOrThrow("displayCardnumber");
      final int _cursorIndexOfSiteCode = _cursor.getColumnIndexOrThrow("siteCode");
      final int _cursorIndexOfWiegandBits = _cursor.getColumnIndexOrThrow("wiegandBits");
      final int _cursorIndexOfCustomerType = _cursor.getColumnIndexOrThrow("customerType");
      final int _cursorIndexOfHexCardNumber = _cursor.getColumnIndexOrThrow("hexCardNumber");
      final int _cursorIndexOfBioTypes = _cursor.getColumnIndexOrThrow("bioTypes");
      final int _cursorIndexOfCardTemplateId = _cursor.getColumnIndexOrThrow("cardTemplateId");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<CredentialEntity> _result = new ArrayList<CredentialEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop stops after the last row.
      while(_cursor.moveToNext()) {
        final CredentialEntity _item;
        final String _tmpCardNumber;
        _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
        final String _tmpValidFrom;
        _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
        final String _tmpValidTill;
        _tmpValidTill = _cursor.getString(_cursorIndexOfValidTill);
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        final String _tmpActivationCode;
        _tmpActivationCode = _cursor.getString(_cursorIndexOfActivationCode);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpEmpCode;
        _tmpEmpCode = _cursor.getString(_cursorIndexOfEmpCode);
        final String _tmpDepartment;
        _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        final String _tmpProfilePhoto;
        _tmpProfilePhoto = _cursor.getString(_cursorIndexOfProfilePhoto);
        final Boolean _tmpIsDefault;
        final Integer _tmp;
        // A NULL column is read as null, and such a card is not the default. Any nonzero value
        // reads as true, so a stored 2 gives true.
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        _tmpIsDefault = _tmp == null ? null : _tmp != 0;
        final String _tmpDisplayCardNumber;
        _tmpDisplayCardNumber = _cursor.getString(_cursorIndexOfDisplayCardNumber);
        final String _tmpSiteCode;
        _tmpSiteCode = _cursor.getString(_cursorIndexOfSiteCode);
        final int _tmpWiegandBits;
        _tmpWiegandBits = _cursor.getInt(_cursorIndexOfWiegandBits);
        final String _tmpCustomerType;
        _tmpCustomerType = _cursor.getString(_cursorIndexOfCustomerType);
        final String _tmpHexCardNumber;
        _tmpHexCardNumber = _cursor.getString(_cursorIndexOfHexCardNumber);
        final String _tmpBioTypes;
        _tmpBioTypes = _cursor.getString(_cursorIndexOfBioTypes);
        final String _tmpCardTemplateId;
        _tmpCardTemplateId = _cursor.getString(_cursorIndexOfCardTemplateId);
        // The flag passed here is never null, whereas getCardByNumber passes the decoded value on
        // even when it is null.
        _item = new CredentialEntity(_tmpCardNumber,_tmpValidFrom,_tmpValidTill,_tmpCardType,_tmpActivationCode,_tmpFirstName,_tmpLastName,_tmpEmpCode,_tmpDepartment,_tmpTitle,_tmpEmail,_tmpMobile,_tmpProfilePhoto,Boolean.TRUE.equals(_tmpIsDefault),_tmpDisplayCardNumber,_tmpSiteCode,_tmpWiegandBits,_tmpCustomerType,_tmpHexCardNumber,_tmpBioTypes,_tmpCardTemplateId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releasing both in finally frees the cursor and the pooled query even when a column lookup
      // or constructor call throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertCard(final CredentialEntity card) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCredentialEntity.insert(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setAllDefault(final Boolean IsDefaultCard) {
    // The shared statement is acquired before the transaction and released in finally, so it goes
    // back for reuse on any outcome.
    final SupportSQLiteStatement _stmt = __setAllDefaultStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      // true binds 1, false binds 0, and null binds NULL, which writes NULL into the column on
      // every row.
      _tmp = IsDefaultCard == null ? null : (IsDefaultCard ? 1 : 0);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __setAllDefaultStatement.release(_stmt);
    }
  }

  @Override
  public void setDefaultByCardNumber(final Boolean IsDefaultCard, final String cardNumber) {
    final SupportSQLiteStatement _stmt = __setDefaultStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      _tmp = IsDefaultCard == null ? null : (IsDefaultCard ? 1 : 0);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      _argIndex = 2;
      // A null card number binds NULL, and cardNumber IN (NULL) matches no row, so nothing
      // changes.
      if (cardNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, cardNumber);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __setDefaultStatement.release(_stmt);
    }
  }

  @Override
  public void deleteCard(final String cardNumber) {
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

  @Override
  public void updateValidTill(final String validTill, final String cardNumber) {
    final SupportSQLiteStatement _stmt = __updateValidTillStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (validTill == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, validTill);
      }
      _argIndex = 2;
      if (cardNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, cardNumber);
      }
      // The number of changed rows is discarded, so an unmatched card number goes unreported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateValidTillStatement.release(_stmt);
    }
  }

  @Override
  public int countByTemplateId(final String templateId) {
    // COUNT(*) always yields exactly one row, so the else branch is only a fallback. A templateId
    // with no matching cards counts 0, and so does a null templateId.
    final String _sql = "SELECT COUNT(*) FROM Card WHERE cardTemplateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The result has a single column, the count, so it is read at index 0.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CredentialEntity getCardByNumber(final String cardNumber) {
    // Returns the first matching card, or null when no row matches, including when cardNumber is
    // null.
    final String _sql = "SELECT * FROM Card WHERE cardNumber =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cardNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCardNumber = _cursor.getColumnIndexOrThrow("cardNumber");
      final int _cursorIndexOfValidFrom = _cursor.getColumnIndexOrThrow("validFrom");
      final int _cursorIndexOfValidTill = _cursor.getColumnIndexOrThrow("validTill");
      final int _cursorIndexOfCardType = _cursor.getColumnIndexOrThrow("cardType");
      final int _cursorIndexOfActivationCode = _cursor.getColumnIndexOrThrow("activationCode");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfEmpCode = _cursor.getColumnIndexOrThrow("empCode");
      final int _cursorIndexOfDepartment = _cursor.getColumnIndexOrThrow("department");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfProfilePhoto = _cursor.getColumnIndexOrThrow("profilePhoto");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("IsDefaultCard");
      final int _cursorIndexOfDisplayCardNumber = _cursor.getColumnIndexOrThrow("displayCardnumber");
      final int _cursorIndexOfSiteCode = _cursor.getColumnIndexOrThrow("siteCode");
      final int _cursorIndexOfWiegandBits = _cursor.getColumnIndexOrThrow("wiegandBits");
      final int _cursorIndexOfCustomerType = _cursor.getColumnIndexOrThrow("customerType");
      final int _cursorIndexOfHexCardNumber = _cursor.getColumnIndexOrThrow("hexCardNumber");
      final int _cursorIndexOfBioTypes = _cursor.getColumnIndexOrThrow("bioTypes");
      final int _cursorIndexOfCardTemplateId = _cursor.getColumnIndexOrThrow("cardTemplateId");
      final CredentialEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpCardNumber;
        _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
        final String _tmpValidFrom;
        _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
        final String _tmpValidTill;
        _tmpValidTill = _cursor.getString(_cursorIndexOfValidTill);
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        final String _tmpActivationCode;
        _tmpActivationCode = _cursor.getString(_cursorIndexOfActivationCode);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpEmpCode;
        _tmpEmpCode = _cursor.getString(_cursorIndexOfEmpCode);
        final String _tmpDepartment;
        _tmpDepartment = _cursor.getString(_cursorIndexOfDepartment);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        final String _tmpProfilePhoto;
        _tmpProfilePhoto = _cursor.getString(_cursorIndexOfProfilePhoto);
        final Boolean _tmpIsDefault;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        // The flag is decoded the same way as in getAllCards: NULL gives null, and any nonzero
        // value gives true.
        _tmpIsDefault = _tmp == null ? null : _tmp != 0;
        final String _tmpDisplayCardNumber;
        _tmpDisplayCardNumber = _cursor.getString(_cursorIndexOfDisplayCardNumber);
        final String _tmpSiteCode;
        _tmpSiteCode = _cursor.getString(_cursorIndexOfSiteCode);
        final int _tmpWiegandBits;
        _tmpWiegandBits = _cursor.getInt(_cursorIndexOfWiegandBits);
        final String _tmpCustomerType;
        _tmpCustomerType = _cursor.getString(_cursorIndexOfCustomerType);
        final String _tmpHexCardNumber;
        _tmpHexCardNumber = _cursor.getString(_cursorIndexOfHexCardNumber);
        final String _tmpBioTypes;
        _tmpBioTypes = _cursor.getString(_cursorIndexOfBioTypes);
        final String _tmpCardTemplateId;
        _tmpCardTemplateId = _cursor.getString(_cursorIndexOfCardTemplateId);
        // Unlike getAllCards, the possibly null flag goes to the constructor unchanged rather than
        // being turned into false.
        _result = new CredentialEntity(_tmpCardNumber,_tmpValidFrom,_tmpValidTill,_tmpCardType,_tmpActivationCode,_tmpFirstName,_tmpLastName,_tmpEmpCode,_tmpDepartment,_tmpTitle,_tmpEmail,_tmpMobile,_tmpProfilePhoto,_tmpIsDefault,_tmpDisplayCardNumber,_tmpSiteCode,_tmpWiegandBits,_tmpCustomerType,_tmpHexCardNumber,_tmpBioTypes,_tmpCardTemplateId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
