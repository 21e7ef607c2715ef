/*
 * Shows HealFragment as a standalone screen in the single-fragment layout. It adds the fragment
 * only on first creation, so after recreation the fragment the system restores is kept and no
 * duplicate is added.
 */
package com.ixlalio.travelaid.ui.heal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.main.HealFragment

/** 旅行养护独立入口 */
class HealHostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.single_fragment_container, HealFragment())
                .commit()
        }
    }
}
