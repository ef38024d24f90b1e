/*
 * Keeps a list of faces, each with a selection state, and turns those states into handler messages
 * and id lists for bulk actions. The list is either supplied by setPersons or built from beans by
 * setPersonsFromBeans, and one of the two must run before the methods that iterate it. States are
 * changed together with setAllStates, counted against a limit by checkSelectionLimit and exported
 * with buildStateList.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;

import java.util.ArrayList;
import java.util.List;

public class FacePersonModel extends BaseModel {
    private List<FaceItem> persons;

    public FacePersonModel(Context ctx, SafeHandler handler) {
        super(ctx, handler);
    }


    public void setAllStates(FaceItem.PersonState state) {
        for (int i = 0; i < persons.size(); i++) {
            persons.get(i).setState(state);
        }
        // Posts message 1 once, after all items are updated.
        mHandler.sendEmptyMessage(1);
    }


    public void setPersons(ArrayList<FaceItem> items) {
        // Keeps the caller's list itself, so resetting every item to UNDERMINED also changes the
        // caller's items.
        persons = items;
        if (persons == null) return;
        for (int i = 0; i < persons.size(); i++) {
            persons.get(i).setState(FaceItem.PersonState.UNDERMINED);
        }
    }

    public void setPersonsFromBeans(List<AquaintanceFaceBean> items) {
        if (persons == null) {
            persons = new ArrayList<>();
        } else {
            persons.clear();
        }

        for (AquaintanceFaceBean bean: items) {
            persons.add(toPerson(bean));
        }
    }

    private FaceItem toPerson(AquaintanceFaceBean bean) {
        return new FaceItem(bean.getName(), bean.getPath(), FaceItem.PersonState.UNDERMINED, bean.getId(), bean.getType(), bean.getEncryption());
    }

    /**
     * Builds a bracketed, comma-separated id list of the faces in the given state: for ids 4 and 9
     * it returns "[4,9]", and with no matches it returns "[]". A length of 1 means only the
     * opening bracket has been written, so no comma is placed before the first id.
     */
    public String buildStateList(FaceItem.PersonState state) {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (FaceItem person : persons) {
            if (person.getState() == state) {
                if (sb.length() == 1)
                    sb.append(person.getId());
                else {
                    sb.append(',');
                    sb.append(person.getId());
                }
            }
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * Counts every face not in UNDERMINED as selected. With 3 selected and maxDel 2 it posts 3;
     * with 2 selected it posts 2.
     */
    public void checkSelectionLimit(int maxDel) {
        int selected = 0;
        for (FaceItem person : persons) {
            if (person.getState() != FaceItem.PersonState.UNDERMINED) {
                ++ selected;
            }
        }
        if (selected > maxDel) {
            mHandler.sendEmptyMessage(3);
        } else {
            mHandler.sendEmptyMessage(2);
        }
    }

    public List<FaceItem> getPersons() {
        return persons;
    }

    @Override
    public void onDestroy() {

    }
}
