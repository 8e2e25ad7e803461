// Stand-in for TableFixHeaders' BaseTableAdapter (com.inqbarna.tablefixheaders; no registry here serves the library):
// the adapter a TableFixHeaders draws. Row -1 is the header row and column -1 the header column; (-1, -1) is the
// corner. notifyDataSetChanged makes the table lay itself out again.
package com.inqbarna.tablefixheaders.adapters

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup

abstract class BaseTableAdapter {
    private val observable = DataSetObservable()

    fun registerDataSetObserver(observer: DataSetObserver) = observable.registerObserver(observer)

    fun unregisterDataSetObserver(observer: DataSetObserver) = observable.unregisterObserver(observer)

    fun notifyDataSetChanged() = observable.notifyChanged()

    fun notifyDataSetInvalidated() = observable.notifyInvalidated()

    abstract fun getRowCount(): Int
    abstract fun getColumnCount(): Int
    abstract fun getView(row: Int, column: Int, convertView: View?, parent: ViewGroup): View
    abstract fun getWidth(column: Int): Int
    abstract fun getHeight(row: Int): Int
    abstract fun getItemViewType(row: Int, column: Int): Int
    abstract fun getViewTypeCount(): Int
}
