/*
 * Drives cloud-storage playback for one camera. It loads the day list and storage settings through
 * CameraCloudCacheManager, fetches a day's time pieces and time ranges from cloudApi, and
 * configures the camera's data tags. It then starts, pauses, resumes or stops cloud video, records
 * MP4 clips, takes snapshots and switches mute. Each result is posted as a numbered message on the
 * SafeHandler passed in, which the owning presenter dispatches. Network and playback calls run on
 * RxJava io or new threads, so fields written in callbacks are touched from several threads. Day
 * fetches and the start of playback run only after q() sets listening, and playback needs a loaded
 * timeline so that currentPiece is set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.bean.CloudDayBean;
import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.uiview.bean.TimePieceBean;
import com.tuya.smart.camera.uiview.timerrulerview.CalendarUtils;
import com.tuya.smart.ipc.cloud.panel.cache.CameraCloudCacheManager;
import com.tuya.smart.ipc.cloud.panel.model.ICameraCloudModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CameraCloudModel extends CameraModelBase implements CameraCloudCacheManager.ICloudCacheManagerCallback, ICameraCloudModel {
    /**
     * Static, so every instance shares the last loaded pieces, ranges and prefixes; each fetch
     * clears the old list and then points the field at a newly parsed one, so callers of e() and
     * f() should read again after the matching message.
     */
    private static List<TimePieceBean> timePieces = new ArrayList<>();
    private static List<TimeRangeBean> timeRanges = new ArrayList<>();
    /**
     * Prefix of each loaded time piece, in list order; it is serialized as a JSON array and sent
     * to cloudApi.c to obtain the data tags.
     */
    private static List<Integer> prefixes = new ArrayList<>();
    private CloudDayBean currentDay;
    /**
     * Set to the first piece of the loaded day; a(-1, -1, ...) plays from its start time.
     */
    private TimePieceBean currentPiece;
    private boolean recording;
    /**
     * Holds the flag given to the last successful pause: true when togglePlayPause pauses, false
     * when stopPlayback pauses, which lets startPlayback resume only in the second case.
     */
    private boolean paused;
    /**
     * Never changed in this class, so time ranges are always requested with page 0.
     */
    private int pageIndex = 0;
    /**
     * Last mute value confirmed by the camera; s() requests the opposite, and u() reapplies it
     * after t() has forced 1.
     */
    private int muteState = 1;
    // -1 failed, 0 idle, 2 data tags configured, 3 playing, 4 paused, 5 stopped
    private int playState = 0;
    private CameraCloudCacheManager cacheManager;

    /**
     * If the cache manager's c() value is empty, registers this object as the callback for the
     * device; otherwise initializes cloud playback at once through c().
     */
    public CameraCloudModel(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);
        cacheManager = CameraCloudCacheManager.a();
        if (TextUtils.isEmpty(cacheManager.c())) {
            registerCacheCallback();
        } else {
            c();
        }
    }

    private void registerCacheCallback() {
        cacheManager.a(device, this);
    }

    /**
     * Returns at once when there is no camera. Creates the cloud device under the app cache
     * directory, then posts 2088 straight away if the cache manager already holds both f() and g()
     * values. Otherwise it asks the manager to load them with the storage directory and the
     * default time-zone ID, reporting back here. The same two values are passed to
     * playCloudDataWithStartTime, so playback depends on this step.
     */
    @Override
    public void c() {
        if (camera == null) {
            return;
        }
        String path = AppHolder.getAppContext().getCacheDir().getPath();
        camera.createCloudDevice(path, device.getDevId());
        if (cacheManager.f() != null && cacheManager.g() != null) {
            mHandler.sendEmptyMessage(2088);
        } else {
            cacheManager.a(getStorageDir(), TimeZone.getDefault().getID(), this);
        }
    }


    @Override
    public int d() {
        return this.mode;
    }


    /**
     * Cache callback; it ignores the list and only posts 2072, and readers take the days from i().
     */
    @Override
    public void a(List<CloudDayBean> datas) {
        mHandler.sendEmptyMessage(2072);
    }

    /**
     * Both callbacks post 2100 with the int as the message object; the presenter's handleCloudDay
     * does not read the 1 here or the 0 in a(int).
     */
    @Override
    public void b(int i) {
        mHandler.sendMessage(MessageFactory.obtain(2100, 1, i));
    }

    @Override
    public void a(int i) {
        mHandler.sendMessage(MessageFactory.obtain(2100, 0, i));
    }

    @Override
    public void b(List<TimeRangeBean> data) {

    }

    @Override
    public List<TimePieceBean> e() {
        return timePieces;
    }

    @Override
    public List<TimeRangeBean> f() {
        return timeRanges;
    }

    @Override
    public CloudDayBean g() {
        return currentDay;
    }

    @Override
    public void a(CloudDayBean currentDay) {
        this.currentDay = currentDay;
    }

    /**
     * Fetches the time ranges between the day's start and end times, but only while listening. A
     * positive totalCount replaces timeRanges with the parsed datas array and posts a plain 2073.
     * A zero count posts 2073 with -1, and a request error posts it with 1; the presenter's
     * handleTimeRange tells these apart by arg1.
     */
    @Override
    public void b(CloudDayBean currentDay) {
        if (listening) {
            cloudApi.a(device.getDevId(), String.valueOf(currentDay.getCurrentStartDayTime()), String.valueOf(currentDay.getCurrentDayEndTime()), pageIndex, -1)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject o) throws Exception {
                            L.d("CameraCloudModel", "o  getTimeRange +++++ " + o);
                            // getInteger returns an Integer, so a missing totalCount throws here;
                            // RxJava routes that exception to the error consumer, which posts code
                            // 1.
                            if (o.getInteger("totalCount").intValue() > 0) {
                                timeRanges.clear();
                                timeRanges = JSONArray.parseArray(o.getJSONArray("datas").toJSONString(), TimeRangeBean.class);
                                mHandler.sendEmptyMessage(2073);
                            } else {
                                mHandler.sendMessage(MessageFactory.obtain(2073, -1));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mHandler.sendMessage(MessageFactory.obtain(2073, 1));
                        }
                    });
        }
    }

    /**
     * Loads the time pieces for dateStart to dateEnd while listening, then chains a second request
     * for their data tags. The first piece becomes currentPiece and is sent with 2074. A null or
     * empty list sends 2074 with null and ends the chain, so no tags are configured and playState
     * keeps its value. An error from either request posts 2074 with 1.
     */
    @Override
    public void a(String dateStart, String dateEnd) {
        if (listening) {
            cloudApi.a(device.getDevId(), dateStart, dateEnd)
                    .observeOn(Schedulers.io())
                    .concatMap(new Function<JSONArray, Observable<String>>() {
                        @Override
                        public Observable<String> apply(JSONArray jsonObject) {
                            timePieces.clear();
                            timePieces = JSONArray.parseArray(jsonObject.toJSONString(), TimePieceBean.class);
                            L.d("CameraCloudModel", "o  getTimeLineInfo +++++ " + jsonObject);
                            if (timePieces != null && timePieces.size() > 0) {
                                prefixes.clear();
                                for (int i = 0; i < timePieces.size(); i++) {
                                    prefixes.add(timePieces.get(i).getPrefix());
                                }
                                currentPiece = timePieces.get(0);
                                resultSuccess(2074, timePieces.get(0));
                                // Example: pieces with prefixes 10 and 20 send the string [10,20];
                                // the string that comes back goes to configDataTags.
                                return cloudApi.c(device.getDevId(), JSON.toJSONString(prefixes));
                            } else {
                                resultSuccess(2074, null);

                            }

                            // no data for this day: finish quietly instead of reporting an error
                            return Observable.empty();
                        }
                    }).subscribe(new Consumer<String>() {
                @Override
                public void accept(String o) throws Exception {
                    L.d("CameraCloudModel", "o  configCloudDataTags +++++ " + o);
                    configDataTags(o);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mHandler.sendMessage(MessageFactory.obtain(2074, 1));
                }
            });
        }
    }

    @Override
    public TimePieceBean h() {
        return currentPiece;
    }


    @Override
    public List<CloudDayBean> i() {
        return cacheManager.h();
    }

    /**
     * The argument must implement IRegistorIOTCListener, or the cast throws ClassCastException;
     * the camera uses it to build the cloud video view.
     */
    @Override
    public void a(Object context) {
        if (camera == null) {
            return;
        }
        camera.generateCloudCameraView((IRegistorIOTCListener) context);

    }

    /**
     * On success it sets state 2 and posts 2075 with 0. The presenter's handlePlayStart then
     * either plays from the first piece or hands over to the view, depending on its pendingTime.
     */
    private void configDataTags(String datePrefixes) {
        if (camera == null) {
            return;
        }
        camera.configCloudDataTags(datePrefixes, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                playState = 2;
                mHandler.sendMessage(MessageFactory.obtain(2075, 0));
            }

            @Override
            public void onFailure(int i, int i1, int i2) {

            }
        });
    }

    /**
     * Starts cloud playback from dateStart while listening. With no loaded piece it fails at once,
     * setting state -1 and posting 2076 with code 1. Passing -1 for both times plays from the
     * current piece's start. Otherwise dateEnd has no effect, because the end is always derived
     * from the start.
     */
    @Override
    public void a(int dateStart, final int dateEnd, boolean play) {
        if (!listening) {
            return;
        }
        if (currentPiece == null) {
            playState = -1;
            mHandler.sendMessage(MessageFactory.obtain(2076, 1));
            return;
        }
        int start = dateStart;
        if (dateStart == -1 && dateEnd == -1) {
            start = currentPiece.getStartTime();
            currentPiece.getEndTime();
        }
        // The start in seconds becomes milliseconds for CalendarUtils.getTodayEnd, and the result
        // goes back to seconds minus one; a returned 86,400,000 ms gives an end of 86,399.
        int end = (int) (CalendarUtils.getTodayEnd(start * 1000L) / 1000L) - 1;
        if (camera == null) {
            return;
        }
        final int finalStart = start;
        // The camera call runs on a new thread. The first callback reports the start, as state 3
        // or -1 with 2076. The second sets state 5 and posts 2079 just as k() does, so the
        // presenter treats both alike.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Object> e) {
                camera.playCloudDataWithStartTime(finalStart, end, play,
                        cacheManager.g(),
                        cacheManager.f(),
                        new OperationCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data, Object reservedData) {
                                playState = 3;
                                mHandler.sendMessage(MessageFactory.obtain(2076, 0));
                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode, Object reservedData) {
                                playState = -1;
                                mHandler.sendMessage(MessageFactory.obtain(2076, 1));
                            }
                        }, new OperationCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data, Object reservedData) {
                                playState = 5;
                                mHandler.sendMessage(MessageFactory.obtain(2079, 0));
                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode, Object reservedData) {
                                mHandler.sendMessage(MessageFactory.obtain(2079, 1));
                            }
                        });
            }
        }).subscribeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * Resumes on a new thread. On success it sets state 3 and posts 2078 after 1.5 s, whose
     * handler calls u() to restore the saved mute value.
     */
    @Override
    public void j() {
        if (camera == null) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Object> e) {
                camera.resumePlayCloudVideo(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        playState = 3;
                        mHandler.sendEmptyMessageDelayed(2078, 1500);
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {

                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * Pauses on a new thread; on success it stores the flag in paused, sets state 4 and posts 2077
     * with the camera's data.
     */
    @Override
    public void a(boolean pause) {
        if (camera == null) {
            return;
        }

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Object> e) {
                camera.pausePlayCloudVideo(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        paused = pause;
                        playState = 4;
                        mHandler.sendMessage(MessageFactory.obtain(2077, 0, data));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {

                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * Stops cloud playback; success sets state 5, and either outcome posts 2079 with 0 or 1.
     */
    @Override
    public void k() {
        if (camera == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Object> e) {
                camera.stopPlayCloudVideo(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        playState = 5;
                        mHandler.sendMessage(MessageFactory.obtain(2079, 0));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        mHandler.sendMessage(MessageFactory.obtain(2079, 1));
                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * Records an MP4 under the storage directory's record path, named by the current time in
     * milliseconds; recording follows the outcome, and 2019 or 2018 is posted.
     */
    @Override
    public void l() {
        if (camera == null)
            return;
        camera.startRecordLocalMp4(MediaPathUtil.getRecordPath(getStorageDir()), String.valueOf(System.currentTimeMillis()), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                recording = true;
                mHandler.sendEmptyMessage(2019);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                recording = false;
                mHandler.sendEmptyMessage(2018);
            }

        });

    }

    /**
     * Clears recording whether stopping succeeds or fails; success posts 2020 with the camera's
     * data, which the presenter shows as the saved file path.
     */
    @Override
    public void m() {
        if (camera == null)
            return;
        camera.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                recording = false;
                mHandler.sendMessage(MessageFactory.obtain(2020, 0, data));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                recording = false;
                mHandler.sendMessage(MessageFactory.obtain(2020, 1));
            }

        });
    }


    @Override
    public int n() {
        return playState;
    }

    @Override
    public boolean o() {
        return recording;
    }

    @Override
    public boolean p() {
        return paused;
    }

    /**
     * Must run before day fetches and the start of playback, which return silently while listening
     * is false.
     */
    @Override
    public void q() {
        listening = true;
        if (camera != null) {
            camera.registorOnP2PCameraListener(this);
        }
    }

    @Override
    public void r() {
        if (camera == null)
            return;
        camera.snapshot(MediaPathUtil.getSnapshotPath(getStorageDir()), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                mHandler.sendMessage(MessageFactory.obtain(2017, 0, data));

            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtain(2017, 1));
            }
        });
    }


    @Override
    public void d(String jsonStr) {

    }

    @Override
    public void e(String jsonStr) {

    }

    /**
     * Requests the opposite of muteState: 1 gives 0, and any other value gives 1. The camera's
     * answer, parsed from data, becomes the new muteState and is posted with 2024.
     */
    @Override
    public void s() {
        if (camera == null)
            return;
        int mute = muteState == 1 ? 0 : 1;
        camera.setCloudMute(mute, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                muteState = Integer.parseInt(data);
                mHandler.sendMessage(MessageFactory.obtain(2024, 0, muteState));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                mHandler.sendMessage(MessageFactory.obtain(2024, 1));
            }
        });
    }

    /**
     * Forces mute value 1 without touching muteState, so u() can put the saved value back later.
     */
    @Override
    public void t() {
        if (camera != null) {
            camera.setCloudMute(1, null);
        }
    }

    @Override
    public void u() {
        if (camera != null) {
            camera.setCloudMute(muteState, null);
        }
    }

    /**
     * Clears listening, so later fetches and play requests do nothing until q() runs again.
     */
    @Override
    public void v() {
        listening = false;
        if (camera != null) {
            camera.removeOnP2PCameraListener();
        }
    }

    /**
     * Resets state to 0 after the base cleanup, then releases the cloud camera.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        playState = 0;
        if (camera != null) {
            camera.deinitCloudCamera();
        }
    }

    @Override
    public void w() {
        if (cacheManager != null) {
            cacheManager.e();
        }
    }

    /**
     * Asks the cache manager for the cloud storage page address and posts 2092: code 1 on error,
     * or code 0 with the address plus query parameters. For a base U the result is
     * U?instanceId=D&deviceId=D&lang=L&serveType=cloud_storage&homeId=H, where the device ID fills
     * both of the first two fields.
     */
    @Override
    public void x() {
        cacheManager.a(new CameraCloudCacheManager.ICloudStorageUrlCallback() {
            @Override
            public void a(String error) {
                mHandler.sendMessage(MessageFactory.obtain(2092, 1));
            }

            @Override
            public void b(String url) {
                String loadUrl = url + "?instanceId=" + getDeviceId()
                        + "&deviceId=" + getDeviceId()
                        + "&lang=" + Locale.getDefault().getLanguage()
                        + "&serveType=" + "cloud_storage"
                        + "&homeId=" + CameraContextHolder.getInstance().getHomeId();
                mHandler.sendMessage(MessageFactory.obtain(2092, 0, loadUrl));
            }
        });
    }
}
