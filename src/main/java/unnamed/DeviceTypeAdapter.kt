/*
 * Binds a fixed list of DeviceTypeBean to RecyclerView rows built from the config help item
 * layout, each row showing the type's icon and name. onCreateViewHolder and onBindViewHolder
 * delegate to createItem and bindItem. Row taps are reported through clickListener with the row's
 * position.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean

class DeviceTypeAdapter(private val mDataSource: List<DeviceTypeBean>) : RecyclerView.Adapter<DeviceTypeAdapter.DeviceTypeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceTypeViewHolder {
        return createItem(parent, viewType)
    }

    override fun onBindViewHolder(holder: DeviceTypeViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return mDataSource.size
    }

    open fun createItem(parent: ViewGroup, viewType: Int) : DeviceTypeViewHolder {
        // Passing false for attachToRoot lets the RecyclerView add the row itself.
        val view = LayoutInflater.from(parent.context).inflate(AppResources.LayoutIds.config_item_device_config_help, parent, false)
        return DeviceTypeViewHolder(view)
    }

    open fun bindItem(holder: DeviceTypeViewHolder, position: Int) {
        val item = mDataSource.get(position)
        // The ?. calls skip a view the layout lacks instead of throwing.
        holder.itemView.findViewById<SimpleDraweeView>(AppResources.id.ivIcon)?.setImageURI(item.icon)
        holder.itemView.findViewById<TextView>(AppResources.id.tvDesc)?.text = item.name
        // The position is captured when the row is bound, but clickListener is read on each tap,
        // so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener {
            clickListener?.invoke(position)
        }
    }

    /**
     * While this is null, row taps do nothing.
     */
    var clickListener: ((Int) -> Unit)? = null

    class DeviceTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
