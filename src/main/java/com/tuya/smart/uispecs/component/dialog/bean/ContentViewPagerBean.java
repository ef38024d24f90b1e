/*
 * Pairs a page kind with the page bean that holds its values. The title, the icon-font text or
 * icon URI, and the footer flag are optional and are set after construction.
 */
package com.tuya.smart.uispecs.component.dialog.bean;

import android.net.Uri;
import android.text.Spanned;

/** One tab of a family dialog: its kind, its page, its title or icon, and whether the dialog shows its footer. */
public class ContentViewPagerBean {
    private ContentTypeEnum contentType;
    private AbsContentTypeViewBean contentTypeViewBean;
    private String title;
    private Spanned iconFont;
    private Uri iconUri;
    /**
     * False until setShowFooter(true) is called, since the constructor leaves it unset.
     */
    private boolean showFooter;

    /**
     * Only the kind and the page are needed here; the title and both icons stay null until their
     * setters are called.
     */
    public ContentViewPagerBean(ContentTypeEnum contentType, AbsContentTypeViewBean contentTypeViewBean) {
        this.contentType = contentType;
        this.contentTypeViewBean = contentTypeViewBean;
    }

    public ContentTypeEnum getContentType() { return contentType; }
    public AbsContentTypeViewBean getContentTypeViewBean() { return contentTypeViewBean; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Spanned getIconFont() { return iconFont; }
    public void setIconFont(Spanned iconFont) { this.iconFont = iconFont; }
    public Uri getIconUri() { return iconUri; }
    public void setIconUri(Uri iconUri) { this.iconUri = iconUri; }
    public boolean isShowFooter() { return showFooter; }
    public void setShowFooter(boolean showFooter) { this.showFooter = showFooter; }
}
