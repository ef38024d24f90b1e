/*
 * Holds one face's display data and its selection state in the face grids. Only state has a
 * setter, so a grid marks or unmarks a face in place while name, profile, id, type and encryption
 * stay as they were built.
 */
package unnamed;

import java.io.Serializable;

/**
 * A face (person) shown in the face grids, with its selection state there.
 */
public class FaceItem implements Serializable {

    public enum PersonState {
        UNDERMINED,
        DELETED_SELECTED,
        MERGE_SELECTED
    }

    private String name;
    private String profile;
    private PersonState state;
    private String id;
    private int type;
    /**
     * Typed as Object, so a FaceItem can be serialized only when this value is null or itself
     * serializable.
     */
    private Object encryption;

    public FaceItem(String name, String profile, PersonState state, String id, int type, Object encryption) {
        this.name = name;
        this.profile = profile;
        this.state = state;
        this.id = id;
        this.type = type;
        this.encryption = encryption;
    }

    public String getName() { return name; }
    public String getProfile() { return profile; }
    public PersonState getState() { return state; }
    public void setState(PersonState state) { this.state = state; }
    public String getId() { return id; }
    public int getType() { return type; }
    public Object getEncryption() { return encryption; }
}
