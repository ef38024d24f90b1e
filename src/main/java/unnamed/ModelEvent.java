/*
 * Event that carries one ConfigCategory; EventPoster.postModel creates and posts it.
 */
package unnamed;

/**
 * 用于事件的发布订阅的实体
 */
public class ModelEvent {
    private ConfigCategory data;

    public ModelEvent(ConfigCategory data) {
        this.data = data;
    }

    public ConfigCategory getData() {
        return data;
    }
}
