/*
 * Slides a view in a RelativeLayout by animating its bottom margin. A margin of zero animates to
 * minus the view's height and then hides the view. Any other margin animates to zero. The view is
 * made visible at construction so that the motion can be seen.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class ExpandAnimation extends Animation {
   private View target;
   private int expandedBottomMargin;
   private int originalBottomMargin;
   private RelativeLayout.LayoutParams layoutParams;
   private boolean startedHidden = false;
   private boolean finished = false;

   public ExpandAnimation(View view, int duration) {
      this.setDuration((long)duration);
      this.target = view;
      this.layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
      boolean marginIsZero;
      if(this.layoutParams.bottomMargin == 0) {
         marginIsZero = true;
      } else {
         marginIsZero = false;
      }

      this.startedHidden = marginIsZero;
      this.originalBottomMargin = this.layoutParams.bottomMargin;
      int targetMargin;
      if(this.originalBottomMargin == 0) {
         // Example: a height of 120 gives a target of -120. A view not yet laid out has height 0,
         // so its margin does not move.
         targetMargin = 0 - view.getHeight();
      } else {
         targetMargin = 0;
      }

      this.expandedBottomMargin = targetMargin;
      view.setVisibility(0);
   }

   @Override
   protected void applyTransformation(float interpolatedTime, Transformation transformation) {
      super.applyTransformation(interpolatedTime, transformation);
      if(interpolatedTime < 1.0F) {
         // Linear step: from 0 toward -120 at time 0.5 gives -60. The int cast truncates toward
         // zero.
         this.layoutParams.bottomMargin = this.originalBottomMargin + (int)((float)(this.expandedBottomMargin - this.originalBottomMargin) * interpolatedTime);
         this.target.requestLayout();
      } else if(!this.finished) {
         this.layoutParams.bottomMargin = this.expandedBottomMargin;
         this.target.requestLayout();
         // Only a view that started at margin zero is set to GONE at the end.
         if(this.startedHidden) {
            this.target.setVisibility(8);
         }

         this.finished = true;
      }

   }
}
