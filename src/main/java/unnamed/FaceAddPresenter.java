/*
 * Drives the add-face confirmation flow. It fetches the home's unconfirmed face photos into a
 * FacePhotoModel, binds them to a pager whose page changes keep a progress line, the step label
 * and the model's current index in step, and sends an accept or refuse decision for the photo at
 * that index. The adapter is built from the model's photo list when setupPager runs, so the list
 * load matters before setup. Network failures are reported to the view, and a failed list load
 * also closes the view.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.uiview.view.ProgressLine;
import com.tuya.smart.ipc.recognition.bean.FacePhoto;
import com.tuya.smart.ipc.recognition.view.IFaceAddView;
import com.tuya.smart.ipc.recognition.widget.AddFaceItemViewPager;

import java.util.ArrayList;

public class FaceAddPresenter extends BasePresenter {

    private FacePhotoModel photoListManager;

    private Context mContext;
    private IFaceAddView view;

    public FaceAddPresenter(Context context, IFaceAddView view) {
        super(context);

        mContext = context;
        this.view = view;
        // The model is given the presenter's base handler, so anything it posts comes back through
        // this presenter.
        photoListManager = new FacePhotoModel(context, mHandler);
    }

    public void setupPager(final AddFaceItemViewPager viewPager, final ProgressLine progressLine) {
        FaceAddPagerAdapter adapter = new FaceAddPagerAdapter(mContext, photoListManager.getPhotos());
        // Swipe scrolling is turned off, so page moves are expected to come from code rather than
        // from the user.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);//viewpager和progessline联动
        // The first label uses the stored index plus one, so a model at index 0 holding 5 photos
        // shows step 1 of 5.
        view.showStep(photoListManager.getSize(), photoListManager.getCurrentIndex() + 1);//设置图片shape ui
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions count from zero while the progress line and label count from
                // one; position 2 shows as step 3.
                int showPosition = position + 1;
                L.i("onPageSelected", showPosition + "");
                progressLine.setTarget(showPosition);
                //文案
                view.showStep(photoListManager.getSize(), showPosition);//文案变化
                // Storing the index here is what makes acceptOrRefuseAdd act on the photo that is
                // currently shown.
                photoListManager.setCurrentIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The progress line's total comes from getPhotoCount, while the step label reads getSize.
        progressLine.setSum(photoListManager.getPhotoCount());//设置progressline ui 步骤条
    }

    public void loadNewFaceList() {
        FaceAiBusiness business = new FaceAiBusiness();
        business.getUnconfirmedFaces(CameraContextHolder.getInstance().getHomeId(), new Business.ResultListener<ArrayList<FacePhoto>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<FacePhoto> unConfirmFaceBean, String errorMessage) {
                L.i("initNewFaceList", "failed");
                view.onRequestFailed();
                finishView();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<FacePhoto> unConfirmFaceBean, String apiErrorCode) {
                L.i("initNewFaceList", "Success");
                // The returned list replaces the model's photos, and the view is notified only
                // after the model holds it.
                photoListManager.setPhotos(unConfirmFaceBean);
                view.onFaceListLoaded();
            }
        });
    }

    public void acceptOrRefuseAdd(final boolean isAgreed) {
        // Maps the decision to the service's confirm code: 1 for accept, 2 for refuse.
        int confirmed = isAgreed ? 1 : 2;
        // A current photo with no name (null or empty) sends nothing; the view is still told the
        // confirmation finished.
        if (TextUtils.isEmpty(photoListManager.getCurrentPhotoName())) {
            view.onConfirmFinished();
            return;
        }
        FaceAiBusiness business = new FaceAiBusiness();
        // The two empty string arguments are passed as they are. Success ends in
        // onConfirmFinished, and failure only in onRequestFailed.
        business.confirmFace(CameraContextHolder.getInstance().getHomeId(), photoListManager.getCurrentPhotoName(), confirmed, "", "", new Business.ResultListener<Boolean>() {
            @Override

            public void onFailure(BusinessResponse bizResponse, Boolean s, String errorMessage) {
                L.i("aggreeOrRefuseAdd", "Failed");
                view.onRequestFailed();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean s, String apiErrorCode) {
                L.i("aggreeOrRefuseAdd", "Success");
                view.onConfirmFinished();
            }
        });
    }

    /**
     * Called from the list-load failure path as well as from outside.
     */
    public void finishView() {
        view.closeView();
    }
}
