/*
 * Holds the start and end colours, duration and repeat count of a colour tween, which
 * Tweener.setState reads. Its setters copy colour components into Color objects it owns rather
 * than keeping the caller's.
 */
package com.LorvoLin.motion;

import com.badlogic.gdx.graphics.Color;

public class ColorState {
		
		Color startColor;
		Color endColor;
		float duration;
		int repeat;
		
		public ColorState()
		{
			reset();
		}
		
		private void reset()
		{
			startColor = new Color(Color.WHITE);
			endColor = new Color(Color.WHITE);
			duration = 0.0f;
			// Repeat 0 means no limit in Tweener.setState. Duration 0 becomes a zero timer limit
			// there, so set it before starting.
			repeat = 0;
		}
		
		public Color getStartColor()
		{
			return startColor;
		}

		public void setStartColor(Color startColor) {
			this.startColor.set(startColor);
		}

		public void setDuration(float duration) {
			this.duration = duration;
		}

		/**
		 * Copies values rather than sharing the other state's Color objects, so later edits to
		 * either state stay separate.
		 */
		public void copyFrom(ColorState state) {
			this.startColor.set(state.getStartColor());
			this.endColor.set(state.getEndColor());
			this.duration = state.getDuration();
			this.repeat = state.getRepeat();
		}

		public void setRepeat(int repeat) {
			this.repeat = repeat;
		}
		
		public void setEndColor(Color endColor)
		{
			this.endColor.set(endColor);
		}
		
		public Color getEndColor()
		{
			return endColor;
		}
		
		public float getDuration()
		{
			return duration;
		}

		public int getRepeat() {
			return repeat;
		}
	}
