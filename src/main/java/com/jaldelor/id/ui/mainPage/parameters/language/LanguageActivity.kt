/*
 * Shows the language picker screen and reacts to the user's choice. onCreate sets the slide
 * animations, inflates the layout through data binding and keeps a copy of the configuration. It
 * then fills the injected LanguageAdapter with a fixed list, marks the saved language and wires
 * the search box and back navigation. When a row is tapped, the adapter calls back here. The code
 * is saved, the locale is applied and MainActivity is restarted as a new task.
 */
package com.jaldelor.id.ui.mainPage.parameters.language

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.jaldelor.id.R
import com.jaldelor.id.databinding.ActivityLanguageBinding
import com.jaldelor.id.ui.mainPage.MainActivity
import com.jaldelor.id.utils.LocaleHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class LanguageActivity : Hilt_LanguageActivity(){

    val tag = this::class.java.simpleName

    @Inject
    lateinit var mAdapter: LanguageAdapter

    private lateinit var onBackPressedCallback: OnBackPressedCallback

    private lateinit var mDataBinding: ActivityLanguageBinding

    /**
     * Snapshot made with the Configuration copy constructor, so the next configuration change can
     * be compared against the old values.
     */
    private lateinit var mPrevConfig: Configuration


    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 34 and up, overrideActivityTransition registers the open and close animations
        // once. Older versions only have overridePendingTransition, which is why the back paths
        // repeat it after finish().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.slide_in_right_opening,
                R.anim.slide_in_right_closing
            )
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.slide_in_left_opening,
                R.anim.slide_in_left_closing
            )
        } else {
            overridePendingTransition(
                R.anim.slide_in_left_opening,
                R.anim.slide_in_left_closing
            )
        }

        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_language)

        // Lets LiveData expressions in the layout observe this activity's lifecycle.
        mDataBinding.lifecycleOwner = this

        mPrevConfig = Configuration(resources.configuration)

        // Both helpers use mDataBinding, so they must run after setContentView.
        initializeView()

        initializeListener()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initializeListener() {

        mDataBinding.ivBack.setOnClickListener {
            // On older APIs, overridePendingTransition must come right after finish() to replace
            // that exit animation.
            finish()

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overridePendingTransition(
                    R.anim.slide_in_right_opening,
                    R.anim.slide_in_right_closing
                )
            }
        }

        // Enabled from the start (true), so system back takes the same finish-and-animate path as
        // the toolbar arrow.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    overridePendingTransition(
                        R.anim.slide_in_right_opening,
                        R.anim.slide_in_right_closing
                    )
                }
            }
        }
        // Registering with this as owner removes the callback when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }


    @SuppressLint("CommitPrefEdits")
    private fun initializeView() {
        mDataBinding.rvLanguage.adapter = mAdapter

        // List order is display order. nativeLanguage comes from string resources, while
        // languageInEnglish is a literal, except for English, which uses the resource. Search
        // matches only languageInEnglish.
        val mDataList = mutableListOf<Language>()
        mDataList.add(Language(getString(R.string.arabic), "Arabic", false, "ar"))
        mDataList.add(Language(getString(R.string.simplified_chinese), "Simplified Chinese",false, "zh_Hans"))
        mDataList.add(Language(getString(R.string.traditional_chinese), "Traditional Chinese",false, "zh_Hant"))
        mDataList.add(Language(getString(R.string.english), getString(R.string.english),false, "en"))
        mDataList.add(Language(getString(R.string.spanish), "Spanish",false, "es"))
        mDataList.add(Language(getString(R.string.deutsch), "German",false, "de"))
        mDataList.add(Language(getString(R.string.hindi), "Hindi",false, "hi"))
        mDataList.add(Language(getString(R.string.japanese),  "Japanese",false, "ja"))
        mDataList.add(Language(getString(R.string.korean), "Korean" ,false, "ko"))
        mDataList.add(Language(getString(R.string.latin_america),  "Spanish(Latin America)",false, "la"))
        mDataList.add(Language(getString(R.string.thai),  "Thai",false, "th"))
        mDataList.add(Language(getString(R.string.portuges),  "Portuguese[EU]",false, "pt"))
        mDataList.add(Language(getString(R.string.french),  "French",false, "fr"))
        mDataList.add(Language(getString(R.string.italiian),   "Italian",false, "it"))
        mDataList.add(Language(getString(R.string.polish),   "Polish",false, "pl"))
        mDataList.add(Language(getString(R.string.romania),  "Romania",false, "ro"))

        mAdapter.addData(mDataList)

        // Must follow addData, because setSelectedLanguage looks the code up in the adapter's full
        // list. With no match, for example a null preference, no row is checked.
        mAdapter.setSelectedLanguage(userPreferences?.getSelectedLanguage(this))

        // runBlocking runs the block on the main thread and returns only after it completes. So
        // the language is saved and the locale set before MainActivity is started.
        mAdapter.addCallback { language ->
             runBlocking {
                Log.d(tag,language.toString())
                this@LanguageActivity.userPreferences?.saveSelectedLanguage(language.languageCode)
                LocaleHelper.setLocale(applicationContext, language.languageCode)
                val intent = Intent(this@LanguageActivity, MainActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
                // MainActivity becomes the new root and builds its screens under the new locale.
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                finish()
            }
        }
        mDataBinding.etSearch.addTextChangedListener(textChangeListener)
    }

    /**
     * Property initializers run in the constructor before onCreate, so this listener exists by the
     * time initializeView attaches it.
     */
    private val textChangeListener = object : TextWatcher {
        override fun afterTextChanged(query: Editable?) {
            // itemCount is read after filter, so it reflects the filtered rows. For example, "pol"
            // leaves one row (Polish) and hides the message, while "xyz" leaves zero and shows it.
            mAdapter.filter(query.toString())
            if (mAdapter.itemCount == 0) {
                mDataBinding.tvSerchResult.visibility = View.VISIBLE
                mDataBinding.tvSerchResult.text = getString(R.string.no_language_found)
            }
            else
            {
                mDataBinding.tvSerchResult.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Compares against the previous snapshot before overwriting it; swapping these two lines
        // would compare the new config with itself.
        configurationChanged(this, newConfig, mPrevConfig)
        mPrevConfig = Configuration(newConfig)
    }
}
