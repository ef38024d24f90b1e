package unnamed;

/** The cloud's answer to the app's update check: the newer version, if any. */
public class UpdateDOWrapper {
    private String version;
    /**
     * A plain bean with setters for a parser to fill; unset fields stay null or 0.
     */
    private int upgradeType;
    private String url;
    private String desc;

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public int getUpgradeType() { return upgradeType; }
    public void setUpgradeType(int upgradeType) { this.upgradeType = upgradeType; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
}
