/*
 * Shows one face list as a four-column grid and opens the member screen when a face is tapped.
 * newInstance stores the face type and device id as arguments. onCreateView binds the views, then
 * onViewCreated reads the arguments, builds the adapter and creates the presenter, and each
 * onResume asks the presenter to reload. The presenter answers through showFaces, which copies the
 * faces into the adapter's list and reports them to an optional listener.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.ipc.recognition.activity.FaceRecognitionMemberActivity;
import com.tuya.smart.ipc.recognition.adapter.FaceDetectAdapter;
import com.tuya.smart.ipc.recognition.fragment.IFaceRecognitionListener;
import com.tuya.smart.ipc.recognition.view.IFaceRecognitionFragmentView;

import java.util.ArrayList;
import java.util.List;

public class FaceListFragment extends Fragment implements IFaceRecognitionFragmentView {

    private RecyclerView recyclerView;
    private int faceType;
    private FaceDetectAdapter adapter;
    /**
     * The adapter holds this same list, so showFaces edits it in place rather than replacing it.
     */
    private List<FaceItem> faces;
    private IFaceRecognitionListener listener;
    private String deviceId;
    private FaceRecognitionFragmentPresenter presenter;
    private TextView emptyView;

    /**
     * Use this instead of the constructor, so the type and device id survive when the fragment is
     * recreated from its arguments.
     */
    public static FaceListFragment newInstance(int type, String devId) {
        FaceListFragment fragment = new FaceListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("faceType",type);
        bundle.putString("deviceId", devId);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(FaceResourceIds.LayoutRes.camera_fragment_face_list, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be read before initPresenter, which passes deviceId and faceType on
        // to the presenter.
        readArguments();
        initPresenter();
    }

    private void bindViews(View view) {
        emptyView = (TextView) view.findViewById(FaceResourceIds.IdRes2.tv_default_title);
        recyclerView = (RecyclerView) view.findViewById(FaceResourceIds.IdRes2.rv_face_detect_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Turns off the grid's own nested scrolling, so it scrolls together with its parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void readArguments() {
        Bundle arg = getArguments();
        // Without arguments, the adapter and list are never created and faceType stays 0.
        if (null == arg) {
            return;
        }
        faceType = arg.getInt("faceType", 0);
        deviceId = arg.getString("deviceId");

        faces = new ArrayList<>();
        //注册点击事件以进入人脸成员
        adapter = new FaceDetectAdapter(getActivity(), faces, FaceDetectAdapter.SelectMode.CHOSE_PERSON);
        adapter.setClickDelegate(new FaceDetectAdapter.ClickDelegate() {
            @Override
            public void onItemClick(FaceItem faceItem) {
                // Opens the member screen for the tapped face with request code 0, passing this
                // fragment's device id and face type.
                final Intent i = new Intent(FaceRecognitionMemberActivity.createIntent(getActivity(), faceItem, deviceId, faceType));
                ActivityNavigator.startActivityForResult(getActivity(), i, 0, false);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new FaceRecognitionFragmentPresenter(getContext(), this, deviceId, faceType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, such as after returning from the member screen.
        presenter.loadFaceRecognition();
    }

    @Override
    public void showFaces(List<FaceItem> faces) {
        // A null or empty result shows the empty text and hides the grid, without touching the
        // current list or calling the listener.
        if (faces == null || faces.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(FaceResourceIds.StringRes.ipc_ai_fr_list_empty);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Copying the faces, instead of keeping the caller's list, keeps the adapter's reference
        // valid.
        this.faces.clear();
        this.faces.addAll(faces);
        adapter.notifyDataSetChanged();

        //把人脸列表通知给监听者
        if (listener != null) {
            // The listener receives the fragment's own list together with faceType, so it can tell
            // which kind of list was loaded.
            listener.onFacesLoaded(this.faces, faceType);
        }
    }

    public void setListener(IFaceRecognitionListener listener) {
        this.listener = listener;
    }
}
