package com.garvavia.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.garvavia.diga.R

/** The binding of fragment_health (HealthScreen's): the pager of the progress tab's journey cards. */
class FragmentHealthBinding(private val rootView: ViewPager2, val graphsCardsHolder: ViewPager2) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHealthBinding {
            val pager = inflater.inflate(R.layout.fragment_health, parent, false) as ViewPager2
            if (attachToParent) parent?.addView(pager)
            return FragmentHealthBinding(pager, pager)
        }
    }
}
