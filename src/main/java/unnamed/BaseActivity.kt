/*
 * Gives activities a fixed setup order and presenter cleanup: onCreate sets the layout from
 * getLayoutId and then runs the overridable hooks in turn, and onDestroy calls the presenter's
 * onDestroy if one was assigned.
 */
package unnamed

import android.os.Bundle
import com.tuya.smart.android.mvp.presenter.BasePresenter

abstract class BaseActivity<T : BasePresenter> : BaseActivity2() {

    protected var presenter: T? = null


    override fun getPageName(): String {
        return javaClass.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews()
        initData()
        // The presenter is created after views and data, so initListeners and afterViews can use
        // it while earlier hooks cannot.
        initPresenter()
        initListeners()
        afterViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter!!.onDestroy()
        }
    }

    protected open fun initViews() {}
    protected open fun initData() {}
    protected open fun initPresenter() {}
    protected open fun initListeners() {}
    protected open fun afterViews() {}

    abstract fun getLayoutId(): Int
}
