/*
 * Holds the state of one message list screen as LiveData. Loads go through the repository into
 * refreshResult or loadMoreResult. Deletion calls the cloud through the business object and
 * reports its progress in deleteResult. Edit mode is published in editMode and also written onto
 * each message bean. Taps open a message's link in another app when one can handle it.
 */
package com.tuya.smart.personal.base.lifecycle.model;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.personal.base.bean.MediaType;
import com.tuya.smart.personal.base.bean.MessageStatusBean;
import com.tuya.smart.personal.base.bean.result.NetworkState;
import com.tuya.smart.personal.base.bean.result.Result;
import com.tuya.smart.personal.base.lifecycle.repository.MessageRepository;

import java.util.List;

import unnamed.MessageBusiness;
import unnamed.MessageRepositoryImpl;

/** The message list of one message type (or of one source): pages, edit mode, deletion and taps. */
public class MessageModel extends ViewModel {
    /**
     * Number of messages asked for in each load.
     */
    private static final int PAGE_SIZE = 15;

    public final Result<List<MessageStatusBean>> refreshResult = new Result<>();
    public final Result<List<MessageStatusBean>> loadMoreResult = new Result<>();
    public final Result<Boolean> deleteResult = new Result<>();
    public final MutableLiveData<Boolean> editMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showLoading = new MutableLiveData<>();

    private final MessageRepository repository = new MessageRepositoryImpl();
    private final MessageBusiness business = new MessageBusiness();

    public void loadMessages(int msgType, String sourceId) {
        load(msgType, sourceId, 0, refreshResult);
    }

    public void loadMoreMessages(int msgType, String sourceId, int offset) {
        load(msgType, sourceId, offset, loadMoreResult);
    }

    /**
     * A source id takes priority and loads that source's messages with type 0; without one, the
     * list is loaded by msgType.
     */
    private void load(int msgType, String sourceId, int offset, Result<List<MessageStatusBean>> result) {
        if (sourceId != null) {
            repository.getMessageListBySourceId(0, sourceId, offset, PAGE_SIZE, result);
        } else {
            repository.getMessageList(msgType, offset, PAGE_SIZE, result);
        }
    }

    public void setEditMode(boolean edit, List<MessageStatusBean> messages) {
        for (MessageStatusBean message : messages) {
            message.setEdit(edit);
            // Entering edit mode clears earlier selections; leaving it keeps them.
            if (edit) {
                message.setChecked(false);
            }
        }
        editMode.setValue(edit);
    }

    public void deleteMessages(Activity activity, List<MessageStatusBean> selected, int msgType, String sourceId) {
        // An empty selection returns without touching deleteResult, so no loading state is shown.
        if (selected.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (MessageStatusBean message : selected) {
            // Joins ids with commas, for example ids 12, 15 and 20 give "12,15,20".
            ids.append(ids.length() == 0 ? "" : ",").append(message.getData().getId());
        }
        // Observers see LOADING first, then SUCCESS followed by the data, or a FAILED state with
        // the cloud's code and message.
        deleteResult.networkState.setValue(NetworkState.LOADING);
        business.removeMessages(ids.toString(), new Business.ResultListener<Boolean>() {
            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                deleteResult.networkState.setValue(NetworkState.SUCCESS);
                deleteResult.data.setValue(result);
            }

            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                deleteResult.networkState.setValue(NetworkState.falied(response.getErrorCode(), response.getErrorMsg()));
            }
        });
    }

    /** A tap opens the message's link, if it has one. */
    public void onMessageClick(Activity activity, MessageStatusBean data) {
        if (activity != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getActionURL())) {
            open(activity, data.getData().getActionURL());
        }
    }

    /** A long press starts edit mode with that message selected. */
    public void onMessageLongClick(Activity activity, MessageStatusBean data) {
        // A null editMode counts as off; while edit mode is on, long presses change nothing.
        if (!Boolean.TRUE.equals(editMode.getValue())) {
            data.setChecked(true);
            data.setEdit(true);
            editMode.setValue(true);
        }
    }

    public void onMediaClick(Activity activity, String url, MediaType type) {
        // Encrypted pictures are never handed to an outside viewer.
        if (activity != null && type != MediaType.ENCRYPT_PIC) {
            open(activity, url);
        }
    }

    private static void open(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If no installed app can open the link, nothing happens instead of startActivity
        // throwing.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCleared() {
        // Releases the repository's and the business object's resources when the screen's model
        // goes away.
        repository.onDestroy();
        business.onDestroy();
    }
}
