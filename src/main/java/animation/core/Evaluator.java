/*
 * Stores the arguments of the latest evaluate call in package-visible fields. Each call overwrites
 * all seven and returns the same instance, so callers can chain on it, and a shared evaluator
 * keeps only the most recent values.
 */
package animation.core;

/**
 * Keeps the frames, values and fractions of the last evaluate call for Animator#getValue.
 */
public class Evaluator<T> {

    float startFrame;
    float endFrame;
    T startValue;
    T endValue;
    float fraction;
    float minFraction;
    float maxFraction;

    public Evaluator<T> evaluate(float startFrame, float endFrame, T startValue, T endValue,
                                 float fraction, float minFraction, float maxFraction) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
        this.fraction = fraction;
        this.minFraction = minFraction;
        this.maxFraction = maxFraction;
        return this;
    }
}
