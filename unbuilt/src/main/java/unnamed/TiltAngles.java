/*
 * Holds shared motion values: ten MotionSpec slots this class leaves at null, a decay spec, two
 * damping specs and two rotation matrices. The static block builds each matrix fresh from
 * newMatrix and rotates it in place by -45 and -90, so the fields never share an array.
 */
package unnamed;

public abstract class TiltAngles {
    public static MotionSpec rotationSpec;
    public static MotionSpec alphaSpec;
    public static MotionSpec sizeSpec;
    public static MotionSpec offsetSpec;
    public static MotionSpec colorSpec;
    public static MotionSpec elevationSpec;
    public static MotionSpec shapeSpec;
    public static MotionSpec bounceSpec;
    public static MotionSpec fadeSpec;
    public static MotionSpec scaleSpec;

    public static final DecaySpec defaultDecay = new DecaySpec((byte) 3);

    public static final DampingSpec lowDamping = new DampingSpec(2, 0.15f);
    public static final DampingSpec mediumDamping;

    /**
     * final stops reassignment only; the elements stay writable and every reader shares the same
     * array.
     */
    public static final float[] tiltMinus45;

    public static final float[] tiltMinus90;

    static {
        Object defaultDamping1 = DampingSpec.DEFAULT;
        Object defaultDamping2 = DampingSpec.DEFAULT;
        mediumDamping = new DampingSpec(2, 0.5f);
        Object defaultDamping3 = DampingSpec.DEFAULT;

        float[] floatArray = MatrixUtils.newMatrix();
        MatrixUtils.rotate(floatArray, -45.0f);
        tiltMinus45 = floatArray;

        float[] floatArray2 = MatrixUtils.newMatrix();
        MatrixUtils.rotate(floatArray2, -90.0f);
        tiltMinus90 = floatArray2;

        MatrixUtils.rotate(MatrixUtils.newMatrix(), -135.0f);
    }
}
