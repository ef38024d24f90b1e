/*
 * Presenter for the dashboard that owns three models sharing its mHandler and turns their messages
 * into view calls. Codes 1, 101, 201, 301 and 302 update the view with weather, parsed device
 * data, an empty list, a unit bean or a unit failure. Code 1500 only rebroadcasts parsed data on
 * the SDK event bus as a DashBoardEventModel with code 1003, and codes 2 and 1501 are consumed
 * without action. The constructor registers on the event bus, and onDestroy unregisters it and
 * destroys the dashboard model.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.UnitBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import com.tuya.smart.dashboard.event.UpdateEvent;
import com.tuya.smart.dashboard.model.IGetDeviceDetailsModel;
import com.tuya.smart.dashboard.view.IDeviceInfoSortView;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;

public class DashBoardPresenter extends BasePresenter implements UpdateEvent
{
	private DashBoardModel dashBoardModel;
	
	private IDeviceInfoSortView view;
	private LocationModel locationModel;
	private IGetDeviceDetailsModel deviceDetailsModel;
	
	public DashBoardPresenter(Context context, IDeviceInfoSortView view)
	{
		// Each model posts its results to the inherited mHandler, which routes them to
		// handleMessage below.
		dashBoardModel = new DashBoardModel(context, mHandler);
		deviceDetailsModel = new GetDeviceDetailsModel(context, mHandler);
		this.view = view;
		TuyaSdk.getEventBus().register(this);
		locationModel = new LocationModel(context, mHandler);
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		// True marks the message as handled; any code not listed defers to the base class and
		// returns its answer.
		boolean status = true;
		switch (msg.what)
		{
			case 1:
			{
				view.showWeather((WeatherBean) ((Result) msg.obj).getObj());
			}
			break;

			case 2:
			break;
			
			case 101:
			{
				ArrayList<DashBoardBean> beans = null;
				try
				{
					// The payload is turned back into text with toString and parsed as a
					// DashBoardBean array. A parse or cast failure is printed and skips both the
					// view update and the broadcast.
					beans = (ArrayList<DashBoardBean>) JSON.parseArray(((Result) msg.obj).getObj().toString(), DashBoardBean.class);
					view.updateDeviceInfo(beans);
					// Broadcasting with code 1003 lets other event-bus subscribers receive the
					// same list the view just got.
					TuyaSdk.getEventBus().post(new DashBoardEventModel(1003, beans));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			break;
			
			case 201:
			{
				view.updateDeviceInfo(new ArrayList<DashBoardBean>());
			}
            break;

            case 301:
			{
				view.updateUnit((UnitBean) ((Result) msg.obj).getObj());
			}
			break;

			case 302:
			{
				view.onUnitFailed();
			}
			break;

			case 1500:
			{
				ArrayList<DashBoardBean> beans = null;
				try
				{
					// Same parsing as code 101, but only the event-bus broadcast follows, with no
					// view update.
					beans = (ArrayList<DashBoardBean>) JSON.parseArray(((Result) msg.obj).getObj().toString(), DashBoardBean.class);
					TuyaSdk.getEventBus().post(new DashBoardEventModel(1003, beans));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			break;

			case 1501:
			break;
			
			default:
			{
				status = super.handleMessage(msg);
			}
		}
		return status;
	}
	
	public void updateDeviceDetail(long beanId, int ownerId, JSONObject dpIdMap)
	{
		deviceDetailsModel.updateDeviceDetail(beanId, ownerId, dpIdMap);
	}

	public void saveDashBoardBeans(ArrayList<DashBoardBean> beans)
	{
		dashBoardModel.saveDashBoardBeans(beans);
	}
	
	/**
	 * Unregisters from the event bus first, so no further events arrive while the model is being
	 * destroyed.
	 */
	@Override
	public void onDestroy()
	{
		TuyaSdk.getEventBus().unregister(this);
		dashBoardModel.onDestroy();
		super.onDestroy();
	}
	

	/**
	 * Event-bus callback required by UpdateEvent; it ignores every event it receives.
	 */
	@Override
	public void onEventMainThread(DashBoardEventModel event)
	{
	}

	public void updateLocation(double lat, double lng)
	{
		locationModel.updateLocation(lat, lng);
	}

	public void requestDeviceDetails(String homeId)
	{
		deviceDetailsModel.requestDeviceDetails(homeId);
	}
}
