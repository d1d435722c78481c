/*
 * One row of a weight matrix: its incoming weights plus the last activation that evaluate stored
 * for it.
 */
package app.neural;

public class Neuron {
    public float[] weights;
    public float output;
}
