package com.tuya.smart.camera.uiview.adapter.item;

/** A seek bar row of a settings list. */
public class SeekBarItem extends NormaItem {
    private int progress;

    /**
     * progress is stored as given; no range is enforced here.
     */
    public SeekBarItem(String id, int progress) {
        setId(id);
        this.progress = progress;
    }

    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
}
