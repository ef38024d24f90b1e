/*
 * Keeps the feedback view and builds its interactor in the constructor, placing a new
 * FeedbackRepositoryImpl inside a FeedbackInteractorImpl; it declares no other methods.
 */
package unnamed;

import com.tuya.smart.deviceconfig.result.interactors.FeedbackInteractor;
import com.tuya.smart.deviceconfig.result.view.IFeedbackView;

public class FeedbackPresenter {

    private final IFeedbackView view;
    private final FeedbackInteractor interactor;

    public FeedbackPresenter(IFeedbackView view) {
        this.view=view;
        FeedbackRepositoryImpl feedbackRepository=new FeedbackRepositoryImpl();
        interactor=new FeedbackInteractorImpl(feedbackRepository);
    }

}
