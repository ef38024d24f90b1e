/*
 * Shows one group of SceneCacheManager's scenes in a RecyclerView of plain TextView rows, the
 * group chosen by the "type" argument. Taps go to the presenter of the parent HouseSceneFragment,
 * which runs a manual scene or switches an automation. Reloads also go through that presenter.
 * This page redraws only when refreshList or updateState reads the cache again.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the Smart tab: the home's tap-to-run scenes (type 0, a tap runs one) or its automations
 * (type 1, a tap switches one on or off), from SceneCacheManager.
 */
public class SceneTabFragment extends Fragment {
    /**
     * A copy of the cache's group; rows read this list, so cache changes show only after
     * refreshList.
     */
    private final List<SmartSceneBean> scenes = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created here, so it is null until the view exists.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                // These padding values are pixels, not dp.
                item.setPadding(48, 36, 48, 36);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final SmartSceneBean scene = scenes.get(position);
                ((TextView) holder.itemView).setText(isAuto() ? scene.getName() + (scene.isEnabled() ? " (on)" : " (off)") : scene.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The parent is cast without a check, so this page must sit inside a
                        // HouseSceneFragment.
                        SceneListPresenter presenter = ((HouseSceneFragment) getParentFragment()).presenter;
                        if (isAuto()) {
                            presenter.toggleSceneEnabled(scene);
                        } else {
                            presenter.handleSceneStatus(scene, false);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return scenes.size();
            }
        };
        list.setAdapter(adapter);
        refreshList();
        return list;
    }

    private boolean isAuto() {
        // A missing arguments Bundle, or a missing "type" (read as 0), shows the manual scenes.
        return getArguments() != null && getArguments().getInt("type") == 1;
    }

    /** Reads the scenes of this page from the cache again. */
    public void refreshList() {
        scenes.clear();
        scenes.addAll(isAuto() ? SceneCacheManager.getInstance().getAutoScenes() : SceneCacheManager.getInstance().getManualScenes());
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        // Guards calls made before onCreateView has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The whole list comes in one load, so there is never more to load. */
    public boolean canLoadMore() {
        return false;
    }

    /**
     * Asks the parent for a full reload, since there are no further pages to fetch.
     */
    public void loadMore() {
        requestData();
    }

    public void updateState(boolean changed) {
        // changed is not used; the list is read from the cache again either way.
        refreshList();
    }

    public void requestData() {
        // Does nothing when the parent is not a HouseSceneFragment.
        if (getParentFragment() instanceof HouseSceneFragment) {
            ((HouseSceneFragment) getParentFragment()).presenter.refreshScenes();
        }
    }
}
