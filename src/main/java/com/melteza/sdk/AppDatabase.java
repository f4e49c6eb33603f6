/*
 * Abstract Room database giving access to the card, bio template and template DAOs.
 */
package com.melteza.sdk;

import androidx.room.RoomDatabase;

abstract class AppDatabase extends RoomDatabase {
    abstract CardDao cardDao();
    abstract BioTemplateDao bioTemplateDao();
    abstract TemplateDao templateDao();
}
