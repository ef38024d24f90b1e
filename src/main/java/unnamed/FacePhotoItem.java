package unnamed;

/**
 * A new face to accept or refuse: the scene it was caught in and the face cut out of it.
 */
public class FacePhotoItem {
    /**
     * Either path may be empty; the pager then leaves that image unset.
     */
    private String scenePath;
    private String facePath;
    /**
     * In seconds; the pager multiplies it by 1000 for display.
     */
    private long createTime;
    private String devName;
    private String id;
    private Object encryption;

    public FacePhotoItem(String scenePath, String facePath, long createTime, String devName, String id, Object encryption) {
        this.scenePath = scenePath;
        this.facePath = facePath;
        this.createTime = createTime;
        this.devName = devName;
        this.id = id;
        this.encryption = encryption;
    }

    public String getScenePath() { return scenePath; }
    public String getFacePath() { return facePath; }
    public long getCreateTime() { return createTime; }
    public String getDevName() { return devName; }
    public String getId() { return id; }
    public Object getEncryption() { return encryption; }
}
