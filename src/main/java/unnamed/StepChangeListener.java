/*
 * Single-method callback that is given the new step count as an int.
 */
package unnamed;

public interface StepChangeListener {
    void onStepChanged(int newStep);
}
