/*
 * Draws a CardView through a circular reveal. One CircularRevealHelper, made in the constructor,
 * holds all reveal state, and each widget method forwards to it. draw and isOpaque hand control to
 * the helper, which calls back actualDraw and actualIsOpaque for plain CardView behavior.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.design.circularreveal.CircularRevealHelper;
import android.support.design.circularreveal.CircularRevealWidget;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class CircularRevealCardView extends CardView implements CircularRevealWidget
{
	private CircularRevealHelper revealHelper;
	
	public CircularRevealCardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The helper is given this view so it can call actualDraw and actualIsOpaque back.
		revealHelper = new CircularRevealHelper(this);
	}
	
	
	@Override
	public void buildCircularRevealCache()
	{
		revealHelper.buildCircularRevealCache();
	}
	
	@Override
	public void destroyCircularRevealCache()
	{
		revealHelper.destroyCircularRevealCache();
	}
	
	
	@Override
	public void setRevealInfo(@Nullable CircularRevealWidget.RevealInfo revealInfo)
	{
		revealHelper.setRevealInfo(revealInfo);
	}
	
	@Override
	@Nullable
	public CircularRevealWidget.RevealInfo getRevealInfo()
	{
		return revealHelper.getRevealInfo();
	}
	
	@Override
	public void setCircularRevealScrimColor(@ColorInt int color)
	{
		revealHelper.setCircularRevealScrimColor(color);
	}
	
	@Override
	public int getCircularRevealScrimColor()
	{
		return revealHelper.getCircularRevealScrimColor();
	}
	
	@Nullable
	public Drawable getCircularRevealOverlayDrawable()
	{
		return revealHelper.getCircularRevealOverlayDrawable();
	}
	
	@Override
	public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable)
	{
		revealHelper.setCircularRevealOverlayDrawable(drawable);
	}
	
	
	@Override
	public void draw(Canvas canvas)
	{
		// The field is still null while the CardView constructor runs, so any draw reached from
		// there falls back to plain drawing.
		if (revealHelper != null)
		{
			revealHelper.draw(canvas);
		}
		else
		{
			super.draw(canvas);
		}
	}
	
	@Override
	public void actualDraw(Canvas canvas)
	{
		// Calls super directly, because calling draw here would route back through the helper and
		// recurse.
		super.draw(canvas);
	}
	
	@Override
	public boolean isOpaque()
	{
		// Same null fallback as draw, for opacity queries made during construction.
		if (revealHelper != null)
		{
			return revealHelper.isOpaque();
		}
		else
		{
			return super.isOpaque();
		}
	}
	
	@Override
	public boolean actualIsOpaque()
	{
		return super.isOpaque();
	}
}
