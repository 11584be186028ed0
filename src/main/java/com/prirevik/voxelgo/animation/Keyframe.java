package com.prirevik.voxelgo.animation;

/** Named event at a point in time of an animation, with optional data */
public class Keyframe {

    public String animation;

    public String name;

    /**
     * Seconds into the animation. It is compared with the controller's animation time.
     */
    public float time;

    public String data;

    public Keyframe() {}

    private Keyframe(String animation, String name, float time, String data) {
        this.animation = animation;
        this.name = name;
        this.time = time;
        this.data = data;
    }

    /**
     * Narrows the time to float.
     */
    public Keyframe(String animation, String name, double time, String data) {
        this(animation, name, (float)time, data);
    }

    @Override
    public final String toString() {
        // data may be null. Null or an empty string leaves out the data part.
        return "Keyframe: " + this.name + ", anim: " + this.animation + ", time: " + this.time + (this.data != null && this.data.length() > 0 ? ", data: " + this.data : "");
    }
}
