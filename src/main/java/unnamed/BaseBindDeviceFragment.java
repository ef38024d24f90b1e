package unnamed;

/** A bind step whose page names itself by tag; the success view ends the progress ring. */
public abstract class BaseBindDeviceFragment extends BindDeviceFragment {

    /**
     * Showing success here only ends the progress ring.
     */
    public void showSuccessView() {
        finishProgress();
    }

    protected abstract String getPageTag();

    /**
     * The page's name is its tag.
     */
    @Override
    protected String getPageName() {
        return getPageTag();
    }
}
