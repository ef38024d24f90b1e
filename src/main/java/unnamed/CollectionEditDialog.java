/*
 * Shows a dismissible list of a camera's saved memory points and lets the user delete or rename
 * them. newInstance puts the device id in the arguments. onViewCreated reads it, builds the
 * adapter over the points list, passes this dialog to the adapter and creates a
 * CameraPointPresenter that loads the points. The view methods handle results: a list refills the
 * shared points list and shows it, an error shows a message or reloads, and a() goes to the modify
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tuya.smart.camera.blackpanel.adapter.CameraCloudPlatformCollectionEditAdapter;
import com.tuya.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;
import com.tuya.smart.camera.blackpanel.bean.MemoryPointData;
import com.tuya.smart.camera.blackpanel.fragment.ICollectionModify;
import com.tuya.smart.camera.blackpanel.view.ICameraCloudPlatformCollectionEditView;
import com.tuya.smart.camera.uiview.dialog.BaseDialog;
import com.tuya.smart.camera.uiview.dialog.ViewHolder;
import com.tuya.smart.camera.uiview.view.ToastUtil;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionEditDialog extends BaseDialog implements
        CameraCloudPlatformCollectionEditAdapter.OnItemClickListener, ICameraCloudPlatformCollectionEditView {
    /**
     * Stays null until onViewCreated finds a non-empty device id, so onDestroyView checks it; the
     * other callbacks use it without a check.
     */
    private CameraPointPresenter presenter;
    private LinearLayout collectionLayout;
    private RecyclerView collectionRecycler;
    private CameraCloudPlatformCollectionEditAdapter pointAdapter;
    /**
     * The adapter holds this same list, so a(List) refills it in place instead of replacing it.
     */
    private List<CloudPlatformPointsBean> points;
    /**
     * Set through setModifyListener; a() calls it without a null check, so it must be set before
     * that callback can run.
     */
    private ICollectionModify modifyCallback;

    public static CollectionEditDialog newInstance(String deviceId) {
        CollectionEditDialog fragment = new CollectionEditDialog();
        Bundle args = new Bundle();
        // Kept in the arguments bundle and read back in onViewCreated, which closes the dialog if
        // the id is missing or empty.
        args.putString("deviceId", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setModifyListener(ICollectionModify listener) {
        this.modifyCallback = listener;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setLayoutId(CameraResources.LayoutRes.camera_fragment_collection_edit);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        collectionLayout = (LinearLayout) holder.getView(CameraResources.IdRes2.collection_ll);
        // Tapping the outer layout closes the dialog, and touches outside it cancel it too.
        collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        collectionRecycler = (RecyclerView) holder.getView(CameraResources.IdRes2.collection_rv);
        // Hidden until the first list result arrives in a(List), so no empty list shows while
        // loading.
        collectionRecycler.setVisibility(View.GONE);
        dialog.getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list and adapter are set up before the id check, so the recycler has an adapter even
        // when the dialog closes at once.
        points = new ArrayList<>();
        pointAdapter = new CameraCloudPlatformCollectionEditAdapter(getActivity(), points);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        collectionRecycler.setLayoutManager(manager);
        collectionRecycler.setItemAnimator(new PanelItemAnimator());
        collectionRecycler.setAdapter(pointAdapter);
        pointAdapter.a(this);
        assert getArguments() != null;
        final String devId = getArguments().getString("deviceId");
        // An empty or missing id closes the dialog without creating the presenter.
        if (TextUtils.isEmpty(devId)) {
            dismiss();
            return;
        }
        presenter = new CameraPointPresenter(getActivity(), devId, this);
        presenter.loadPoints();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void a(final CloudPlatformPointsBean point) {
        if (point == null) {
            return;
        }

        // The point is wrapped in a one-element list; its id goes into the devId field and its
        // mpId into mpId.
        List<MemoryPointData> points = new ArrayList<>();
        MemoryPointData pointData = new MemoryPointData();
        pointData.setDevId(point.getId());
        pointData.setMpId(point.getMpId());
        points.add(pointData);
        presenter.deletePoints(points);
        // The loading dialog opened here is closed by a(List) or by the error callback.
        LoadingDialogUtils.show(getActivity(), "...");
    }

    @Override
    public void a(final CloudPlatformPointsBean point, final int position) {
        if (getContext() == null || point == null) {
            return;
        }
        // The context is cast to Activity for the input dialog, which starts filled with the
        // point's current name.
        FamilyDialogUtils.showInputDialog((Activity) getContext(), getString(CameraResources.StringRes.ipc_memory_point_name_update),
                "", point.getName(), getString(CameraResources.StringRes.ty_cancel), getString(CameraResources.StringRes.ty_confirm), new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String inputValue) {
                        // An empty name or one longer than 10 characters shows a toast and returns
                        // false; only an accepted name, for example one of exactly 10 characters,
                        // starts the rename with the item's position and returns true.
                        if (inputValue.length() > 10) {
                            ToastUtil.showToast(getContext(), CameraResources.StringRes.ipc_memory_point_name_length_limit);
                        } else if (inputValue.length() == 0) {
                            ToastUtil.showToast(getContext(), CameraResources.StringRes.ipc_memory_point_name_is_null);
                        } else {
                            LoadingDialogUtils.show(getActivity(), CameraResources.StringRes.loading);
                            presenter.renamePoint(inputValue, point.getId(), position);
                            return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    public void a(List<CloudPlatformPointsBean> points) {
        // Clearing before adding makes the list mirror the latest result; an empty result, such as
        // after deleting the last point, closes the dialog.
        this.points.clear();
        this.points.addAll(points);
        pointAdapter.notifyDataSetChanged();
        collectionRecycler.setVisibility(View.VISIBLE);
        if (this.points.size() == 0) {
            dismiss();
        }
        if (LoadingDialogUtils.isShowing()) {
            LoadingDialogUtils.dismiss();
        }
    }

    @Override
    public void a() {
        modifyCallback.a();
    }

    @Override
    public void a(CameraCloudPlatformError data) {
        // With no activity the method returns before the loading dialog is closed.
        if (getActivity() == null) {
            return;
        }
        if (data != null) {
            CameraCloudPlatformError.DataBean dataBean = data.getData();
            // Only type 2 errors with data are handled: codes 10003, 10002 and 10001 each show
            // their own toast, codes 0 and 1 reload the points, and other codes show nothing.
            if (data.getType() == 2) {
                if (dataBean != null) {
                    int error = dataBean.getError();
                    if (error == 10003) {
                        ToastUtil.showToast(getActivity(), CameraResources.StringRes.ipc_errmsg_del_memory_point_num_limit);
                    } else if (error == 10002) {
                        ToastUtil.showToast(getActivity(), CameraResources.StringRes.ipc_errmasg_add_memory_point_cruise);
                    } else if (error == 10001) {
                        ToastUtil.showToast(getActivity(), CameraResources.StringRes.ipc_errmsg_add_memory_point_max);
                    } else if (error == 0 || error == 1) {
                        presenter.loadPoints();
                    }

                }
            }

        }
        // Reached for every error once an activity exists, so the loading dialog closes even while
        // a reload is starting.
        if (LoadingDialogUtils.isShowing()) {
            LoadingDialogUtils.dismiss();
        }
    }


}
