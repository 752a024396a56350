package animation.core;

import listener.AnimationListener;

public class Animator<T>
{

    /**
     * One evaluator per animator, reused by every interpolate call.
     */
    private final Evaluator<T> evaluator = new Evaluator<>();

    protected T value = null;

    public Animator() {}

    /**
     * Ignores the evaluator argument and always returns the stored value, so interpolate yields
     * that value whatever the frames or fraction.
     */
    public T getValue(Evaluator<T> evaluator) { return value; }

    /**
     * Passes the given frames and values to Evaluator#evaluate and returns
     * {@link #getValue(Evaluator)} for the result.
     *
     * @param startFrame start frame
     * @param endFrame end frame
     * @return value
     */
    public final T interpolate(float startFrame, float endFrame,
                                                   T startValue, T endValue, float fraction, float minFraction, float maxFraction)
    {
        return getValue(evaluator.evaluate(startFrame, endFrame, startValue, endValue, fraction, minFraction, maxFraction));
    }

    /**
     * Creates an Animator that returns the given value.
     *
     * @param value   The value to return.
     */
    public Animator(T value)
    {
        // A null value is kept as is and getValue then returns null.
        this.value = value;
    }

    public final void attachListener(AnimationListener<?, ?> listener){

    }
}
