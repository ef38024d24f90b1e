/*
 * Shows one paged list of messages, chosen by a message type and an optional source id from the
 * fragment arguments, and keeps it in step with a MessageModel through LiveData. onCreateView
 * subscribes to the model, then binds the views, then builds the list. The first load starts once
 * the view exists and the page is visible to the user. Swipe-to-refresh, scroll-triggered paging
 * and an edit mode for deleting selected rows all call the model, and their outcomes return
 * through its refresh, load-more, edit-mode, delete and loading streams. Pages also exchange
 * events on the SDK event bus: a type 4 page posts a delete or a sync event for its source when
 * its view goes, and type 1 pages react to them.
 */
package unnamed;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.personal.base.adapter.message.MessageListAdapter;
import com.tuya.smart.personal.base.bean.MediaType;
import com.tuya.smart.personal.base.bean.MessageStatusBean;
import com.tuya.smart.personal.base.bean.result.NetworkState;
import com.tuya.smart.personal.base.lifecycle.model.MessageModel;
import com.tuya.smart.sdk.TuyaSdk;

import java.lang.ref.WeakReference;
import java.util.List;

public class MessageFragment  extends Fragment {
    private MessageModel viewModel;

    //var
    public int msgType = 0;
    /**
     * This is the source id from the arguments, null when the one-argument factory was used. It
     * goes with every load, delete and event.
     */
    public String sourceId;
    /**
     * listLoaded turns true at the first refresh result. sendDeleteOnDestroy is only read in this
     * class, so it has to be set from outside before the view is destroyed. onDestroyView uses
     * both flags to choose which event, if any, to post.
     */
    public boolean listLoaded = false, sendDeleteOnDestroy = false;
    /**
     * This handler is created in the constructor and passed to the list adapter. It runs the
     * delayed steps after a delete, and onDetach clears it and sets it to null.
     */
    public Handler uiHandler;
    private LoadMoreListener loadMoreListener;
    //view
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private MessageListAdapter adapter;
    private View editBar;
    private Button cancelButton, deleteButton;
    private TextView emptyView;
    private RelativeLayout deleteBar;

    /**
     * This flag makes the first load run only once per fragment, whether it is triggered by
     * visibility or by onStart. Later reloads come from a refresh or a delete.
     */
    public boolean dataRequested = false;

    /**
     * This is set at the end of onCreateView, so that a setUserVisibleHint call made before the
     * view exists does not load into a list that has not been built.
     */
    public boolean viewCreated = false;

    public MessageFragment() {
        uiHandler = new Handler();
    }

    /**
     * The type goes into the argument Bundle so a recreated fragment gets the same arguments;
     * onAttach reads them back.
     */
    public static MessageFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type_msg", type);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This adds a source id, which scopes loads, deletes and bus events to one source.
     */
    public static MessageFragment newInstance(int type, String id) {

        Bundle args = new Bundle();
        args.putInt("type_msg", type);
        args.putString("type_msg_src_id", id);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arg = getArguments();
        // getArguments returns null when neither factory built the fragment. Registering on the
        // bus here is paired with unregistering in onDetach.
        msgType = arg.getInt("type_msg");
        sourceId = arg.getString("type_msg_src_id",null);
        TuyaSdk.getEventBus().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.personal_fragment_message,container,false);
        // Subscribing before the views are bound works because LiveData delivers nothing until
        // this fragment is started, and by then bindViews and setupList have run.
        observeViewModel();
        bindViews(v);
        setupList();
        viewCreated = true;
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three conditions are needed. A ViewPager page can become visible before its view is
        // built, and onStart covers that case once the view exists.
        if(!dataRequested && viewCreated && isVisibleToUser) {
            loadData();
            dataRequested = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(!dataRequested && getUserVisibleHint()){
            loadData();
            dataRequested = true;
        }
    }

    private void loadData(){
        viewModel.loadMessages(msgType,sourceId);
    }

