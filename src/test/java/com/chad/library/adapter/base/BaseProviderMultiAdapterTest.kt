/*
 * Robolectric tests that lay out a commodity row and an order row, each served by its own
 * provider. They check that binding, clicks, payloads and attaching reach that provider, using the
 * shared calls list.
 */
package com.chad.library.adapter.base

import android.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branevan.game.business.test.CommodityInfo
import com.branevan.game.business.test.OrderInfo
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseProviderMultiAdapterTest {
    /**
     * Both Provider instances append here, since Provider is an inner class.
     */
    val calls = mutableListOf<String>()

    inner class Provider(val layout: Int) : BaseItemProvider<Any>() {
        // The layout id doubles as the view type, so the adapter finds a provider by the same
        // number that getItemType returns.
        override fun getItemViewType() = layout
        override fun getLayoutId() = layout
        override fun convert(helper: BaseViewHolder, item: Any) { text(helper.itemView).text = "$item" }
        override fun convertPayloads(helper: BaseViewHolder, item: Any, payloads: List<Any?>) { calls += "$payloads" }
        override fun onViewAttached(holder: BaseViewHolder) { calls += "attached" }
        override fun onClick(helper: BaseViewHolder, view: View, data: Any, position: Int) { calls += "$position $data" }
        override fun onChildClick(helper: BaseViewHolder, view: View, data: Any, position: Int) { calls += "child $position" }
        override fun onChildLongClick(helper: BaseViewHolder, view: View, data: Any, position: Int) = true
    }

    val orderProvider = Provider(R.layout.simple_list_item_2)
    val commodity = CommodityInfo("c1", "Gold", "", "", 1, 1, 1f, 1, 0, 0, "")
    val order = OrderInfo("", "", "c1", "Gold", 2, "", "o1", 1f, 1f, "", "paid")
    val adapter = object : BaseProviderMultiAdapter<Any>(listOf(commodity, order)) {
        // The order row uses orderProvider's type, and any other item gets the simple_list_item_1
        // provider.
        override fun getItemType(data: List<Any>, position: Int) =
            if (data[position] == order) orderProvider.layout else R.layout.simple_list_item_1
    }
    val list = RecyclerView(RuntimeEnvironment.getApplication())

    init {
        // These ids are registered before layOut creates the holders, because child listeners are
        // attached only in onCreateViewHolder.
        orderProvider.addClickViewIds(R.id.text2)
        orderProvider.addLongClickViewIds(R.id.text2)
        adapter.addItemProvider(Provider(R.layout.simple_list_item_1))
        adapter.addItemProvider(orderProvider)
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        layOut()
    }

    /**
     * Measuring and laying out in a 480 by 800 frame makes the adapter create, bind and attach
     * both rows.
     */
    fun layOut() = list.run { measure(0, 0); layout(0, 0, 480, 800) }

    fun text(view: View) = view.findViewById<TextView>(R.id.text1)!!

    @Test
    fun eachRowShowsWhatItsProviderBound() {
        assertEquals(listOf("$commodity", "$order"), (0..1).map { "${text(list.getChildAt(it)).text}" })
        assertSame(adapter, orderProvider.getAdapter())
        assertSame(list.context, orderProvider.context)
    }

    @Test
    fun clicksPayloadsAndAttachingReachTheProvider() {
        list.getChildAt(0).performClick()
        val child = list.getChildAt(1).findViewById<View>(R.id.text2)!!
        child.performClick()
        assertTrue(child.performLongClick())
        // A non-empty payload routes the rebind to convertPayloads, which records [paid].
        adapter.notifyItemChanged(1, "paid")
        layOut()
        adapter.notifyDataSetChanged()
        // After notifyDataSetChanged with no layout pass, the holder has no adapter position, so
        // call drops this click.
        list.getChildAt(0).performClick()
        // Both attaches come from the layout in init, and the long click adds nothing because
        // onChildLongClick only returns true.
        assertEquals(listOf("attached", "attached", "0 $commodity", "child 1", "[paid]"), calls)
    }
}
