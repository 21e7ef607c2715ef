/*
 * Lets a single page run as its own activity. Each subclass passes a fragment constructor, and the
 * base class applies the saved font scale and places that fragment in one container.
 */
package com.ixlalio.travelaid.ui.main

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.profile.UserPrefs

/** 独立入口：在 activity_single_fragment 上承载一个页面，同 HealHostActivity。 */
abstract class SingleFragmentHostActivity(private val create: () -> Fragment) : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // Swaps the user's font scale into a copy of the configuration before the activity's
        // resources exist, so sp text sizes follow the setting.
        val config = Configuration(newBase.resources.configuration)
        config.fontScale = UserPrefs.fontScaleValue(UserPrefs.getFontScaleKey())
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)
        // Runs only on a first launch. After recreation the fragment manager restores the earlier
        // fragment, and replacing again would build a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.single_fragment_container, create())
                .commit()
        }
    }
}

/** 档案独立入口 */
class DossierHostActivity : SingleFragmentHostActivity(::DossierFragment)

/** 暴露面与装备独立入口 */
class ZoneHostActivity : SingleFragmentHostActivity(::ZoneFragment)

/** 防晒用量独立入口 */
class DoseHostActivity : SingleFragmentHostActivity(::DoseFragment)
