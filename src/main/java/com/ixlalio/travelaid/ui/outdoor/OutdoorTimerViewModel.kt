/*
 * Runs an outdoor stopwatch whose count and weekly statistics are held by OutdoorTimerRepository.
 * A main-thread runnable adds one second at a time and writes each new value to the repository.
 * The init block and refreshStats read the count and weekly figures back from the repository, each
 * after calling bootstrap. toggle starts or pauses the ticking. save stops it, has the repository
 * save the run, and adds a ProtectionRecord tagged "outdoor" with the returned minutes.
 */
package com.ixlalio.travelaid.ui.outdoor

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlalio.travelaid.ui.profile.ProtectionRecord
import com.ixlalio.travelaid.ui.profile.ProtectionRecordRepository
import java.util.Locale
import java.util.UUID

class OutdoorTimerViewModel : ViewModel() {

    /** 当前计时秒数 */
    private val _seconds = MutableLiveData(0)
    val seconds: LiveData<Int> = _seconds

    /** 计时是否在走 */
    private val _running = MutableLiveData(false)
    val running: LiveData<Boolean> = _running

    /** 本次计时是否已开始（保存后复位） */
    private val _started = MutableLiveData(false)
    val started: LiveData<Boolean> = _started

    /** 本周出行次数 */
    private val _weeklyTrips = MutableLiveData(0)
    val weeklyTrips: LiveData<Int> = _weeklyTrips

    /** 本周出行总分钟 */
    private val _weeklyMinutes = MutableLiveData(0)
    val weeklyMinutes: LiveData<Int> = _weeklyMinutes

    /**
     * Bound to the main looper, so the tick runs on the main thread, where setting LiveData.value
     * directly is allowed.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** 每秒加一，并同步到仓库 */
    private val tickRunnable = object : Runnable {
        override fun run() {
            val next = (_seconds.value ?: 0) + 1
            _seconds.value = next
            OutdoorTimerRepository.setCurrentSeconds(next)
            // The runnable re-posts itself, so it keeps ticking until removeCallbacks; each delay
            // starts after the previous run, so small lateness adds up.
            handler.postDelayed(this, 1000L)
        }
    }

    init {
        OutdoorTimerRepository.bootstrap()
        _seconds.value = OutdoorTimerRepository.getCurrentSeconds()
        refreshStats()
    }

    /** 从仓库重新读取本周统计与当前秒数 */
    fun refreshStats() {
        OutdoorTimerRepository.bootstrap()
        _weeklyTrips.value = OutdoorTimerRepository.getWeeklyTrips()
        _weeklyMinutes.value = OutdoorTimerRepository.getWeeklyMinutes()
        _seconds.value = OutdoorTimerRepository.getCurrentSeconds()
    }

    /** 开始/暂停计时 */
    fun toggle() {
        // A null value counts as not running.
        if (_running.value == true) {
            _running.value = false
            handler.removeCallbacks(tickRunnable)
        } else {
            _started.value = true
            _running.value = true
            // Clearing first keeps repeated starts from queuing two runnables that would count at
            // double speed.
            handler.removeCallbacks(tickRunnable)
            handler.postDelayed(tickRunnable, 1000L)
        }
    }

    /** 停止计时，保存本次户外记录并复位状态 */
    fun save() {
        if (_running.value == true) {
            _running.value = false
            handler.removeCallbacks(tickRunnable)
        }
        // Ticking is stopped above, so no tick changes the seconds while this saves.
        val minutes = OutdoorTimerRepository.saveOutdoorCurrentRun()
        ProtectionRecordRepository.add(
            ProtectionRecord(
                id = UUID.randomUUID().toString(),
                timestamp = System.currentTimeMillis(),
                source = "outdoor",
                sceneLabel = "户外计时",
                minutes = minutes,
                uvLevel = 0,
                checklistDone = 0,
                checklistTotal = 0
            )
        )
        // The count is read back from the repository rather than set to 0 here.
        _seconds.value = OutdoorTimerRepository.getCurrentSeconds()
        _started.value = false
        _running.value = false
        refreshStats()
    }

    override fun onCleared() {
        super.onCleared()
        // Without this the handler keeps posting the runnable after the ViewModel is gone.
        handler.removeCallbacks(tickRunnable)
    }

    companion object {
        fun formatSeconds(total: Int): String {
            // For 3725 this gives h=1, m=2, s=5 and "01:02:05"; for 125 it gives "02:05" because
            // the hour part is left out.
            val h = total / 3600
            val m = (total % 3600) / 60
            val s = total % 60
            return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
            else String.format(Locale.US, "%02d:%02d", m, s)
        }
    }
}
