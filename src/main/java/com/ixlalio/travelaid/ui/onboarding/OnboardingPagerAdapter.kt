/*
 * Binds each OnboardingPage into an inflated item_onboarding_page view. The holder keeps only the
 * root view, so every bind looks up the image and the two text views by id again. The position
 * indexes straight into pages, and the item count is the list size.
 */
package com.ixlalio.travelaid.ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixlalio.travelaid.R

class OnboardingPagerAdapter(
    private val pages: List<OnboardingPage>
) : RecyclerView.Adapter<OnboardingPagerAdapter.VH>() {

    class VH(val root: View) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        /**
         * Passing false lets the pager's RecyclerView attach the view itself.
         */
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_page, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = pages[position]
        holder.root.findViewById<ImageView>(R.id.iv_illustration).setImageResource(item.imageRes)
        holder.root.findViewById<TextView>(R.id.tv_title).setText(item.titleRes)
        holder.root.findViewById<TextView>(R.id.tv_desc).setText(item.descRes)
    }

    override fun getItemCount(): Int = pages.size
}
