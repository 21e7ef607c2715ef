/*
 * Application entry point that publishes itself through a static instance, then initializes MMKV,
 * migrates legacy keys, and sets up networking, theme defaults and the outdoor timer, in that
 * order.
 */
package com.ixlalio.travelaid

import android.app.Application

import com.tencent.mmkv.MMKV
import com.ixlalio.travelaid.config.XinliangMmkvMigration
import com.ixlalio.travelaid.net.http.NetworkManager
import com.ixlalio.travelaid.ui.outdoor.OutdoorTimerRepository
import com.ixlalio.travelaid.ui.profile.UserPrefs

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Reading App.instance before this assignment throws, because the property is lateinit.
        instance = this
        MMKV.initialize(this)
        // 须在 NetworkManager / 各 Repository 读写 MMKV 前完成 key 迁移
        XinliangMmkvMigration.runOnceIfNeeded()
        NetworkManager.init(context = this, enableLog = true)
        UserPrefs.applyThemeDefault()
        OutdoorTimerRepository.bootstrap()
    }

    companion object {
        lateinit var instance: App
    }
}
