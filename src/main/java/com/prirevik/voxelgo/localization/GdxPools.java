/*
 * Holds static libgdx pools for math and collection objects and hands them out through typed
 * obtain and free helpers. Each free helper returns the object to its pool and also resets it.
 * Vectors, quaternions, matrices and boxes are reset just after they go back. Arrays and maps are
 * cleared just before. The first four pools are built at declaration and the rest in the static
 * block, so every pool used by a helper exists before the first call.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.Pool;

/** A wrapper around libgdx {@link Pool}s. To use the pools, replace <code>new</code> with the appropriate
 * <code>obtain()</code> call and return the object with the appropriate <code>free()</code> call. Be careful to return the
 * exact object you just obtained into the pool! */
final public class GdxPools {
    
    private static Pool<BoundingBox> boundingBoxPool = new BoundingBoxPool();
    private static Pool<Vector2> vector2Pool = new Vector2Pool();
    private static Pool<Vector3> vector3Pool = new Vector3Pool();
    private static Pool<Quaternion> quaternionPool = new QuaternionPool();
    /**
     * Assigned in the static initializer below, which runs once when the class is first used.
     */
    private static Pool<Circle> circlePool;
    private static Pool<Matrix4> matrix4Pool;
    private static Pool<Array<?>> arrayPool;
    @SuppressWarnings("rawtypes")
    private static Pool<ObjectFloatMap<?>> objectFloatMapPool;

    static {
        new DataPool();
        new RectanglePool();
        circlePool = new CirclePool();
        matrix4Pool = new Matrix4Pool();
        new FloatArrayPool();
        new IntArrayPool();
        arrayPool = new ArrayPool();
        objectFloatMapPool = new ObjectFloatMapPool();
        new ObjectMapPool();
    }
    
    public static Vector2 obtainVector2() {
        return vector2Pool.obtain();
    }
    
    public static Vector3 obtainVector3() {
        return vector3Pool.obtain();
    }
    
    public static Quaternion obtainQuaternion() {
        return quaternionPool.obtain();
    }
    
    public static BoundingBox obtainBoundingBox() {
        return boundingBoxPool.obtain();
    }
    
    public static Circle obtainCircle() {
        return circlePool.obtain();
    }
    
    public static Matrix4 obtainMatrix4() {
        return matrix4Pool.obtain();
    }
    
    @SuppressWarnings("unchecked")
    public static <E> Array<E> obtainArray() {
        // Unchecked cast: the pool holds raw Arrays, so the element type is whatever the caller
        // asks for.
        return (Array<E>)arrayPool.obtain();
    }
    
    @SuppressWarnings("unchecked")
    public static <K> ObjectFloatMap<K> obtainObjectFloatMap() {
        return (ObjectFloatMap<K>)objectFloatMapPool.obtain();
    }
    
    public static void freeVector2(Vector2 vec) {
        vector2Pool.free(vec);
        // The vector is zeroed after it is already back in the pool, so a caller must not touch it
        // after free.
        vec.set(0f, 0f);
    }
    
    public static void freeVector3(Vector3 vec) {
        vector3Pool.free(vec);
        vec.set(0f, 0f, 0f);
    }
    
    public static void freeQuaternion(Quaternion quat) {
        quaternionPool.free(quat);
        // Resets to the identity rotation so the next obtain starts from a neutral value.
        quat.idt();
    }
    
    public static void freeBoundingBox(BoundingBox box) {
        boundingBoxPool.free(box);
        // clr empties the bounds so a reused box does not carry the previous extent.
        box.clr();
    }
    
    public static void freeMatrix4(Matrix4 mat) {
        matrix4Pool.free(mat);
        mat.idt();
    }
    
    public static void freeArray(Array<?> array) {
        // Clearing first drops element references, so a pooled array does not keep old objects
        // reachable.
        array.clear();
        arrayPool.free(array);
    }
    
    public static void freeObjectFloatMap(ObjectFloatMap<?> map) {
        // Emptied before pooling so the next obtainObjectFloatMap gets a map with no stale keys.
        map.clear();
        objectFloatMapPool.free(map);
    }

}
