package com.melteza.sdk;

import androidx.room.RoomDatabase;

/**
 * Room generates the subclass that implements these DAO accessors.
 */
abstract class AppDatabase extends RoomDatabase {
    abstract CardDao settingsDao();
    abstract BioTemplateDao cardDao();
    abstract TemplateDao templateDao();
}
