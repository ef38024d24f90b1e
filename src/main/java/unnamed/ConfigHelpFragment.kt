/*
 * Calls finishActivity on back press and returns true, so the press counts as handled.
 */
package unnamed

class ConfigHelpFragment : BindSuccessPresenterFactory2() {

    override fun onBackPressed(): Boolean {
        finishActivity()
        return true
    }

}
