/*
 * Draws its image as an anti-aliased circle inside a white 2-pixel ring, replacing ImageView's
 * usual drawing. Each image setter and each size change stores a bitmap and calls setup. setup
 * builds a BitmapShader, the fill and ring radii, and a center-crop matrix for the area inside the
 * border, and onDraw paints the two circles. Only CENTER_CROP is accepted as a scale type. setup
 * calls that arrive before the constructor finishes are recorded in pendingSetup and replayed once
 * ready is set.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

class WidgetCircleImageView extends com.android.volley.toolbox.NetworkImageView
{
	/**
	 * Area inside the border; its size sets innerRadius and the crop scale.
	 */
	private final RectF contentRect;
	private final Matrix matrix;
	private final RectF viewRect;

	private int borderColor;
	private int borderWidth;
	private Bitmap mBitmap;
	private int bitmapHeight;
	private int bitmapWidth;
	private final Paint fillPaint;
	private final Paint borderPaint;
	private BitmapShader shader;
	private boolean pendingSetup;
	private boolean ready;
	/**
	 * Radius of the border stroke's center line; with the stroke's half width added, its outer
	 * edge reaches half the smaller view side.
	 */
	private float outerRadius;
	private float innerRadius;
	private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

	public WidgetCircleImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public WidgetCircleImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		this.contentRect = new RectF();
		this.viewRect = new RectF();
		this.matrix = new Matrix();
		this.fillPaint = new Paint();
		this.borderPaint = new Paint();
		this.borderColor = Color.WHITE;
		this.borderWidth = 2;

		// Calls the superclass directly, because this class's setScaleType only validates and
		// never forwards.
		super.setScaleType(DEFAULT_SCALE_TYPE);
		this.borderWidth = 2;
		this.borderColor = Color.WHITE;

		this.ready = true;

		// setup() may have been requested by the superclass constructor before the view was ready
		if (this.pendingSetup)
		{
			setup();

			this.pendingSetup = false;
		}
	}

	@Override
	public ScaleType getScaleType()
	{
		return DEFAULT_SCALE_TYPE;
	}

	@Override
	public void setScaleType(ScaleType scaleType)
	{
		// CENTER_CROP is accepted silently and anything else throws, since setup always
		// center-crops.
		if (scaleType != DEFAULT_SCALE_TYPE)
		{
			throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// With no drawable nothing is painted, not even the ring, because super.onDraw is never
		// called.
		if (getDrawable() == null)
		{
			return;
		}

		// The fill goes first and the ring on top; the centers use integer division.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, this.innerRadius, this.fillPaint);
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, this.outerRadius, this.borderPaint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		setup();
	}

	@Override
	public void setImageBitmap(Bitmap bm)
	{
		super.setImageBitmap(bm);

		this.mBitmap = bm;

		setup();
	}

	@Override
	public void setImageDrawable(Drawable drawable)
	{
		super.setImageDrawable(drawable);

		this.mBitmap = drawableToBitmap(drawable);

		setup();

	}

	@Override
	public void setImageResource(int resId)
	{
		super.setImageResource(resId);

		this.mBitmap = drawableToBitmap(getDrawable());

		setup();
	}

	/**
	 * Returns the drawable's own bitmap when it has one. A ColorDrawable, or any drawable without
	 * intrinsic size, is rendered into a 2x2 bitmap. Returns null for null input or when the bitmap
	 * allocation runs out of memory.
	 */
	private static Bitmap drawableToBitmap(Drawable drawable)
	{
		if (drawable == null)
		{
			return null;
		}
		if (drawable instanceof BitmapDrawable)
		{
			BitmapDrawable b = (BitmapDrawable) drawable;
			return b.getBitmap();
		}
		try
		{
			Bitmap bitmap;
			if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0
					|| drawable.getIntrinsicHeight() <= 0)
				bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
			else
			{
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight(), BITMAP_CONFIG);
			}
			Canvas canvas = new Canvas(bitmap);
			// Bounds match the bitmap so the drawable fills it; a ColorDrawable, for example,
			// floods the 2x2 bitmap with its color.
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (OutOfMemoryError e)
		{
		}
		return null;
	}

	private void setup()
	{
		if (!this.ready)
		{
			this.pendingSetup = true;

			return;
		}

		// With no bitmap, the previous shader and radii stay in effect.
		if (this.mBitmap == null)
		{
			return;
		}

		this.shader = new BitmapShader(this.mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		this.fillPaint.setAntiAlias(true);
		this.fillPaint.setShader(this.shader);

		this.borderPaint.setStyle(Paint.Style.STROKE);
		this.borderPaint.setAntiAlias(true);
		this.borderPaint.setColor(this.borderColor);
		this.borderPaint.setStrokeWidth(this.borderWidth);

		this.bitmapHeight = this.mBitmap.getHeight();
		this.bitmapWidth = this.mBitmap.getWidth();

		this.viewRect.set(0.0F, 0.0F, getWidth(), getHeight());
		// Example: a 100x80 view with border 2 gives min(39, 49) = 39, and the 2-pixel stroke then
		// reaches 40, half of 80.
		this.outerRadius = Math.min((this.viewRect.height() - this.borderWidth) / 2.0F,
				(this.viewRect.width() - this.borderWidth) / 2.0F);

		this.contentRect.set(this.borderWidth, this.borderWidth, this.viewRect.width() - this.borderWidth,
				this.viewRect.height() - this.borderWidth);
		// The same view gives a contentRect of 2..98 by 2..78, which is 96x76, so innerRadius is
		// 38.
		this.innerRadius = Math.min(this.contentRect.height() / 2.0F, this.contentRect.width() / 2.0F);

		float scale;

		float dx = 0.0F;
		float dy = 0.0F;

		this.matrix.set(null);

		// center-crop the bitmap into the content rectangle
		if (this.bitmapWidth * this.contentRect.height() > this.contentRect.width() * this.bitmapHeight)
		{
			scale = this.contentRect.height() / this.bitmapHeight;
			dx = (this.contentRect.width() - this.bitmapWidth * scale) * 0.5F;
		}
		else
		{
			scale = this.contentRect.width() / this.bitmapWidth;
			dy = (this.contentRect.height() - this.bitmapHeight * scale) * 0.5F;
		}

		this.matrix.setScale(scale, scale);
		// Offsets are rounded and shifted by the border so the image starts inside the ring; in
		// the example (int)(-28 + 0.5) = -27 gives an x shift of -25, and dy 0 gives a y shift of
		// 2.
		this.matrix.postTranslate((int) (dx + 0.5f) + this.borderWidth, (int) (dy + 0.5f) + this.borderWidth);

		this.shader.setLocalMatrix(this.matrix);

		// Schedules onDraw so the new shader and radii are used.
		invalidate();
	}
}
