package com.ixlalio.travelaid.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixlalio.travelaid.R

/** 档案独立入口 */
class DossierHostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.single_fragment_container, DossierFragment())
                .commit()
        }
    }
}
