/*
 * Builds ready-made view animations, each returned as an AnimationSet for a caller to start on a
 * view. Every set is made with shareInterpolator false, so each child keeps its own interpolator.
 * Most sets pair a move or scale with an alpha fade that runs alongside it for the same duration.
 * Only the last two read the context, which they use to load the platform's stock fade resources.
 */
package com.eltaria.other;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

 /**
  * ui动画效果
  *
  */
 public class AnimationPresets {
     
     /**
      * Slides the view in from one parent width to the right while it fades from transparent to
      * opaque, both over 2000 ms. The vertical position stays fixed.
      */
     public static AnimationSet slideInFromRightFade(Context context) {
         AnimationSet set = new AnimationSet(false);
         
         // The start x is 1.0 relative to the parent, a full parent width to the right of the
         // resting place, and the end x is absolute 0.
         TranslateAnimation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
                 1.0f, TranslateAnimation.ABSOLUTE,
                 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
         slide.setDuration(2000);
         
         AlphaAnimation fade = new AlphaAnimation(0, 1);
         fade.setDuration(2000);
         
         set.addAnimation(slide);
         set.addAnimation(fade);

         return set;
     }
     
     /**
      * Mirrors the slide-in: the view moves from rest to one parent width left (-1.0 relative to
      * the parent) while it fades out, both over 2000 ms.
      */
     public static AnimationSet slideOutToLeftFade(Context context) {
         AnimationSet set = new AnimationSet(false);
         
         TranslateAnimation slide = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
                 0, TranslateAnimation.RELATIVE_TO_PARENT,
                 -1.0f, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
         slide.setDuration(2000);
         
         AlphaAnimation fade = new AlphaAnimation(1, 0);
         fade.setDuration(2000);
         
         set.addAnimation(slide);
         set.addAnimation(fade);

         return set;
     }
     
     public static AnimationSet slideUpFadeIn(Context context) {
         AnimationSet s = new AnimationSet(false);
         
         // This four-argument form takes deltas in pixels, so the view starts 100 px below its
         // place and rises to rest over 1000 ms.
         TranslateAnimation slide = new TranslateAnimation(0,0,100,0);
         slide.setDuration(1000);
         
         AlphaAnimation fade = new AlphaAnimation(0, 1);
         fade.setDuration(1000);
         
         s.addAnimation(slide);
         s.addAnimation(fade);

         return s;
         
     }
     
     public static AnimationSet slideUpFadeOut(Context context) {
         AnimationSet s = new AnimationSet(false);
         
         // The view rises from rest to 100 px above it.
         TranslateAnimation slide = new TranslateAnimation(0,0,0,-100);
         slide.setDuration(1000);
         
         AlphaAnimation fade = new AlphaAnimation(1, 0);
         fade.setDuration(1000);
         
         s.addAnimation(slide);
         s.addAnimation(fade);

         return s;
     }
     
     /**
      * Leaves the view unchanged for 1200 ms, then fades it out over 300 ms, so the set lasts 1500
      * ms in all.
      */
     public static AnimationSet fadeOutDelayed(Context context) {
         AnimationSet set = new AnimationSet(false);
         
         AlphaAnimation fade = new AlphaAnimation(1, 0);
         fade.setDuration(300);
         fade.setStartOffset(1200);
         
         set.addAnimation(fade);
         
         return set;
     }
     
     /**
      * Runs in two phases. For 700 ms the view widens to 1.4 and flattens to 0.6. A nested set
      * then shrinks both axes from those sizes to 0 while turning 45 degrees counterclockwise over
      * 400 ms, so it ends at 1100 ms.
      */
     public static AnimationSet scaleAndRotateOut(Context context) {
         AnimationSet set = new AnimationSet(false);
         
         // With six float arguments, the pivot (50, 50) is in absolute pixels from the view's
         // top-left corner. The later scale and rotation use the same pivot.
         ScaleAnimation scaleUp = new ScaleAnimation(1, 1.4f, 1, 0.6f, 50, 50);
         scaleUp.setFillAfter(false);
         scaleUp.setDuration(700);
         
         AnimationSet shrink = new AnimationSet(false);
         // The offset equals the first phase's duration, so shrinking starts just as widening
         // ends.
         shrink.setStartOffset(700);
         shrink.setInterpolator(new AccelerateInterpolator());
         
         ScaleAnimation scaleDown = new ScaleAnimation(1.4f, 0, 0.6f, 0, 50, 50);
         scaleDown.setDuration(400);
         
         shrink.addAnimation(scaleDown);
         
         RotateAnimation rotate = new RotateAnimation(0, -45, 50, 50);
         rotate.setDuration(400);
         
         shrink.addAnimation(rotate);
         set.addAnimation(scaleUp);
         set.addAnimation(shrink);
         
         return set;
     }
     
     /**
      * Loads the platform fade-in through the context and wraps it in a set so it has the same
      * return type as the other presets.
      */
     public static AnimationSet systemFadeIn(Context context) {
     	AnimationSet set = new AnimationSet(false);
     	set.addAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
     	return set;
     }
     
     public static AnimationSet systemFadeOut(Context context) {
     	AnimationSet set = new AnimationSet(false);
     	set.addAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
     	return set;
     }
 }
