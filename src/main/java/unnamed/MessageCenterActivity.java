/*
 * Shows the message centre as a ViewPager of message kinds with one tab per kind. The adapter is
 * first filled from the containers the repository already holds, so tabs appear at once. The
 * asynchronous load then replaces the list and retitles each tab, adding " •" to the kinds with
 * unread messages. The repository is released when the activity is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.tuya.smart.personal.base.bean.MessageContainerBean;
import com.tuya.smart.personal.base.lifecycle.repository.MessageContainerRepository;

import java.util.List;

/** The message centre behind route "messageCenter": a tab of MessageFragment per kind, marked while it holds unread messages. */
public class MessageCenterActivity extends BaseActivity2 {
    private final MessageContainerRepositoryImpl repository = new MessageContainerRepositoryImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_message_center);
        final TabLayout tabs = findViewById(R.id.message_tabs);
        ViewPager pager = findViewById(R.id.message_pager);
        final MessageContainerPagerAdapter adapter = new MessageContainerPagerAdapter(getSupportFragmentManager());
        adapter.setMessageContainers(repository.getMessageContainers(this));
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
        repository.loadMessageContainers(this, new MessageContainerRepository.Callback<List<MessageContainerBean>>() {
            @Override
            public void onResult(List<MessageContainerBean> containers) {
                // The adapter gets the fresh list before notifying, so the pager rebuilds its
                // pages from it.
                adapter.setMessageContainers(containers);
                adapter.notifyDataSetChanged();
                for (int i = 0; i < containers.size(); i++) {
                    // TabLayout rebuilds its tabs from the adapter's titles on
                    // notifyDataSetChanged, so the marked titles are set after that call or they
                    // would be overwritten.
                    tabs.getTabAt(i).setText(containers.get(i).getTitle() + (containers.get(i).isHasNew() ? " •" : ""));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the repository stops its work while the activity
        // still exists.
        repository.onDestroy();
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "MessageCenterActivity";
    }
}
