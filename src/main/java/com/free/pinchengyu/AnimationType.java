/*
 * Starts a randomly chosen entrance animation on a view. getAnimation builds a keyed map of
 * candidates sized from the view's layout parameters, and startMiniAdAnimation draws from the two
 * horizontal slides in it. Only MINI_RANDOM is handled; any other type leaves the view unanimated.
 */
package com.free.pinchengyu;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AnimationType {
	public static final int MINI_RANDOM = -2;
	
	private static Map<String, Animation> getAnimation(View view){
		// Uses the width and height from the layout params rather than the measured size, so
		// getLayoutParams must return non-null params when this runs.
		float pivotX = view.getLayoutParams().width / 2.0F;
		float pivotY = view.getLayoutParams().height / 2.0F;
		Map<String, Animation> map = new HashMap<String, Animation>();
		map.put("1", new ScaleAnimation(0, 1, 0, 1, pivotX, pivotY));
		map.put("5", new AlphaAnimation(0, 1));
		// "6" slides in from one view width to the right and ends in place; "7" does the same from
		// the left.
		map.put("6", new TranslateAnimation(
				view.getLayoutParams().width, 0, 0, 0));
		map.put("7",
				new TranslateAnimation(-view.getLayoutParams().width, 0, 0, 0));
		return map;
	}

	/**
	 * 开始插屏动画
	 */
	protected void startMiniAdAnimation(int animationType, View view) {
		switch (animationType) {
		case MINI_RANDOM:
			Map<String, Animation> map = getAnimation(view);
			List<Animation> animationList = new ArrayList<Animation>();
			animationList.add(map.get("6"));
			animationList.add(map.get("7"));
			Random r = new Random();
			if (animationList.size() != 0) {
				// With two entries, nextInt(2) picks each slide with equal chance.
				Animation a = animationList.get(r
						.nextInt(animationList.size()));
				// Runs for 2 seconds and slows down toward the end.
				a.setDuration(2000);
				a.setInterpolator(new DecelerateInterpolator());
				view.startAnimation(a);
			}
			break;
		}
	}
}
