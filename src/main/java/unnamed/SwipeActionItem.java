/*
 * Holds one swipe-menu action, built up through chained setters that each return the item.
 */
package unnamed;

import android.content.Context;

/** One action of a swipe menu: its background, text, text colour and size. */
public class SwipeActionItem {
    /**
     * Used only to turn the text resource into a string.
     */
    private final Context context;
    private int background;
    private String text;
    private int textColor;
    private int width;
    private int height;

    public SwipeActionItem(Context context) {
        this.context = context;
    }

    public SwipeActionItem setBackground(int resId) {
        background = resId;
        return this;
    }

    public SwipeActionItem setText(int resId) {
        // The string is read at once, so the stored text keeps the locale that was active when
        // this setter ran.
        text = context.getString(resId);
        return this;
    }

    public SwipeActionItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeActionItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeActionItem setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * The text is the only field with a getter.
     */
    public String getText() {
        return text;
    }
}
