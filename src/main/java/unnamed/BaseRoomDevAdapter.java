/*
 * Builds one pager page per room from the rooms and items set on it. setRooms replaces the rooms
 * and drops the cached pages. setItems stores the items and the style, and refreshPages rebinds
 * the pages already built. getView builds a RoomPage for a position and stores it in pages at that
 * index. RoomPage.bind filters the items through itemsOf and hands them to its own ItemAdapter.
 * getItemPosition returns POSITION_NONE, so on a data change the ViewPager treats every page as
 * gone and asks getView for it again.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.bean.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab's pages, one per room: each shows the room's devices as a list or a grid, or an empty view
 * when the room has none. The first room (id 0) holds every device of the home.
 */
public class BaseRoomDevAdapter extends BasePagerAdapter {

    /**
     * Column count of the grid layout, used when the style is GRID.
     */
    private static final int GRID_COLUMNS = 2;

    private final Activity activity;
    private final List<RoomUIBean> rooms = new ArrayList<>();
    private final List<HomeItemUIBean> items = new ArrayList<>();
    /**
     * Pages built so far, indexed by pager position. Slots for positions not built yet hold null,
     * which is why refreshPages and isListTop check for null.
     */
    private final List<RoomPage> pages = new ArrayList<>();
    /**
     * Style handed to each page on bind; it stays GRID until setItems supplies another.
     */
    private Style style = Style.GRID;
    private DevListCallback callback;
    /**
     * Added to a page's RecyclerView only when that page is built, so setting it later leaves
     * pages already built without it.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public BaseRoomDevAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(DevListCallback callback) {
        this.callback = callback;
    }

    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /** Takes the rooms; true when they differ from those shown, and the pages must be made anew. */
    public boolean setRooms(List<RoomUIBean> roomUIBeans) {
        // List equality compares the same rooms in the same order by each RoomUIBean's equals; an
        // equal list leaves the pages untouched and returns false.
        if (rooms.equals(roomUIBeans)) {
            return false;
        }
        rooms.clear();
        rooms.addAll(roomUIBeans);
        // Cached pages belong to the old rooms, so they are dropped here and getView builds new
        // ones.
        pages.clear();
        return true;
    }

    /**
     * Only stores the data; pages show it after refreshPages, or when getView builds them.
     */
    public void setItems(List<HomeItemUIBean> datas, Style style) {
        items.clear();
        items.addAll(datas);
        this.style = style;
    }

    /** Shows the items and the style on the pages already made. */
    public void refreshPages() {
        for (RoomPage page : pages) {
            if (page != null) {
                page.bind();
            }
        }
    }

    public void clear() {
        rooms.clear();
        items.clear();
        pages.clear();
    }

    public void release() {
        clear();
        callback = null;
    }

    /** Whether the page's list is scrolled to its top. */
    public boolean isListTop(int position) {
        // A position whose page is not built yet counts as being at the top.
        RoomPage page = position < pages.size() ? pages.get(position) : null;
        // canScrollVertically(-1) is false when the list cannot scroll further up, that is, when
        // it sits at its top.
        return page == null || !page.recyclerView.canScrollVertically(-1);
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rooms.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    protected View getView(ViewGroup container, int position) {
        // Pads pages with nulls so that set(position) works past the end. For example, position 3
        // with two pages adds nulls at indexes 2 and 3.
        while (pages.size() <= position) {
            pages.add(null);
        }
        // A fresh page replaces any earlier page at that position.
        RoomPage page = new RoomPage(container, rooms.get(position).getRoomId());
        pages.set(position, page);
        page.bind();
        return page.rootView;
    }

    private List<HomeItemUIBean> itemsOf(long roomId) {
        List<HomeItemUIBean> result = new ArrayList<>();
        for (HomeItemUIBean item : items) {
            // Room id 0 takes every item, whatever that item's room id is.
            if (roomId == 0 || item.getRoomId() == roomId) {
                result.add(item);
            }
        }
        return result;
    }

    private class RoomPage {
        final long roomId;
        final View rootView;
        final RecyclerView recyclerView;
        final View emptyView;
        final ItemAdapter adapter = new ItemAdapter();

        RoomPage(ViewGroup container, long roomId) {
            this.roomId = roomId;
            rootView = LayoutInflater.from(activity).inflate(R.layout.homepage_classic_room_page, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_room_devices);
            emptyView = rootView.findViewById(R.id.tv_room_empty);
            recyclerView.setAdapter(adapter);
            if (scrollListener != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }

        /**
         * A new layout manager is set on each bind, so a change of style takes effect on pages
         * already built.
         */
        void bind() {
            adapter.items = itemsOf(roomId);
            adapter.style = style;
            recyclerView.setLayoutManager(style == Style.GRID
                    ? new GridLayoutManager(activity, GRID_COLUMNS) : new LinearLayoutManager(activity));
            adapter.notifyDataSetChanged();
            // Exactly one of the empty view and the list is visible.
            emptyView.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(adapter.items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        List<HomeItemUIBean> items = new ArrayList<>();
        Style style = Style.GRID;

        @Override
        public int getItemViewType(int position) {
            // The style's ordinal serves as the view type, so after a style change the
            // RecyclerView inflates holders from the other layout instead of reusing the old ones.
            return style.ordinal();
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == Style.GRID.ordinal()
                    ? R.layout.homepage_classic_item_dev_grid : R.layout.homepage_classic_item_dev_list;
            return new ItemHolder(LayoutInflater.from(activity).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final HomeItemUIBean item = items.get(position);
            // The listener is set on every bind because holders are reused for other items.
            // callback is read at click time, so after release() clicks no longer reach it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onDeviceClick(item);
                    }
                }
            });
            holder.name.setText(item.getName());
            holder.status.setText(statusOf(item));
            holder.icon.setImageURI(item.getIconUrl());
            // Offline devices are drawn at half opacity.
            holder.itemView.setAlpha(item.isOnline() ? 1f : 0.5f);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Offline takes priority over the switch state. A null getSwitchOn gives the plain online
     * text.
     */
    private int statusOf(HomeItemUIBean item) {
        if (!item.isOnline()) {
            return R.string.homepage_dev_offline;
        }
        if (item.getSwitchOn() != null) {
            return item.getSwitchOn() ? R.string.homepage_dev_on : R.string.homepage_dev_off;
        }
        return R.string.homepage_dev_online;
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView name;
        final TextView status;

        ItemHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.iv_dev_icon);
            name = (TextView) itemView.findViewById(R.id.tv_dev_name);
            status = (TextView) itemView.findViewById(R.id.tv_dev_status);
        }
    }
}
