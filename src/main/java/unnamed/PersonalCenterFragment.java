/*
 * Builds the Me tab from one layout: the user's nickname, a message-centre link, two menu groups
 * drawn from AccountModel and AboutModel, and a services list filled by an SDK call. Menu rows and
 * service items both lead to open(), which sends web or file targets to the "tuyaweb" route and
 * any other target to UrlRouter.open. One SafeHandler is given to both models, and it redraws the
 * account menus on message 100. The models are made in onCreateView and released in onDestroyView,
 * so each new view gets fresh ones.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.personal.base.adapter.MoreServiceAdapter;
import com.tuya.smart.personal.base.bean.SingleServiceBean;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.List;

/** The Me tab: the account and about menus of AccountModel and AboutModel, the more-services list and the message centre. */
public class PersonalCenterFragment extends Fragment {
    private AccountModel accountModel;
    private AboutModel aboutModel;
    private LinearLayout accountMenus;

    public static PersonalCenterFragment newInstance() {
        return new PersonalCenterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal_fragment_center, container, false);
        // A null user leaves the name blank.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        ((TextView) view.findViewById(R.id.tv_user_name)).setText(user == null ? "" : user.getNickName());
        view.findViewById(R.id.tv_message_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.open(getContext(), "messageCenter");
            }
        });
        accountMenus = view.findViewById(R.id.ll_account_menus);
        // Message 100 from either model rebuilds only the account group; every message is
        // consumed. The null check covers a message that arrives before accountModel is assigned.
        SafeHandler handler = new SafeHandler(new android.os.Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100 && accountModel != null) {
                    showMenus(accountMenus, accountModel.getMenuList());
                }
                return true;
            }
        });
        accountModel = new AccountModel(getContext(), handler);
        aboutModel = new AboutModel(getContext(), handler);
        // The first draw uses the menus the models hold now; message 100 redraws the account group
        // when they change.
        showMenus(accountMenus, accountModel.getMenuList());
        showMenus((LinearLayout) view.findViewById(R.id.ll_about_menus), aboutModel.getMenuList(true, true, true));
        loadServices((RecyclerView) view.findViewById(R.id.rv_services));
        return view;
    }

    private void showMenus(LinearLayout group, List<MenuBean> menus) {
        // Clearing first lets the same group be redrawn on message 100 without duplicate rows.
        group.removeAllViews();
        for (final MenuBean menu : menus) {
            View row = getLayoutInflater().inflate(R.layout.personal_item_menu, group, false);
            ((TextView) row.findViewById(R.id.tv_menu_title)).setText(menu.getTitle());
            ((TextView) row.findViewById(R.id.tv_menu_subtitle)).setText(menu.getSubTitle());
            // Only menus whose data reports click "1" get a listener; the rest show as plain rows.
            if ("1".equals(((IMenuBean) menu.getData()).getClick())) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(menu.getTarget(), menu.getTitle());
                    }
                });
            }
            group.addView(row);
        }
    }

    /** A web or asset page opens in the app's web page; any other target is a route. */
    private void open(String target, String title) {
        // A null or empty target does nothing.
        if (target == null || target.isEmpty()) {
            return;
        }
        // A target starting "https" also matches "http" and opens as a web page; a name such as
        // "messageCenter" goes to the router.
        if (target.startsWith("http") || target.startsWith("file:")) {
            Bundle bundle = new Bundle();
            bundle.putString("Uri", target);
            bundle.putString("Title", title);
            // The address and title travel under the extras keys "Uri" and "Title".
            UrlRouter.execute(UrlRouter.makeBuilder(getContext(), "tuyaweb", bundle));
        } else {
            UrlRouter.open(getContext(), target);
        }
    }

    /** The more-services list: the account's services; a tap opens the service's page. */
    private void loadServices(final RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        final ServiceListAdapter adapter = new ServiceListAdapter();
        list.setAdapter(adapter);
        adapter.setItemClickListener(new MoreServiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, SingleServiceBean service) {
                open(service.getUrl(), service.getTitle());
            }
        });
        // On success the list takes the returned services and redraws in full; on error the list
        // stays as it was.
        TuyaHomeSdk.getUserInstance().getServices(new ITuyaResultCallback<List<SingleServiceBean>>() {
            @Override
            public void onSuccess(List<SingleServiceBean> services) {
                adapter.setServices(services);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String error) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Releases the models made in onCreateView, since a recreated view builds new ones.
        accountModel.onDestroy();
        aboutModel.onDestroy();
        super.onDestroyView();
    }
}
