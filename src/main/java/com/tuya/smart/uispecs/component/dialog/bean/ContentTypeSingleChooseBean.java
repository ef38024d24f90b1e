/*
 * Holds the items and the chosen index. first stays at the index given to the constructor, so
 * comparing it with getChooseItem shows whether the choice changed.
 */
package com.tuya.smart.uispecs.component.dialog.bean;

/** A single-choice page: the items and the chosen one. */
public class ContentTypeSingleChooseBean extends AbsContentTypeViewBean {
    private String[] items;
    private int chooseItem;
    /**
     * Fixed at construction; setChooseItem changes only chooseItem.
     */
    private final int first;

    public ContentTypeSingleChooseBean(String[] items, int chooseItem) {
        this.items = items;
        this.chooseItem = chooseItem;
        this.first = chooseItem;
    }

    public String[] getItems() { return items; }
    public int getChooseItem() { return chooseItem; }
    public void setChooseItem(int chooseItem) { this.chooseItem = chooseItem; }
    public int getFirst() { return first; }
}
