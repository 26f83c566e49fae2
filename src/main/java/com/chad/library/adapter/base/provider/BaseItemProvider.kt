/*
 * Defines one item view type for a multi-type adapter. Each subclass supplies a view type and a
 * layout, and it binds items in convert. The adapter is held through a weak reference that
 * setAdapter replaces, so getAdapter returns null if it was never set or has been collected. Child
 * click and long-click ids collect in lists that are created on first use. The context field is
 * lateinit and must be assigned before it is read.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference

/**
 * Items can be shown with different layouts in the adapter.
 */
abstract class BaseItemProvider<T> {


    lateinit var context: Context

    open fun getAdapter(): BaseProviderMultiAdapter<T>? {
        return adapter?.get()
    }

    fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        this.adapter = WeakReference(adapter)
    }

    /**
     * Held weakly so the provider does not keep the adapter alive.
     */
    private var adapter: WeakReference<BaseProviderMultiAdapter<T>>? = null

    /** type view */
    abstract fun getItemViewType(): Int

    /** layout id */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Returns the live list rather than a copy, so callers see every later addition; it is empty
     * until ids are added.
     */
    fun getChildClickViewIds(): ArrayList<Int> {
        return clickViewIds
    }

    fun getChildLongClickViewIds(): ArrayList<Int> {
        return longClickViewIds
    }

    /** on created viewHolder */
    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {}

    /** on holder attached on window */
    open fun onViewAttached(holder: BaseViewHolder) {}

    /** on holder detached from window */
    open fun onViewDetached(holder: BaseViewHolder) {}

    /** on holder convert */
    abstract fun convert(helper: BaseViewHolder, item: T)

    /** on holder convert with payload */
    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any?>) {}

    /** on holder children click */
    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /** on holder children long click*/
    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        // False reports the long click as not consumed.
        return false
    }

    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    /**
     * Appends ids in order without checking for duplicates, so an id added twice is stored twice.
     */
    fun addClickViewIds(@IdRes vararg ids: Int) {
        ids.forEach {
            clickViewIds.add(it)
        }
    }

    fun addLongClickViewIds(@IdRes vararg ids: Int) {
        ids.forEach {
            longClickViewIds.add(it)
        }
    }

    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Passing parent with attachToRoot false gives the root view the parent's layout params
        // without adding the view to parent.
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        return BaseViewHolder(view)
    }
}
