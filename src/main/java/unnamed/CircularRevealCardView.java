package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.design.circularreveal.CircularRevealHelper;
import android.support.design.circularreveal.CircularRevealWidget;
import android.support.v7.widget.CardView;

public class CircularRevealCardView extends CardView implements CircularRevealWidget
{
	private CircularRevealHelper revealHelper;
	
	protected CircularRevealCardView()
	{
		super(null);
	}
	
	
	@Override
	public void a()
	{
		revealHelper.a();
	}
	
	@Override
	public void b()
	{
		revealHelper.b();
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
		return revealHelper.c();
	}
	
	@Override
	public void setCircularRevealScrimColor(@ColorInt int color)
	{
		revealHelper.setCircularRevealScrimColor(color);
	}
	
	@Override
	public int getCircularRevealScrimColor()
	{
		return revealHelper.d();
	}
	
	@Nullable
	public Drawable getCircularRevealOverlayDrawable()
	{
		return revealHelper.e();
	}
	
	@Override
	public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable)
	{
		revealHelper.setCircularRevealOverlayDrawable(drawable);
	}
	
	
	@Override
	public void draw(Canvas canvas)
	{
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
		super.draw(canvas);
	}
	
	@Override
	public boolean isOpaque()
	{
		if (revealHelper != null)
		{
			return revealHelper.f();
		}
		else
		{
			return super.isOpaque();
		}
	}
	
	@Override
	public boolean c()
	{
		return super.isOpaque();
	}
}