    private void setupList(){
        adapter = new MessageListAdapter(uiHandler);
        adapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(View view, int position, MessageStatusBean data) {
                // The three click callbacks forward the activity and the tapped data to the model,
                // which decides what to open.
                viewModel.onMessageClick(getActivity(), data);

            }

            @Override
            public void onItemLongClick(View view, int position, MessageStatusBean data) {
                viewModel.onMessageLongClick(getActivity(), data);
            }

            @Override
            public void onMediaClick(View image,MediaType type, int position, String data) {
                viewModel.onMediaClick(getActivity(),data,type);
            }

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any scroll state change turns the adapter's item animations off.
                adapter.itemAnimationEnabled = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The paging offset is the number of rows already held. For example, 20 loaded rows
        // request the next page from offset 20. The listener receives only a weak reference to the
        // activity.
        loadMoreListener = new LoadMoreListener(new WeakReference<>(getActivity())) {
            @Override
            public void onLoadMore() {
                viewModel.loadMoreMessages(msgType,sourceId,adapter.getData().size());
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reuses the first-page load, and its result replaces the list
                // through the refresh observer.
                loadData();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_light, android.R.color.holo_orange_light);
    }

    /**
     * The delete entry bar is hidden too, since there is nothing to select.
     */
    public void showEmptyState(){
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        deleteBar.setVisibility(View.GONE);
    }

    private void observeViewModel(){
        viewModel = ViewModelProviders.of(this).get(MessageModel.class);
        // These observers are owned by the fragment, whose lifecycle outlives its view, so
        // onCreateView can run again while the old observers are still attached. Removing them
        // first keeps one observer per stream and drops any that refer to old views.
        viewModel.refreshResult.data.removeObservers(this);
        viewModel.refreshResult.networkState.removeObservers(this);
        viewModel.loadMoreResult.data.removeObservers(this);
        viewModel.loadMoreResult.networkState.removeObservers(this);
        viewModel.editMode.removeObservers(this);
        viewModel.deleteResult.data.removeObservers(this);
        viewModel.deleteResult.networkState.removeObservers(this);
        viewModel.showLoading.removeObservers(this);
        viewModel.refreshResult.data.observe(this, new Observer<List<MessageStatusBean>>() {
            @Override
            public void onChanged(@Nullable List<MessageStatusBean> messageStatusBeans) {
                // A null or empty result switches to the empty state, and the result is still
                // handed to the adapter either way.
                if(messageStatusBeans != null && messageStatusBeans.size() > 0){
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    deleteBar.setVisibility(View.VISIBLE);
                }else{
                    showEmptyState();
                }
                adapter.setData(messageStatusBeans);
                adapter.notifyDataSetChanged();
                listLoaded = true;
                // A fresh first page turns paging back on after an empty load-more result has
                // turned it off.
                loadMoreListener.setLoadMoreEnabled(true);
            }
        });

        viewModel.refreshResult.networkState.observe(this, new Observer<NetworkState>() {
            @Override
            public void onChanged(@Nullable NetworkState networkState) {
                if(networkState != null){
                    switch (networkState.status){
                        case LOADING:
                            refreshLayout.setRefreshing(true);
                            break;
                        // A failed refresh shows the empty state even when the adapter still holds
                        // rows from an earlier load.
                        case FAILED:
                            refreshLayout.setRefreshing(false);
                            // getContext returns null once the fragment is detached, so the toast
                            // is skipped then.
                            if(getContext() != null){
                                ToastUtil2.showToast(getContext(),networkState.msg);
                            }
                            showEmptyState();
                            break;
                        case SUCCESS:
                            refreshLayout.setRefreshing(false);
                            break;
                    }
                }
            }
        });

        viewModel.loadMoreResult.data.observe(this, new Observer<List<MessageStatusBean>>() {
            @Override
            public void onChanged(@Nullable List<MessageStatusBean> messageStatusBeans) {
                // A non-empty page is appended. An empty or null page marks the end: a toast says
                // so, and paging stays off until a refresh result or leaving edit mode turns it
                // back on.
                if(messageStatusBeans != null && messageStatusBeans.size() > 0) {
                    adapter.addData(messageStatusBeans);
                    adapter.notifyDataSetChanged();
                }else{
                    if(getActivity() != null){
                        ToastUtil2.showToast(getActivity(), getString(R.string.ty_home_tip_refresh_over));
                    }
                    loadMoreListener.setLoadMoreEnabled(false);
                }
            }
        });
        viewModel.loadMoreResult.networkState.observe(this, new Observer<NetworkState>() {
            @Override
            public void onChanged(@Nullable NetworkState networkState) {
                if(networkState != null){
                    switch (networkState.status){
                        case LOADING:
                            // The listener's loading flag is set while a page is in flight and
                            // cleared on either outcome.
                            loadMoreListener.setLoading(true);
                            break;
                        case FAILED:
                            if(getContext() != null){
                                ToastUtil2.showToast(getContext(),networkState.msg);
                            }
                            loadMoreListener.setLoading(false);
                            break;
                        case SUCCESS:
                            loadMoreListener.setLoading(false);
                            break;
                    }
                }
            }
        });

        viewModel.editMode.observe(this,new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // In edit mode the delete entry bar hides and the edit bar with cancel and delete
                // shows. Refresh and paging are disabled while a selection is being made, and
                // leaving edit mode enables both again.
                ViewAnimUtil.setVisibleAnimated(deleteBar, !aBoolean, true);
                if(aBoolean)
                    editBar.setVisibility(View.VISIBLE);
                else
                    editBar.setVisibility(View.GONE);
                refreshLayout.setEnabled(!aBoolean);
                loadMoreListener.setLoadMoreEnabled(!aBoolean);
                adapter.switchEditMode();
            }
        });
        viewModel.deleteResult.data.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if(aBoolean != null && aBoolean){
                    // Clicking cancel runs its listener, which asks the model to leave edit mode.
                    cancelButton.performClick();
                    // The selected rows are removed 350 ms later. If that empties the list, a
                    // fresh load follows another 350 ms after that, about 700 ms after the result
                    // in all. onDetach drops both runnables if they are still pending.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.removeSelected();
                            if(adapter.getData().size() == 0){
                                uiHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewModel.loadMessages(msgType,sourceId);
                                    }
                                },350L);
                            }
                        }
                    },350L);
                }
            }
        });
        viewModel.deleteResult.networkState.observe(this, new Observer<NetworkState>() {
            @Override
            public void onChanged(@Nullable NetworkState networkState) {
                if(networkState != null){
                    switch (networkState.status){
                        case LOADING:
                            // The delete stream's own progress drives the loading dialog, which
                            // SUCCESS and FAILED both dismiss.
                            if(getContext() != null){
                                LoadingDialogUtil.showLoading(getContext());
                            }
                            break;
                        case SUCCESS:
                            LoadingDialogUtil.dismissLoading();
                            break;
                        case FAILED:
                            if(getContext() != null){
                                ToastUtil2.showToast(getContext(),networkState.msg);
                            }
                            LoadingDialogUtil.dismissLoading();
                            break;
                    }
                }
            }
        });
        // This general loading flag shows or hides the same loading dialog for model work outside
        // deletes.
        viewModel.showLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if(aBoolean){
                    LoadingDialogUtil.showLoading(getContext());
                }else {
                    LoadingDialogUtil.dismissLoading();
                }
            }
        });
    }

    private void bindViews(View view){
        deleteBar = (RelativeLayout) view.findViewById(R.id.fab_delete);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_message);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refresh_message);
        cancelButton = (Button)view.findViewById(R.id.btn_cancel);
        editBar = view.findViewById(R.id.view_edit);
        emptyView = (TextView) view.findViewById(R.id.iv_message_none);
        deleteButton = (Button)view.findViewById(R.id.btn_delete);
        // The shadow sizes are read from dimension resources through getContext, so bindViews must
        // run while the fragment is attached.
        ViewShadowUtil.applyShadow(deleteBar, Color.WHITE, getContext().getResources().getDimensionPixelOffset(R.dimen.dp_30),
                ContextCompat.getColor(getContext(), R.color.personal_card_shadows),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dp_4),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dp_0),
                getContext().getResources().getDimensionPixelOffset(R.dimen.dp_1));

        deleteBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both edit-mode buttons pass the adapter's current message list to the model
                // along with the requested mode.
                viewModel.setEditMode(true, adapter.getMessageList());
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.setEditMode(false, adapter.getMessageList());
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the adapter's selected messages are sent, together with the page's type and
                // source. The outcome returns through deleteResult.
                viewModel.deleteMessages(getActivity(),adapter.getSelectedMessages(),msgType,sourceId);
            }
        });
    }

    /**
     * This receives FeedbackDeleteEvent from the bus registered in onAttach. Only type 1 pages
     * react: they remove the rows with the event's source id and show the empty state if none are
     * left.
     */
    public void onEvent(final FeedbackDeleteEvent event){
        if(msgType == 1) {
            adapter.removeBySourceId(event.sourceId);
            if (adapter.getMessageList().size() == 0) {
                showEmptyState();
            }
        }
    }

    /**
     * On a sync event, a type 1 page updates the read state of the rows for the event's source.
     */
    public void onEvent(final FeedbackSyncEvent event){
        if(msgType == 1) {
            adapter.updateReadState(event.sourceId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only type 4 pages post events, and they do so when their view is torn down. A delete
        // takes precedence over a sync, and a sync is posted only after at least one refresh
        // result has arrived.
        if(msgType != 4)
            return;
        if(sendDeleteOnDestroy){
            FeedbackDeleteEvent deleteEvent = new FeedbackDeleteEvent();
            deleteEvent.sourceId = sourceId;
            TuyaSdk.getEventBus().post(deleteEvent);
        }else if(listLoaded){
            FeedbackSyncEvent syncEvent = new FeedbackSyncEvent();
            syncEvent.sourceId = sourceId;
            TuyaSdk.getEventBus().post(syncEvent);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        TuyaSdk.getEventBus().unregister(this);
        // This drops pending runnables, including the post-delete removal and reload, so they
        // cannot touch the list after detach.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;
    }
}
