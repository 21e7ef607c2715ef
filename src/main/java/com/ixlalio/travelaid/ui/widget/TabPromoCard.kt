/*
 * Fills a promo card's image, title and subtitle from resource ids. card must be the root of the
 * view_tab_promo_card layout so the binding can find its three child views.
 */
package com.ixlalio.travelaid.ui.widget

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixlalio.travelaid.databinding.ViewTabPromoCardBinding

/** 各 Tab 顶部的宣传卡（view_tab_promo_card）：填入图片、标题和副标题。 */
object TabPromoCard {

    fun bind(card: View, @DrawableRes imageRes: Int, @StringRes titleRes: Int, @StringRes subtitleRes: Int) {
        val b = ViewTabPromoCardBinding.bind(card)
        b.ivPromoImage.setImageResource(imageRes)
        b.tvPromoTitle.setText(titleRes)
        b.tvPromoSubtitle.setText(subtitleRes)
    }
}
