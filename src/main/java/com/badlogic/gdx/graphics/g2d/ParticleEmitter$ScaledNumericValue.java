/*
 * Adds a high range and a curve that gives a multiplier over a particle's life. The curve is two
 * parallel arrays: timeline holds ascending times and scaling holds the multiplier at each time.
 * getScale interpolates linearly between neighbouring points. As in the parent, setters refresh
 * the high originals, scaling operations change only working values, and restore resets both
 * ranges. Both serialized forms append the high range, the link flag, the relative flag and both
 * arrays after the parent's fields.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.MathUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Writer;
import java.util.Arrays;

/** Allows linear interpolation between values over a percentage of the value's life. The {@link #getScale(float)} method should be
 * overridden to implement a different interpolation. 
 */
public class ParticleEmitter$ScaledNumericValue extends ParticleEmitter$RangedNumericValue {
	private float highMin, highMax;
	private float highMinOriginal, highMaxOriginal;
	private boolean highUsesLinkedRange;
	/**
	 * The default curve has one point, so getScale returns 1 for any percent.
	 */
	private float[] scaling = {1};
	float[] timeline = {0};
	private boolean relative;

	public ParticleEmitter$ScaledNumericValue () {
	}

	public float newHighValue (float percent) {
		float value = highMin + (highMax - highMin) * (highUsesLinkedRange ? percent : MathUtils.random());
		return value;
	}

	public void setHigh (float value) {
		highMin = value;
		highMinOriginal = value;

		highMax = value;
		highMaxOriginal = value;
	}

	public void setHigh (float min, float max) {
		highMin = min;
		highMinOriginal = min;

		highMax = max;
		highMaxOriginal = max;
	}

	public float getHighMin () {
		return highMin;
	}

	public void setHighMin (float highMin) {
		this.highMin = highMin;
		this.highMinOriginal = highMin;
	}

	public float getHighMax () {
		return highMax;
	}

	public void setHighMax (float highMax) {
		this.highMax = highMax;
		this.highMaxOriginal = highMax;
	}

	@Override
	public void scale (float scale) {
		super.scale(scale);
		highMin *= scale;
		highMax *= scale;
	}

	/**
	 * A caller holding only a RangedNumericValue still gets the high range and curve copied when
	 * the argument is really a ScaledNumericValue.
	 */
	@Override
	public void set (ParticleEmitter$RangedNumericValue value) {
		if (value instanceof ParticleEmitter$ScaledNumericValue)
			set((ParticleEmitter$ScaledNumericValue)value);
		else
			super.set(value);
	}

	public void set (ParticleEmitter$ScaledNumericValue value) {
		super.set(value);
		highMin = value.highMin;
		highMax = value.highMax;
		// An array of equal length is overwritten in place, so an array returned earlier by
		// getScaling or getTimeline sees the new values; otherwise a fresh copy replaces it.
		// highUsesLinkedRange and the originals are not copied.
		if (scaling.length != value.scaling.length)
			scaling = Arrays.copyOf(value.scaling, value.scaling.length);
		else
			System.arraycopy(value.scaling, 0, scaling, 0, scaling.length);
		if (timeline.length != value.timeline.length)
			timeline = Arrays.copyOf(value.timeline, value.timeline.length);
		else
			System.arraycopy(value.timeline, 0, timeline, 0, timeline.length);
		relative = value.relative;
	}

	/** The multipliers between lowMin/lowMax and highMin/highMax over the particle's life. */
	public float[] getScaling () {
		return scaling;
	}

	/**
	 * Stores the caller's array itself, not a copy, so later edits to that array change this
	 * curve.
	 */
	public void setScaling (float[] values) {
		scaling = values;
	}

	/** The times for each scaling multiplier. */
	public float[] getTimeline () {
		return timeline;
	}

	public void setTimeline (float[] timeline) {
		this.timeline = timeline;
	}

	/** When true, lowMin/lowMax and highMin/highMax become the value added to the starting value. */
	public boolean isRelative () {
		return relative;
	}

	public void setRelative (boolean relative) {
		this.relative = relative;
	}

	/**
	 * Finds the first point after index 0 whose time exceeds percent and interpolates from the
	 * point before it. Example: timeline {0, 0.5, 1}, scaling {1, 0.2, 0} and percent 0.25 give
	 * endIndex 1 and 1 + (0.2 - 1) * (0.25 / 0.5) = 0.6. scaling must be at least as long as
	 * timeline.
	 */
	public float getScale (float percent) {
		float[] value = timeline;
		int endIndex = -1;
		int n = value.length;
		for (int i = 1; i < n; i++) {
			if (value[i] > percent) {
				endIndex = i;
				break;
			}
		}
		// No later time exceeds percent, for example with percent 1 and last time 1, or with a
		// one-point timeline, so the last multiplier is held.
		if (endIndex == -1) return scaling[n - 1];
		float[] value2 = scaling;
		int startIndex = endIndex - 1;
		float startValue = value2[startIndex];
		float startTime = value[startIndex];
		return startValue + (value2[endIndex] - startValue) * ((percent - startTime) / (value[endIndex] - startTime));
	}

