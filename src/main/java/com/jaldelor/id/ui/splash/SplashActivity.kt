/*
 * Shows the splash layout, calls saveNotificationHistory(true) synchronously, pads the root view
 * by the system-bar insets and initializes Firebase with messaging auto-init on. One second later,
 * on the main looper, it opens MainActivity when isEULAPP returns true or AccessTermsOfUseActivity
 * otherwise, then finishes.
 */
package com.jaldelor.id.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.jaldelor.id.R
import com.jaldelor.id.ui.BaseActivity
import com.jaldelor.id.ui.consents.AccessTermsOfUseActivity
import com.jaldelor.id.ui.mainPage.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity(){
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setLanguage(this)
        enableEdgeToEdge()
        setContentView(R.layout.activity_splash)

        // runBlocking holds the main thread until the suspend save completes, so it finishes
        // before the insets and Firebase setup run; a null userPreferences skips the call.
        runBlocking {
            userPreferences?.saveNotificationHistory(true)
        }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        //initialize firebase
        FirebaseApp.initializeApp(this)
        FirebaseMessaging.getInstance().isAutoInitEnabled = true

        Handler(mainLooper).postDelayed({

            val eula = userPreferences?.isEULAPP(this)
            // The non-null assertion requires userPreferences and its isEULAPP result to be
            // non-null when the delayed block runs.
            if (eula!!) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, AccessTermsOfUseActivity::class.java))
            }
            // Finishing removes the splash from the back stack, whichever screen was started.
            finish()
        },1000)
    }

}
