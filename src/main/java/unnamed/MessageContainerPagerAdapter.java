/*
 * Feeds a view pager with one message fragment per container entry: the entry's fragment tag
 * builds the fragment, its title labels the page, and the page count is the list size.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tuya.smart.personal.base.bean.MessageContainerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息收纳 Pager Adapter
 */

public class MessageContainerPagerAdapter extends FragmentStatePagerAdapter {

    private List<MessageContainerBean> messageContainers = new ArrayList<>();

    public void setMessageContainers(List<MessageContainerBean> messageContainers) {
        // The list reference is replaced, not copied, and the pager is not notified here, so a
        // caller that changes the count must call notifyDataSetChanged.
        this.messageContainers = messageContainers;
    }

    public List<MessageContainerBean> getMessageContainers() {
        return messageContainers;
    }

    public MessageContainerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built each time the pager asks for one at this position.
        return MessageFragment.newInstance(messageContainers.get(position).getFragmentTag());
    }

    @Override
    public int getCount() {
        return messageContainers.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return messageContainers.get(position).getTitle();
    }
}
