/*
 * Applies a finished outing's review to several repositories one after another and marks the plan
 * DONE last. The plan object passed in supplies the scene, stock ids and gear slots. The final
 * status update looks the plan up again by id and so does nothing if the plan is no longer stored.
 * The current UV is read separately for the protection record and for the outdoor timer.
 */
package com.ixlalio.travelaid.ui.plan

import com.ixlalio.travelaid.config.XinliangMmkvKeys
import com.ixlalio.travelaid.ui.gear.GearRepository
import com.ixlalio.travelaid.ui.ledger.LedgerRepository
import com.ixlalio.travelaid.ui.outdoor.OutdoorTimerRepository
import com.ixlalio.travelaid.ui.profile.ProtectionRecord
import com.ixlalio.travelaid.ui.profile.ProtectionRecordRepository
import com.ixlalio.travelaid.ui.solar.PrepChecklistRepository
import com.ixlalio.travelaid.ui.solar.SolarRepository
import com.ixlalio.travelaid.ui.stock.CreamStockRepository
import com.ixlalio.travelaid.ui.stock.StockExtRepository
import com.ixlalio.travelaid.util.MMKVStore
import java.util.UUID
import kotlin.math.roundToInt

/**
 * 复盘提交：
 *   1. ReviewRepository.save
 *   2. LedgerRepository.recordEntry（带 planId 映射）
 *   3. ProtectionRecordRepository.add
 *   4. CreamStockRepository.updateRemain（仅扣实际用量）
 *   5. 装备同步
 *   6. OutdoorTimerRepository.bootstrap + recordTripFinished
 *   7. PlanRepository.updateStatus(DONE, finishedAt)
 */
object PlanReviewSubmit {
    fun submit(plan: OutingPlan, review: OutingReview) {
        // Saved first, before any other repository is written.
        ReviewRepository.save(review)

        // 2. 账本
        val scene = PlanScenes.labelOf(plan.sceneKey) + " · " + plan.name
        // The mapping below writes a key made of PLAN_REF_PREFIX plus the entry id, with the plan
        // id as its value.
        LedgerRepository.recordEntry(scene, review.actualMinutes, review.actualMl, "计划复盘")
        // 标记账本记录的 planId 映射
        // Maps the first entry readAll() returns to this plan; nothing is mapped if the ledger is
        // empty.
        LedgerRepository.readAll().firstOrNull()?.let { e ->
            MMKVStore.putString(XinliangMmkvKeys.Ledger.PLAN_REF_PREFIX + e.id, plan.id)
        }

        // 3. 防护档案
        ProtectionRecordRepository.add(
            ProtectionRecord(
                id = UUID.randomUUID().toString(),
                timestamp = System.currentTimeMillis(),
                source = "plan",
                sceneLabel = scene,
                minutes = review.actualMinutes,
                uvLevel = SolarRepository.currentUv(),
                checklistDone = PrepChecklistRepository.todayDoneCount(),
                checklistTotal = PrepChecklistRepository.items.size,
                planId = plan.id,
            )
        )

        // 4. 方量同步：只扣实际用量，从 plan.stockIds 取首支
        run {
            // Only the first listed stock is debited; any second recommended stock is untouched,
            // and an empty list skips this step.
            val sid = plan.stockIds.firstOrNull()
            if (sid != null) {
                val stock = CreamStockRepository.readAll().firstOrNull { it.id == sid }
                if (stock != null) {
                    // Usage is capped at what remains: actualMl 12.6 with 10 left gives 10.0 used
                    // and 0 remaining. With 4.6 used, 10 - 5 leaves 5, while recordUse gets the
                    // unrounded 4.6.
                    val used = review.actualMl.coerceAtMost(stock.remainMl.toDouble())
                    val newRemain = (stock.remainMl - used.roundToInt()).coerceAtLeast(0)
                    CreamStockRepository.updateRemain(sid, newRemain)
                    // 累计用量也同步写（StockExt）
                    StockExtRepository.recordUse(sid, used)
                }
            }
        }

        // 5. 装备同步
        plan.gearSlotIds.forEach { sid ->
            val item = GearRepository.ownItemsOfSlot(sid).firstOrNull() ?: return@forEach
            // Only the first owned item of each slot is moved to CARRYING; slots with no owned
            // item are skipped.
            if (item.state != GearRepository.State.CARRYING) {
                GearRepository.updateState(item.id, GearRepository.State.CARRYING)
            }
        }

        // 6. 户外计时
        OutdoorTimerRepository.bootstrap()
        // The flag is true when the current UV is 7 or higher; bootstrap runs first. The status
        // update that follows passes the current time, which is above 0 and so replaces
        // finishedAt.
        OutdoorTimerRepository.recordTripFinished(review.actualMinutes, SolarRepository.currentUv() >= 7)

        // 7. 计划状态
        PlanRepository.updateStatus(plan.id, PlanStatus.DONE, System.currentTimeMillis())
    }
}
