/*
 * Lays out children left to right in rows. A child wraps to a new row when it would pass the right
 * edge, unless singleLine is set. onMeasure and onLayout walk the visible children with the same
 * cursor rules. start advances by the child's margins, width and itemSpacing. A wrap resets start
 * to the padding and moves top to the bottom of the child placed just before, plus lineSpacing.
 * onMeasure sizes the view from the furthest row end and the last bottom, and onLayout places the
 * children, mirroring x positions in right-to-left layouts.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FlowLayout extends ViewGroup {

    /**
     * Vertical gap added only when a child wraps, so the first row sits directly at the top
     * padding.
     */
    private int lineSpacing;
    /**
     * Horizontal gap added after every child, including the last one in a row.
     */
    private int itemSpacing;

    protected int getLineSpacing() {
        return lineSpacing;
    }

    protected void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    protected int getItemSpacing() {
        return itemSpacing;
    }

    protected void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    /**
     * When true, the wrap test is skipped and every child stays on the first row, even past the
     * right edge.
     */
    private boolean singleLine;

    protected boolean isSingleLine() {
        return singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        //进行预测量

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);


        //AT_MOST 或 EXACTLY 时使用 widthSize，否则宽度不受限（Integer.MAX_VALUE）
        int width = 0;
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = Integer.MAX_VALUE;
        }

        //子View所到达的最右位置
        int maxRight = 0;
        int childCount = getChildCount();

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        //FlowLayout只需要预测量子View就可以了，这边通过测量，知道一行能容纳几个子View
        int start = paddingLeft;
        int top = paddingTop;
        // With an unbounded width this bound sits near Integer.MAX_VALUE, so in practice no child
        // wraps.
        int right = width - getPaddingRight();
        //上一个子View的底部
        int bottom = paddingTop;

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // GONE children take no space and do not move the cursor; INVISIBLE ones still do.
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Each child is measured against this layout's own specs before its width is compared
            // with the right edge.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            int leftMargin = 0;
            int rightMargin = 0;

            //得到margin
            LayoutParams lp = child.getLayoutParams();

            // Margins count only for MarginLayoutParams; any other params give zero margins.
            if (lp instanceof MarginLayoutParams) {

                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) lp;

                leftMargin += marginLayoutParams.leftMargin;
                rightMargin += marginLayoutParams.rightMargin;

            }

            //超出右边界时换行
            if (start + leftMargin + child.getMeasuredWidth() > right && !isSingleLine()) {
                // Example: right 200, start 150, leftMargin 0 and width 60 give 210, which is past
                // 200, so start resets to paddingLeft and top moves to the last bottom plus
                // lineSpacing.
                start = getPaddingLeft();
                top = bottom + lineSpacing;
            }

            // Row end for this child, counting its left margin but not its right margin or
            // itemSpacing; paddingLeft 10, leftMargin 4 and width 50 give 64.
            int rowWidth = start + leftMargin + child.getMeasuredWidth();

            // bottom is overwritten by each child, so after the loop it is the bottom of the last
            // visible child, not of the tallest one.
            bottom = top + child.getMeasuredHeight();

            if (rowWidth > maxRight) {
                maxRight = rowWidth;
            }

            //start递增
            start += leftMargin + rightMargin + child.getMeasuredWidth() + itemSpacing;
        }


        // Width is the furthest row end found and height is the last bottom, each passed through
        // chooseSize with the parent's mode.
        setMeasuredDimension(chooseSize(widthSize, widthMode, maxRight),
                chooseSize(heightSize, heightMode, bottom));
    }


    /**
     * 根据测量模式
     *
     * @see MeasureSpec#AT_MOST
     * @see MeasureSpec#UNSPECIFIED
     * @see MeasureSpec#EXACTLY
     * @return 返回指定的size
     */
    private static int chooseSize(int measureSpec, int mode, int size) {
        // EXACTLY returns the spec size, AT_MOST caps the content size at the spec size, and
        // UNSPECIFIED or any other mode returns the content size; AT_MOST 300 with content 420
        // gives 300.
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return measureSpec;
            case MeasureSpec.AT_MOST:
                return Math.min(size, measureSpec);
            case MeasureSpec.UNSPECIFIED:
                return size;
            default:
                return size;
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r,
                            final int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }

        // RTL swaps which padding is the start side; positions are worked out left to right and
        // mirrored when each child is placed.
        boolean rtl = ViewCompat.getLayoutDirection(this)
                == ViewCompat.LAYOUT_DIRECTION_RTL;

        //根据语言设置padding的值
        final int startPadding = rtl ? getPaddingRight() : getPaddingLeft();
        final int endPadding = rtl ? getPaddingLeft() : getPaddingRight();

        int paddingTop = getPaddingTop();

        // Width of the ViewGroup that is used to position children on the horizontal axis
        final int width = r - l - endPadding;

        //分别存start坐标，top坐标，上一个子View的底部
        int start = startPadding;
        int top = paddingTop ;
        int bottom = paddingTop;

        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }

            int leftMargin = 0;
            int rightMargin = 0;

            //得到margin
            LayoutParams lp = child.getLayoutParams();

            if (lp instanceof MarginLayoutParams) {

                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) lp;

                // Start and end margins are read here, so in RTL the start margin is the
                // right-hand one.
                leftMargin = MarginLayoutParamsCompat.getMarginStart(marginLayoutParams);
                rightMargin = MarginLayoutParamsCompat.getMarginEnd(marginLayoutParams);
            }

            int childW = child.getMeasuredWidth();

            // Same wrap test as in onMeasure, but against width, which is r minus l minus the end
            // padding.
            if (!singleLine && start + leftMargin + childW > width) {
                top = bottom + lineSpacing;
                start = startPadding;
            }


            int lc = start + leftMargin;
            int rc = lc + childW;
            int childHeight = child.getMeasuredHeight();

            int lt = top ;
            bottom = lt + childHeight ;


            if (rtl) {
                // Mirrors the span lc to rc across width; width 300, lc 20 and rc 80 place the
                // child from 220 to 280.
                child.layout(width - rc, lt, width - start - leftMargin, bottom);
            } else {
                child.layout(lc, lt, rc, bottom);
            }
            // Advances by the same step that onMeasure uses.
            start += leftMargin + rightMargin + child.getMeasuredWidth() + itemSpacing;
        }
    }

    /**
     * Passes a null Context to ViewGroup and is protected, so only subclasses and this package can
     * call it.
     */
    protected FlowLayout() {
        super(null);
    }

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
