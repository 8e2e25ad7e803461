/*
 * Builds one ViewPager page per day, each showing that day's display text, and maps a page
 * position back to a DateTime. The text list is built once, on first use, while getDate works the
 * date out again from the current clock, using the same offset.
 */
package com.fensanix.moose.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.fensanix.framework.util.asDateDisplay
import com.fensanix.framework.util.inflate
import com.fensanix.moose.R

import org.joda.time.DateTime
import org.joda.time.LocalDate

class DateSelectAdapter(context: Context, private val includeYesterday: Boolean) : PagerAdapter() {
    private val dates by lazy {
        val dates = ArrayList<String>()
        val start = if (includeYesterday) -1 else 0
        // With includeYesterday the range is -1..363, giving 365 pages with yesterday at position
        // 0; otherwise it is 0..363, giving 364 pages.
        for (i in start until 364) {
            val date = LocalDate().plusDays(i)
            dates.add(date.asDateDisplay(false))
        }
        dates
    }

    override fun getCount(): Int = dates.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    fun getDate(position: Int): DateTime {
        val day = if (includeYesterday) -1 else 0
        // The same offset as the list: with includeYesterday, position 2 gives tomorrow. The
        // result keeps the current time of day.
        return DateTime().plusDays(position + day)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = container.inflate<View>(R.layout.dialog_date_time_picker_include_date)
        view.findViewById<TextView>(R.id.date).text = dates[position]

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
