/*
 * RecyclerView adapter for a list of GrideData entries, where view type 0 is a section title and
 * any other type is a device-type row. A device row shows the name, a suffix label chosen from its
 * first link mode, and an icon loaded from a URI string. Clicking a row passes its DeviceTypeBean
 * to the IHandClickCallBack. getItemViewType and onBindViewHolder both read the item's
 * getViewType, so the value must not change between creating and binding the holder, because the
 * cast depends on it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.base.bean.GrideData;
import com.tuya.smart.deviceconfig.base.interfaces.IHandClickCallBack;

import java.util.List;

public class RightHandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GrideData> items;
    private IHandClickCallBack callback;

    public RightHandAdapter(Context context, List<GrideData> items, IHandClickCallBack callback){
        this.context = context;
        this.items = items;
        this.callback = callback;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 gets a title holder. Every other value, not just 1, gets an item holder.
        if (viewType == 0){
            return new RightTitleViewHolder(LayoutInflater.from(context).inflate(AppResources.layout.config_hand_right,null));
        }else{
            return new RightItemViewHolder(LayoutInflater.from(context).inflate(AppResources.layout.config_item_hand_right,null));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final GrideData data = items.get(i);
        if (data.getViewType() == 0){
            String title = data.getTitle();
            ((RightTitleViewHolder)viewHolder).titleView.setText(title);
        }else{
            RightItemViewHolder myViewHolder = (RightItemViewHolder) viewHolder;
            final DeviceTypeBean deviceType = data.getDeviceTypeBean();
            // When the DeviceTypeBean is null, the text and icon are left as they were, and a
            // click still passes null to the callback.
            if (deviceType != null){
                myViewHolder.nameView.setText(deviceType.getName());
                List<Integer> modes = deviceType.getLinkModes();
                // Only the first link mode counts, and a null or empty list gives -1, which gets
                // an empty label. For example, modes [7, 3] show the Bluetooth label.
                int linkMode = (modes == null || modes.size() == 0) ? -1 : modes.get(0);
                if (linkMode == 6){
                    myViewHolder.categoryView.setText("(GPRS)");
                }else if (linkMode == 7){
                    myViewHolder.categoryView.setText("(" + context.getResources().getString(AppResources.string.ty_add_device_config_bluetooth) + ")");
                }else if (linkMode == 3){
                    myViewHolder.categoryView.setText("(" + context.getResources().getString(AppResources.string.zigbee_dev) + ")");
                } else if (linkMode == 5){
                    myViewHolder.categoryView.setText("(NB)");
                } else {
                    // The label is cleared explicitly because holders are recycled; otherwise a
                    // reused row would keep the previous row's suffix.
                    myViewHolder.categoryView.setText("");
                }

                String icon =deviceType.getIcon();
                if (!TextUtils.isEmpty(icon)){
                    Uri uri = Uri.parse(icon);
                    myViewHolder.iconView.setImageURI(uri);
                }else{
                    // An empty URI is set instead of skipping the call, so a recycled row's
                    // earlier image is replaced.
                    myViewHolder.iconView.setImageURI(Uri.parse(""));
                }
            }
            viewHolder.itemView.setContentDescription(context.getString(AppResources.string.auto_test_catalog_mode2_list));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The deviceType captured at bind time is what gets reported, not whatever the
                    // row shows later.
                    callback.onRightItemClick(deviceType);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RightTitleViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;

        public RightTitleViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(AppResources.id.config_type_name_text);
        }
    }

    public class RightItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView iconView;
        private TextView nameView;
        private TextView categoryView;

        public RightItemViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(AppResources.id.config_right_item_img);
            nameView = (TextView) view.findViewById(AppResources.id.config_right_item_tv);
            categoryView = (TextView) view.findViewById(AppResources.id.config_right_item_category);
        }
    }

}
