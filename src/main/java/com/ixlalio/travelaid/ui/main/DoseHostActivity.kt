package com.ixlalio.travelaid.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixlalio.travelaid.R

/** 防晒用量独立入口 */
class DoseHostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.single_fragment_container, DoseFragment())
                .commit()
        }
    }
}
