package com.selrovan.usersdk;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout.LayoutParams;

/**
 * Slides a view by animating its RelativeLayout bottom margin from its current value to a target.
 */
public class ExpandAnimation extends Animation {
	private int originalMargin;
	private boolean hideOnEnd = false;
	private View target;
	private LayoutParams layoutParams;
	private int targetMargin;

	// 标志动画是否结束
	private boolean finished = false;
	
	/**
	 * The target must use RelativeLayout.LayoutParams, or the cast throws. Height is read here, so
	 * a view not yet laid out gives 0 and does not move.
	 */
	public ExpandAnimation(View target, int duration) {
		setDuration(duration);

		this.target = target;
		// Remember the bottom margin of the view we are animating
		layoutParams = (LayoutParams) target.getLayoutParams();
		// If the bottom margin is 0 then we are hiding the view and so will
		// set
		// visibility to GONE when the animation has finished
		hideOnEnd = (layoutParams.bottomMargin == 0) ? true : false;
		// Cache the original margin
		originalMargin = layoutParams.bottomMargin;
		// Work out the margin to be applied to the target
		int originalHeight = target.getHeight();
		// Example: height 120 and margin 0 give target -120, and the view is hidden at the end;
		// margin -120 gives target 0.
		int newMargin;
		if (originalMargin == 0) {
			// If we are currently hidden the new margin is based on the height
			// of the view
			newMargin = 0 - originalHeight;
		} else {
			// If we are currently visible the new margin is 0
			newMargin = 0;
		}
		// Set the margin
		targetMargin = newMargin;
		// Make sure view is visible
		target.setVisibility(View.VISIBLE);
	}

	/**
	 * The int cast truncates toward zero: going from 0 to -120, time 0.5 gives -60. The end step
	 * runs once even if time 1.0 is delivered again.
	 */
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// If we are still running
		if (interpolatedTime < 1.0f) {
			// Calculate the height for this iteration of the animation
			int newMargin = originalMargin
					+ (int) ((targetMargin - originalMargin) * interpolatedTime);
			// Apply the new margin
			layoutParams.bottomMargin = newMargin;
			target.requestLayout();
		} else if (!finished) {
			// Set to final margin
			layoutParams.bottomMargin = targetMargin;
			target.requestLayout();
			// Set View Visibility to GONE if we have hidden the view
			if (hideOnEnd)
				target.setVisibility(View.GONE);
			// Ensure we don't execute more than once
			finished = true;
		}
	}

}
