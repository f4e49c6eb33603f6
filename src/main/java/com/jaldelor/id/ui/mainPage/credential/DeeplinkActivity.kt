/*
 * Handles a launch that carries a link: it records in user preferences that a deep link arrived,
 * then passes the link's URI to MainActivity in a fresh task. It finishes itself straight away, so
 * this screen never stays on the back stack.
 */
package com.jaldelor.id.ui.mainPage.credential

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.jaldelor.id.R
import com.jaldelor.id.data.preferance.UserPreferences
import com.jaldelor.id.ui.mainPage.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class DeeplinkActivity : Hilt_DeeplinkActivity() {
    @Inject
    lateinit var userPreferences: UserPreferences
    /**
     * Set from the launching intent in onCreate, and null when the activity starts without a URI.
     */
    var data: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deeplink)
        data = intent.data
        Log.d("deeplink activity", "deeplink Uri data is :" + data)
        init()
    }

    private fun init() {
        // runBlocking waits for the flag to be saved, so it is stored before MainActivity is
        // started.
        runBlocking {
            userPreferences.saveDeeplink(true)
        }
        val intentMain = Intent(this, MainActivity::class.java)
        val bundle = Bundle()
        // With no URI the extras bundle stays empty, so MainActivity receives no "deeplink" key.
        if (data != null) {
            Log.d("deeplink activity", "Single Instance2" + this.data)
            bundle.putString("deeplink", data.toString())

        }
        // CLEAR_TASK together with NEW_TASK removes the existing task's activities and makes
        // MainActivity the root of a new task.
        intentMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intentMain.putExtras(bundle)
        startActivity(intentMain)
        finish()
    }
}
