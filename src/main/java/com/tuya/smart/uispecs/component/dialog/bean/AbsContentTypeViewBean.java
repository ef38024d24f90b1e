package com.tuya.smart.uispecs.component.dialog.bean;

/** One page of a family dialog's content: its place among the pages and the value picked, when it differs from the first. */
public abstract class AbsContentTypeViewBean {
    private int position;
    /**
     * This is null until set. The image and palette pages set it in their constructors.
     */
    private Object currentObject;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
    }
}