	@Override
	public void writeExternal (ObjectOutput out) throws IOException {
		super.writeExternal(out);
		if (!active) return;
		out.writeFloat(highMin);
		out.writeFloat(highMax);
		out.writeBoolean(highUsesLinkedRange);
		out.writeBoolean(relative);
		// Each array is written as its length followed by its elements, and readExternal uses that
		// length to size the new array.
		out.writeInt(scaling.length);
		for (int i = 0; i < scaling.length; i++)
			out.writeFloat(scaling[i]);
		out.writeInt(timeline.length);
		for (int i = 0; i < timeline.length; i++)
			out.writeFloat(timeline[i]);
	}

	@Override
	public void readExternal (ObjectInput in) throws IOException {
		super.readExternal(in);
		if (!active) return;
		highMinOriginal = highMin = in.readFloat();
		highMaxOriginal = highMax = in.readFloat();
		highUsesLinkedRange = in.readBoolean();
		relative = in.readBoolean();
		scaling = new float[in.readInt()];
		for (int i = 0; i < scaling.length; i++)
			scaling[i] = in.readFloat();
		timeline = new float[in.readInt()];
		for (int i = 0; i < timeline.length; i++)
			timeline[i] = in.readFloat();
	}

	@Override
	public void save (Writer output) throws IOException {
		super.save(output);
		if (!active) return;
		output.write("highMin: " + highMin + "\n");
		output.write("highMax: " + highMax + "\n");
		output.write("highLink: " + highUsesLinkedRange + "\n");
		output.write("relative: " + relative + "\n");
		output.write("scalingCount: " + scaling.length + "\n");
		for (int i = 0; i < scaling.length; i++)
			output.write("scaling" + i + ": " + scaling[i] + "\n");
		output.write("timelineCount: " + timeline.length + "\n");
		for (int i = 0; i < timeline.length; i++)
			output.write("timeline" + i + ": " + timeline[i] + "\n");
	}

	@Override
	public void load (BufferedReader reader) throws IOException {
		super.load(reader);
		if (!active) return;
		highMinOriginal = highMin = ParticleEmitter.readFloat(reader, "highMin");
		highMaxOriginal = highMax = ParticleEmitter.readFloat(reader, "highMax");
		// highLink is read through tryReadBoolean with false passed as the default, whereas
		// relative and the counts go through the plain readers.
		highUsesLinkedRange = ParticleEmitter.tryReadBoolean(reader, "highLink", false);
		relative = ParticleEmitter.readBoolean(reader, "relative");
		scaling = new float[ParticleEmitter.readInt(reader, "scalingCount")];
		for (int i = 0; i < scaling.length; i++)
			scaling[i] = ParticleEmitter.readFloat(reader, "scaling" + i);
		timeline = new float[ParticleEmitter.readInt(reader, "timelineCount")];
		for (int i = 0; i < timeline.length; i++)
			timeline[i] = ParticleEmitter.readFloat(reader, "timeline" + i);
	}

	public void load (ParticleEmitter$ScaledNumericValue value) {
		super.load(value);
		highMinOriginal = highMin = value.highMin;
		highMaxOriginal = highMax = value.highMax;
		highUsesLinkedRange = value.highUsesLinkedRange;
		// Unlike set, this always allocates new arrays, also copies the link flag, and makes the
		// copied range the new originals.
		scaling = new float[value.scaling.length];
		System.arraycopy(value.scaling, 0, scaling, 0, scaling.length);
		timeline = new float[value.timeline.length];
		System.arraycopy(value.timeline, 0, timeline, 0, timeline.length);
		relative = value.relative;
	}

	@Override
	public void scaleValues (float scale) {
		super.scaleValues(scale);
		highMax *= scale;
		highMin *= scale;
	}

	@Override
	public void addToValues (float value) {
		super.addToValues(value);
		highMax += value;
		highMin += value;
	}

	@Override
	public void restore () {
		super.restore();
		highMax = highMaxOriginal;
		highMin = highMinOriginal;
	}

	public void setHighLinked (boolean highLink) {
		this.highUsesLinkedRange = highLink;
	}
}
