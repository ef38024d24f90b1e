/*
 * Builds up text in one SpannableStringBuilder. Each appended part gets a size and a colour over
 * exactly its own range. A link part also gets a ClickableSpan that passes taps to its listener.
 * applyTo sets the text on a TextView and installs LinkMovementMethod, without which the clickable
 * spans get no taps.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/** Builds a text of plain and clickable parts, each with its size (sp) and colour. */
public class LinkSpanBuilder {

    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public LinkSpanBuilder appendText(String part, int sizeSp, int color) {
        int start = text.length();
        text.append(part);
        // true scales the size by screen density. EXCLUSIVE_EXCLUSIVE keeps text appended later
        // out of this range.
        text.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public LinkSpanBuilder appendLink(String part, int sizeSp, final int color, final View.OnClickListener listener) {
        // start is taken before appendText, so the click span covers the same range as the style
        // spans.
        int start = text.length();
        appendText(part, sizeSp, color);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                // Overriding the draw state keeps the link in its own colour with no underline,
                // instead of the default link look.
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void applyTo(TextView textView) {
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
