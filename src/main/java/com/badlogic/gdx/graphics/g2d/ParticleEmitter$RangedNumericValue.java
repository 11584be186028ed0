/*
 * Keeps a low range, lowMin to lowMax, and draws values from it either uniformly at random or,
 * when linked, at a percent given by the caller. Setters update both the working values and the
 * Original copies. scale, scaleValues and addToValues change only the working values, so restore
 * can undo them. Both serialized forms write these fields only when the inherited active flag is
 * set, and each reader takes them back in the same order.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.MathUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Writer;

/** Defines a value that has a minimum and maximum value, a random value inbetween these values is selected using a uniform distribution.
 */
public class ParticleEmitter$RangedNumericValue extends ParticleEmitter$ParticleValue {
	private float lowMin, lowMax;
	private float lowMinOriginal, lowMaxOriginal;

	private boolean lowUsesLinkedRange;

	public ParticleEmitter$RangedNumericValue () {
	}

	public float newLowValue (float percent) {
		// Example: lowMin 2, lowMax 6, linked, percent 0.25 gives 2 + 4 * 0.25 = 3. When unlinked,
		// percent is ignored and MathUtils.random() supplies the fraction.
		float value = lowMin + (lowMax - lowMin) * (lowUsesLinkedRange ? percent : MathUtils.random());
		return value;
	}

	public void setLow (float value) {
		lowMin = value;
		lowMinOriginal = value;

		lowMax = value;
		lowMaxOriginal = value;
	}

	public void setLow (float min, float max) {
		lowMin = min;
		lowMinOriginal = min;

		lowMax = max;
		lowMaxOriginal = max;
	}

	public float getLowMin () {
		return lowMin;
	}

	public void setLowMin (float lowMin) {
		this.lowMin = lowMin;
		this.lowMinOriginal = lowMin;
	}

	public float getLowMax () {
		return lowMax;
	}

	public void setLowMax (float lowMax) {
		this.lowMax = lowMax;
		this.lowMaxOriginal = lowMax;
	}

	/**
	 * Unlike scaleValues, this does not pass the call on to the superclass.
	 */
	public void scale (float scale) {
		lowMin *= scale;
		lowMax *= scale;
	}

	/**
	 * Copies only the working range. The originals and the link flag keep their earlier values, so
	 * restore returns to this object's own originals.
	 */
	public void set (ParticleEmitter$RangedNumericValue value) {
		lowMin = value.lowMin;
		lowMax = value.lowMax;
	}

	@Override
	public void writeExternal (ObjectOutput out) throws IOException {
		super.writeExternal(out);
		if (!active) return;
		out.writeFloat(lowMin);
		out.writeFloat(lowMax);
		out.writeBoolean(lowUsesLinkedRange);
	}

	@Override
	public void readExternal (ObjectInput in) throws IOException {
		super.readExternal(in);
		if (!active) return;
		lowMinOriginal = lowMin = in.readFloat();
		lowMaxOriginal = lowMax = in.readFloat();
		lowUsesLinkedRange = in.readBoolean();
	}

	@Override
	public void save (Writer output) throws IOException {
		super.save(output);
		if (!active) return;
		output.write("lowMin: " + lowMin + "\n");
		output.write("lowMax: " + lowMax + "\n");
		output.write("lowLink: " + lowUsesLinkedRange + "\n");
	}

	@Override
	public void load (BufferedReader reader) throws IOException {
		super.load(reader);
		if (!active) return;
		lowMinOriginal = lowMin = ParticleEmitter.readFloat(reader, "lowMin");
		lowMaxOriginal = lowMax = ParticleEmitter.readFloat(reader, "lowMax");
		lowUsesLinkedRange = ParticleEmitter.tryReadBoolean(reader, "lowLink", false);
	}

	/**
	 * Copies everything from another value and makes its current range this object's new
	 * originals.
	 */
	public void load (ParticleEmitter$RangedNumericValue value) {
		super.load(value);
		lowMinOriginal = lowMin = value.lowMin;
		lowMaxOriginal = lowMax = value.lowMax;
		lowUsesLinkedRange = value.lowUsesLinkedRange;
	}

	@Override
	public void scaleValues (float scale) {
		super.scaleValues(scale);
		lowMax *= scale;
		lowMin *= scale;
	}

	@Override
	public void addToValues (float value) {
		super.addToValues(value);
		lowMax += value;
		lowMin += value;
	}

	public void setLowLinked (boolean lowLink) {
		lowUsesLinkedRange = lowLink;
	}

	public void restore () {
		lowMax = lowMaxOriginal;
		lowMin = lowMinOriginal;
	}
}
