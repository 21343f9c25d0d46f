package app.motion;

import android.graphics.Matrix;

import java.util.Arrays;

public final class PointVector {
    public final float[] position;  // x, y
    public final float[] direction; // x, y of the direction
    public final Matrix rotationMatrix;

    public PointVector(float[] pos, float[] dir) {
        position = new float[2];
        direction = new float[2];
        // Copies the first two values, so later changes to the caller's arrays do not affect this
        // vector; arrays shorter than 2 throw.
        System.arraycopy(pos, 0, position, 0, 2);
        System.arraycopy(dir, 0, direction, 0, 2);
        rotationMatrix = new Matrix();
    }

    public PointVector() {
        position = new float[2];
        direction = new float[2];
        direction[0] = 1f; // unit x
        rotationMatrix = new Matrix();
    }

    /** Reset position to (0,0) and direction to (1,0). */
    public void reset() {
        Arrays.fill(position, 0f);
        Arrays.fill(direction, 0f);
        direction[0] = 1f;
        rotationMatrix.reset();
    }

    /** Rotate both position and direction by degrees around origin. */
    public void rotate(float degrees) {
        Matrix m = rotationMatrix;
        m.reset();
        // Rotates about the origin, e.g. 90 degrees maps direction (1,0) to (0,1).
        m.setRotate(degrees);
        m.mapPoints(position);
        m.mapPoints(direction);
    }

    /** Scale the y components of position and direction by s; x stays unchanged. */
    public void scale(float s) {
        // position
        position[0] *= 1f;
        // A negative s mirrors across the x axis, and zero flattens the direction to horizontal.
        position[1] *= s;
        // direction
        direction[0] *= 1f;
        direction[1] *= s;
    }

    /** Move horizontally by offset (x += dx). No direction adjustment. */
    public void translateX(float dx) {
        position[0] += dx;
        position[1] += 0f;
    }

    /** Move by 'dist' units at a right angle (90 degrees) to the current direction. */
    public void moveForward(float dist) {
        // Adds 90 degrees to the heading, so with direction (1,0), moveForward(5) adds about
        // (0,5). A zero direction gives atan2 0 and acts like (1,0).
        float dirAngle = (float) (Math.atan2(direction[1], direction[0]) + Math.PI / 2);
        position[0] = (float) (Math.cos(dirAngle) * dist + position[0]);
        position[1] = (float) (Math.sin(dirAngle) * dist + position[1]);
    }
}
