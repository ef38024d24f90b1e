/*
 * Feeds a reorderable list of scenes into a swipe-menu recycler view, one row per scene showing
 * its name. Touching a row's sort handle passes that row's holder to the recycler view given to
 * the constructor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SceneSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held so each row's touch listener can reach it.
     */
    private SwipeMenuRecyclerView recyclerView;
    private LayoutInflater inflater;
    private List<SmartSceneBean> scenes;

    public SceneSortAdapter(Context context, SwipeMenuRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        inflater = LayoutInflater.from(context);
        scenes = new ArrayList<>();
    }

    public void setScenes(List<SmartSceneBean> scenes) {
        // Keeps the caller's list itself, not a copy, so later changes to it show on the next
        // rebind.
        this.scenes = scenes;
        notifyDataSetChanged();
    }

    public SmartSceneBean getScene(int pos) {
        // Returns null for positions at or past the end. A negative position still throws.
        if (scenes.size() > pos) {
            return scenes.get(pos);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SortViewHolder(inflater.inflate(R.layout.scene_recycle_item_sort, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ((SortViewHolder)holder).bindScene(scenes.get(pos));
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    /**
     * Declared inner, not static, so each holder can use the adapter's recyclerView.
     */
    public class SortViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        private TextView nameView;
        private ImageView sortButton;

        @SuppressLint({"ClickableViewAccessibility"})
        public SortViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.scene_name);
            sortButton = (ImageView) view.findViewById(R.id.sort_btn);
            sortButton.setOnTouchListener(this);
        }

        public void bindScene(SmartSceneBean scene) {
            nameView.setText(scene.getName());
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Action 0 is MotionEvent.ACTION_DOWN, so only the first touch on the handle is passed
            // on.
            if (motionEvent.getAction() == 0) {
                // 按下事件，拖动
                recyclerView.a(this);
            }
            // 让事件继续传递
            return false;
        }
    }
}
