/*
 * Binds a RecyclerView of service entries, each with a title, an icon and a discount badge, and
 * forwards row clicks to a listener of MoreServiceAdapter's click type. There is only one row
 * kind: the view type is ignored, every holder is a ServiceViewHolder, and onBindViewHolder casts
 * back to it. Binding reads the services list by position, so the list and the adapter's
 * notifications must stay in step.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.personal.base.adapter.MoreServiceAdapter;
import com.tuya.smart.personal.base.bean.SingleServiceBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter {

    List<SingleServiceBean> services = new ArrayList<>();


    private MoreServiceAdapter.OnItemClickListener itemListener;

    /**
     * This replaces the list reference without notifying, so the caller has to notify the adapter
     * afterwards.
     */
    public void setServices(List<SingleServiceBean> list) {
        this.services = list;
    }

    /**
     * The listener is read at each bind, so rows bound before it is set keep whatever listener
     * they captured.
     */
    public void setItemClickListener(MoreServiceAdapter.OnItemClickListener l) {
        this.itemListener = l;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createServiceViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerViewHolder, int position) {
        bindServiceViewHolder((ServiceViewHolder) recyclerViewHolder, position);
    }


    @NonNull
    public ServiceViewHolder createServiceViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return ServiceViewHolder.inflate2(viewGroup);
    }

    public void bindServiceViewHolder(@NonNull ServiceViewHolder holder, int position) {
        holder.bind(position, services.get(position), this.itemListener);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    static class ServiceViewHolder extends RecyclerView.ViewHolder{

        TextView nameView;
        SimpleDraweeView iconView;
        TextView discountView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            iconView = itemView.findViewById(R.id.iv_icon);
            discountView = itemView.findViewById(R.id.tv_discounts);
        }

        void bind(final int position, final SingleServiceBean service, final MoreServiceAdapter.OnItemClickListener listener){
            nameView.setText(service.getTitle());

            // The icon string takes one of three paths. A null icon clears the image with resource
            // 0. Any string containing http is loaded as an image URI. Anything else is looked up
            // as a drawable name; for example, ic_cloud resolves to that drawable's resource id.
            if (service.getIcon() == null) {
                iconView.setImageResource(0);
            } else if (service.getIcon().contains("http")) {
                iconView.setImageURI(service.getIcon());
            } else {
                iconView.setImageResource(getIconResId(itemView.getContext(),service.getIcon()));
            }

            if(service.isDiscounts()){
                discountView.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE keeps the badge's space, so rows lay out the same
                // with or without a discount.
                discountView.setVisibility(View.INVISIBLE);
            }


            // The position and the service are captured at bind time. The listener is null-checked
            // on each click, so a row works when no listener was set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(position,service);
                    }
                }
            });
        }

        static ServiceViewHolder inflate2(ViewGroup p) {
            return new ServiceViewHolder(LayoutInflater.from(
                    p.getContext()).inflate(R.layout.personal_recycler_item_one_service, p, false));
        }

        int getIconResId(Context context,String resourceName) {
            // getIdentifier returns 0 when no drawable has that name, and setImageResource then
            // shows no image.
            return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
        }
    }
}
