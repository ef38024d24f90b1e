/*
 * Renders a scene's action list as cards showing an icon, a title and a subtitle. setTasks copies
 * the actions into the adapter's own list, and bindTask picks what to show by executor type:
 * device, IR and group data-point actions, scene-rule actions, delays, and phone push or voice
 * notices. Any other executor is shown blank. Device and group details come from the home SDK's
 * cached data, and linked scenes from SceneCacheManager. BottomSpaceDecoration adds a fixed gap
 * under every card.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SceneTaskAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter's own copy, so changes to the caller's list after setTasks do not reach it.
     */
    private List<SceneTask> tasks2;

    public SceneTaskAdapter(Context context) {
        this.context = context;
        tasks2 = new ArrayList<>();
    }

    public void setTasks(List<SceneTask> tasks) {
        // Because the list is cleared first, null or empty input leaves the adapter empty.
        this.tasks2.clear();
        if (tasks != null && !tasks.isEmpty()) {
            tasks2.addAll(tasks);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every view type gets the same card layout.
        return createTaskViewHolder(viewGroup, i);
    }

    @NonNull
    public SceneTaskAdapter.TaskViewHolder createTaskViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scene_item_recommand, parent, false);
        return new SceneTaskAdapter.TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates TaskViewHolder instances.
        bindTask((SceneTaskAdapter.TaskViewHolder) viewHolder, i);
    }

    public void bindTask(@NonNull SceneTaskAdapter.TaskViewHolder holder, int position) {
        SceneTask task = tasks2.get(position);
        // Reset on every bind because the rule branch removes the background, and a recycled
        // holder would otherwise keep that change.
        holder.background.setBackgroundResource(R.drawable.scene_device_bg);
        if (TextUtils.equals("dpIssue", task.getActionExecutor())
                || TextUtils.equals("irIssue", task.getActionExecutor())
                || TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor())
                || TextUtils.equals("irIssueVii", task.getActionExecutor())) {
            Map<String, Object> extraProperty = task.getExtraProperty();
            // Colour actions show only the colour label; the colour value itself is not written.
            if (extraProperty != null && extraProperty.size() > 0 && extraProperty.containsKey("rgba")) {
                holder.subtitle.setText(context.getResources().getString(R.string.scene_color) + ": ");
            } else {
                Map<String, List<String>> actionDisplayNew = task.getActionDisplayNew();
                if (actionDisplayNew != null && actionDisplayNew.size() > 0) {
                    Iterator<Map.Entry<String, List<String>>> entryIterator = actionDisplayNew.entrySet().iterator();
                    // Each entry with at least two values overwrites the subtitle, so the last
                    // such entry wins. For example, ["Power","On"] gives "Power:On" and
                    // ["Mode",""] gives "Mode".
                    while(entryIterator.hasNext()) {
                        Map.Entry<String, List<String>> entry = entryIterator.next();
                        List<String> actionList = entry.getValue();
                        if (actionList != null && actionList.size() > 1) {
                            if (!TextUtils.isEmpty(actionList.get(1))) {
                                holder.subtitle.setText(actionList.get(0) + ":" + actionList.get(1));
                            } else {
                                holder.subtitle.setText(actionList.get(0));
                            }
                        }
                    }
                    // The subtitle is made visible whenever the map is non-empty, whether or not
                    // an entry set its text.
                    holder.subtitle.setVisibility(View.VISIBLE);
                } else {
                    holder.subtitle.setVisibility(View.GONE);
                }
            }
            if (TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor())) {
                // Group entity ids must be numeric text, or parseLong throws
                // NumberFormatException.
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(task.getEntityId()));
                if (groupBean != null) {
                    if (!TextUtils.isEmpty(groupBean.getIconUrl())) {
                        holder.icon.setImageURI(Uri.parse(groupBean.getIconUrl()));
                    } else {
                        holder.icon.setImageResource(R.drawable.scene_control_device_big);
                    }

                    if (!TextUtils.isEmpty(groupBean.getName())) {
                        holder.title.setText(context.getResources().getString(R.string.group_item_flag) + ":" + groupBean.getName());
                    }

                    // When the group has no name or icon of its own, its first device supplies the
                    // title and icon. An empty device list leaves the default drawable in place.
                    List<DeviceBean> deviceBeans = groupBean.getDeviceBeans();
                    if (deviceBeans != null && deviceBeans.size() > 0) {
                        DeviceBean deviceBean = deviceBeans.get(0);
                        if (TextUtils.isEmpty(groupBean.getIconUrl())) {
                            holder.icon.setImageURI(Uri.parse(deviceBean.getIconUrl()));
                        }

                        if (TextUtils.isEmpty(groupBean.getName())) {
                            holder.title.setText(deviceBean.getName());
                        }
                    }
                }
            } else {
                // Icon and title are set only when the device is found in the cache.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if (deviceBean != null) {
                    holder.icon.setImageURI(Uri.parse(deviceBean.getIconUrl()));
                    holder.title.setText(deviceBean.getName());
                }
            }
        } else if (!TextUtils.isEmpty(task.getActionExecutor()) && task.getActionExecutor().startsWith("rule")) {
            // A cached scene uses its background image as the icon, with the card background
            // removed. Otherwise the task's own icon and name are shown.
            SmartSceneBean smartSceneBean = SceneCacheManager.getInstance().getScene(task.getEntityId());
            if (smartSceneBean != null) {
                holder.background.setBackground(null);
                holder.icon.setImageURI(Uri.parse(smartSceneBean.getBackground()));
                holder.title.setText(smartSceneBean.getName());
            } else {
                if (!TextUtils.isEmpty(task.getDevIcon())) {
                    holder.icon.setImageURI(Uri.parse(task.getDevIcon()));
                }

                holder.title.setText(task.getEntityName());
            }

            // The subtitle pairs the kind of target with the operation: run a scene, enable an
            // automation, or disable one.
            if (TextUtils.equals(task.getActionExecutor(), "ruleTrigger")) {
                holder.subtitle.setText(context.getString(R.string.ty_scene) + ":" + context.getString(R.string.ty_exe));
            } else if (TextUtils.equals(task.getActionExecutor(), "ruleEnable")) {
                holder.subtitle.setText(context.getString(R.string.ty_automatic) + ":" + context.getString(R.string.ty_touch));
            } else if (TextUtils.equals(task.getActionExecutor(), "ruleDisable")) {
                holder.subtitle.setText(context.getString(R.string.ty_automatic) + ":" + context.getString(R.string.ty_disable));
            }
        } else if (!TextUtils.equals("appPushTrigger", task.getActionExecutor()) && !TextUtils.equals("mobileVoiceSend", task.getActionExecutor())) {
            if (TextUtils.equals("delay", task.getActionExecutor())) {
                holder.icon.setImageResource(R.drawable.scene_delay_big);
                holder.icon.setScaleType(ImageView.ScaleType.CENTER);
                holder.title.setText(context.getString(R.string.scene_delay));
                Map<String, Object> property = task.getExecutorProperty();
                if (property != null) {
                    String minutes = (String)property.get("minutes");
                    String seconds = (String)property.get("seconds");
                    StringBuilder builder = new StringBuilder();
                    // Zero or missing parts are skipped. For example, minutes "2" and seconds "0"
                    // give "2" plus the minute unit, and both zero give an empty subtitle.
                    if (!TextUtils.isEmpty(minutes) && !TextUtils.equals(minutes, "0")) {
                        builder.append(minutes);
                        builder.append(context.getString(R.string.scene_time_unit_minute));
                    }

                    if (!TextUtils.isEmpty(seconds) && !TextUtils.equals(seconds, "0")) {
                        builder.append(seconds);
                        builder.append(context.getString(R.string.scene_time_unit_second));
                    }

                    holder.subtitle.setText(builder);
                }
            } else {
                // Unknown executors are cleared rather than left showing a recycled card's
                // content.
                holder.icon.setImageURI("");
                holder.title.setText("");
                holder.subtitle.setText("");
            }
        } else {
            // Push and voice notices both use the push icon, centred.
            holder.icon.setImageResource(R.drawable.scene_push_big);
            holder.icon.setScaleType(ImageView.ScaleType.CENTER);
            if (TextUtils.equals(task.getActionExecutor(), "appPushTrigger")) {
                holder.title.setText(context.getString(R.string.scene_push_message_phone));
                holder.subtitle.setText(context.getString(R.string.scene_push_message_open));
            } else if (TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend")) {
                if (task.getActionDisplayNew() != null && !task.getActionDisplayNew().isEmpty()) {
                    // The subtitle is the first value under "voice_package_has_expired" when
                    // present; otherwise it is the default open-message text.
                    List<String> sms = task.getActionDisplayNew().get("voice_package_has_expired");
                    if (sms != null && sms.size() > 0) {
                        String noticeMessage = sms.get(0);
                        holder.subtitle.setText(noticeMessage);
                    } else {
                        holder.subtitle.setText(context.getString(R.string.scene_push_message_open));
                    }
                } else {
                    holder.subtitle.setText(context.getString(R.string.scene_push_message_open));
                }

                holder.title.setText(context.getString(R.string.scene_phone_notice));
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.tasks2.size();
    }

    /**
     * Sets every item's bottom offset to spacing, in pixels, and leaves the other sides as the
     * base class sets them.
     */
    public static class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        Context context;
        private int spacing;

        public BottomSpaceDecoration(Context context, int spacing) {
            this.context = context;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = this.spacing;
        }
    }

    /**
     * Caches the card's views. background is private, but the enclosing adapter can still reach it
     * because this is a nested class.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView icon;
        public TextView title;
        public TextView subtitle;
        private RelativeLayout background;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = (SimpleDraweeView)itemView.findViewById(R.id.sdv_device);
            this.title = (TextView)itemView.findViewById(R.id.tv_title);
            this.subtitle = (TextView)itemView.findViewById(R.id.tv_subtitle);
            this.background = (RelativeLayout)itemView.findViewById(R.id.rl_sdv_back);
        }
    }
}
