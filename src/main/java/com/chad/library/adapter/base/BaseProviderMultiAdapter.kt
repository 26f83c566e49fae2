/*
 * Routes each row to a BaseItemProvider registered for its view type. getItemType picks the type,
 * and creating, binding, attaching and detaching holders are all forwarded to that provider. Click
 * listeners are set once per holder and look up the item only when they fire.
 */
package com.chad.library.adapter.base

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseProviderMultiAdapter<T>(val data: List<T>) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Keyed by provider view type, so a later provider with the same type replaces the earlier
     * one.
     */
    private val providers = SparseArray<BaseItemProvider<T>>()

    /**
     * Every type returned here needs a registered provider, because the lookups below make no null
     * check.
     */
    protected abstract fun getItemType(data: List<T>, position: Int): Int

    fun addItemProvider(provider: BaseItemProvider<T>) {
        provider.setAdapter(this)
        providers.put(provider.getItemViewType(), provider)
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) = getItemType(data, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val provider = providers.get(viewType)
        // Set before the provider's onCreateViewHolder runs, so that call already sees the
        // parent's context.
        provider.context = parent.context
        val holder = provider.onCreateViewHolder(parent, viewType)
        val view = holder.itemView
        view.setOnClickListener { call(holder, it, provider::onClick) }
        view.setOnLongClickListener { call(holder, it, provider::onLongClick) }
        // The safe call skips any id missing from the inflated layout.
        for (id in provider.getChildClickViewIds()) {
            view.findViewById<View>(id)?.setOnClickListener { call(holder, it, provider::onChildClick) }
        }
        for (id in provider.getChildLongClickViewIds()) {
            view.findViewById<View>(id)?.setOnLongClickListener { call(holder, it, provider::onChildLongClick) }
        }
        provider.onViewHolderCreated(holder, viewType)
        return holder
    }

    /**
     * Reads the position when the event fires, not when the row was bound, and NO_POSITION skips
     * the hook and returns false. Only a true result counts, so the Unit returned by onClick gives
     * false, while a long-click hook returning true consumes the press.
     */
    private fun call(holder: BaseViewHolder, view: View, hook: (BaseViewHolder, View, T, Int) -> Any): Boolean {
        val position = holder.adapterPosition
        return position != RecyclerView.NO_POSITION && hook(holder, view, data[position], position) == true
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        providers.get(holder.itemViewType).convert(holder, data[position])

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else providers.get(holder.itemViewType).convertPayloads(holder, data[position], payloads)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) = providers.get(holder.itemViewType).onViewAttached(holder)

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) = providers.get(holder.itemViewType).onViewDetached(holder)
}
