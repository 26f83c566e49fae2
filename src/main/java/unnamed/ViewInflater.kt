package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

object ViewInflater {
    fun inflate(parent: ViewGroup, layoutResId: Int) = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
}
