/*
 * Checks the language picker. Each call to pick builds a new picker, can type a search, taps a row
 * and returns the activity that the tap started. The first pick saves a language without
 * searching; the second searches, picks the single match, and the intent it returns is used to
 * rebuild Main. The locale of the rebuilt Main must then be French.
 */
package com.jaldelor.id.ui.mainPage.parameters.language;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldelor.id.R;
import com.jaldelor.id.ui.NewProcess;
import com.jaldelor.id.ui.mainPage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A search filters the languages; the pick is saved and Main restarts in that language.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Test
    public void pickingAFilteredLanguageRestartsMainInIt() throws Exception {
        NewProcess.serverOnThisMachine();
        // Arabic, the first row, is the saved pick; French is then the first row of the search's result
        pick(null, 0);
        Intent main = pick("fr", 0);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("fr", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    private static Intent pick(String search, int row) {
        // A new picker for each call, so the second call starts from what the first one saved.
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_language);
        if (search != null) {
            ((EditText) activity.findViewById(R.id.et_search)).setText(search);
            // The search must leave exactly one row.
            assertEquals(1, list.getAdapter().getItemCount());
        }
        // Idling lays out the rows; before that, findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The intent the tap started, or null if it started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }
}
