/*
 * Lists the users this account has shared devices with, using a SharedSentPresenter for data and
 * switching between the list and an empty-state view. onCreateView inflates the layout and wires
 * views, adapter and refresh listeners. The presenter is created later, in onActivityCreated, and
 * each onResume posts a refresh that shows the spinner and asks the presenter to load users. The
 * presenter answers through showSharedUsers and hideRefreshing. The click handlers index
 * sharedUsers by list position, so that list must stay in the same order as the adapter's rows.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.sharedevice.view.ISharedSentView;
import com.tuya.smart.uispecs.component.SimpleSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * Fragment that lists the users the current account has shared devices with.
 *
 */
public class SharedSentFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, ISharedSentView {

    public ListView listView;
    private SharedUserAdapter sharedUsersAdapter;
    /**
     * Swipe-to-refresh container around listView; refreshData, hideRefreshing and onRefresh all go
     * through it.
     */
    public SimpleSwipeRefreshLayout adapterDummy;
    private SharedSentPresenter presenter;
    private ArrayList<SharedUserInfoBean> sharedUsers;
    private View noSharedView;
    View hasSharedView;
    private View rootView;

    public static Fragment newInstance() {
        return new SharedSentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initToolbar(rootView);
        // Order matters: sharedUsers must exist before initAdapter hands it to the adapter.
        // initViews must also find listView and adapterDummy before initAdapter and initListeners
        // use them.
        initList();
        initTitle();
        initViews();
        initAdapter();
        initListeners();
        return rootView;
    }

    protected int getLayoutId() {
        return ShareDeviceR.layout.sharedevice_fragment_shared_sent;
    }

    private void initList() {
        sharedUsers = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built after the view exists. onResume runs later in the lifecycle, so the presenter is
        // non-null when the posted refresh first calls it.
        initPresenter();
    }

    private void initListeners() {
        adapterDummy.setOnRefreshListener(this);
        adapterDummy.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_light, android.R.color.holo_orange_light);

    }

    private void initAdapter() {
        sharedUsersAdapter = new SharedUserAdapter(getActivity());
        sharedUsersAdapter.setData(sharedUsers);
        listView.setAdapter(sharedUsersAdapter);
    }

    private void initPresenter() {
        presenter = new SharedSentPresenter(getActivity(), this);
    }

    private void initViews() {
        adapterDummy = (SimpleSwipeRefreshLayout) rootView.findViewById(ShareDeviceR.id.swipe_container);
        listView = (ListView) rootView.findViewById(ShareDeviceR.id.list);
        hasSharedView = rootView.findViewById(ShareDeviceR.id.has_shared);
        // addClickListener is a field set at construction, so it is ready here even though it is
        // declared further down.
        addButton = rootView.findViewById(ShareDeviceR.id.add_button);
        addButton.setOnClickListener(addClickListener);

        adapterDummy.setViewGroup(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into sharedUsers.
                presenter.onUserClick(sharedUsers.get(position));
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onUserLongClick(sharedUsers.get(position));
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });

        noSharedView = rootView.findViewById(ShareDeviceR.id.no_shared);
    }

    protected void onAddClick() {
        presenter.onAddClick();
    }

    View addButton;
    private final View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onAddClick();
        }
    };


    private void initTitle() {
        setTitle(getString(ShareDeviceR.string.my_smart_home));
    }

    @Override
    public void onPause() {
        super.onPause();
        L.d("SharedSentFragment", "onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        L.d("SharedSentFragment", "onStop()");
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including when the user returns from screens the presenter
        // opened.
        refreshData();
        super.onResume();
    }

    public void refreshData() {
        // Queues the work on the UI thread through the view, then turns the spinner on and
        // requests the load; the null check guards the field when the runnable runs.
        adapterDummy.post(new Runnable() {
            @Override
            public void run() {
                if (adapterDummy != null) {
                    adapterDummy.setRefreshing(true);
                    presenter.loadSharedUsers();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // A pull gesture already shows the spinner on its own, so only the load is requested.
        presenter.loadSharedUsers();
    }

    @Override
    public void hideRefreshing() {
        adapterDummy.setRefreshing(false);
    }

    @Override
    public void showSharedUsers(ArrayList<SharedUserInfoBean> sharedList) {
        // Refills the list that the click handlers read. An empty sharedList leaves it empty, and
        // updateEmptyState then shows the no-shared view.
        sharedUsers.clear();
        sharedUsers.addAll(sharedList);
        sharedUsersAdapter.setData(sharedUsers);
        sharedUsersAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void updateEmptyState() {
        // Decides by the adapter's count: for example, 0 rows hides has_shared and shows
        // no_shared.
        if (sharedUsersAdapter.getCount() > 0) {
            ViewUtil.show(hasSharedView);
            ViewUtil.hide(noSharedView);
        } else {
            ViewUtil.hide(hasSharedView);
            ViewUtil.show(noSharedView);
        }
        ScreenUtils.updateListView(listView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the fragment itself is torn down.
        presenter.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "SharedSentFragment";
    }

}
