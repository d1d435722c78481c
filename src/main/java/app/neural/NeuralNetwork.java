/*
 * A two-layer feed-forward network. The constructor builds a hidden WeightMatrix of hiddenCount
 * rows by inputCount columns and an output matrix of outputCount rows by hiddenCount columns.
 * setInputs overwrites every weight from one flat array, and evaluate passes an input vector
 * through both layers with a logistic activation. The hidden rows' output fields are shared state:
 * evaluate writes them in its first pass and reads them in its second.
 */
package app.neural;

public class NeuralNetwork {
    public int inputCount;
    public int hiddenCount;
    public int outputCount;

    public WeightMatrix hiddenLayer;
    public WeightMatrix outputLayer;

    public NeuralNetwork(int inputs, int hidden, int outputs) {
        this.inputCount = inputs;
        this.hiddenCount = hidden;
        this.outputCount = outputs;
        this.hiddenLayer = new WeightMatrix(hiddenCount, inputCount);
        this.outputLayer = new WeightMatrix(outputCount, hiddenCount);
    }

    /**
     * The array needs hiddenCount*inputCount + outputCount*hiddenCount values. For example, 3
     * inputs, 2 hidden and 1 output read 6 + 2 = 8 entries, and a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setInputs(float[] inputs) {
        // values are taken in order: hidden layer rows first, then output layer rows
        int i = 0;
        for (int h = 0; h < hiddenCount; ++h) {
            for (int a = 0; a < hiddenLayer.rows[h].weights.length; ++a, ++i) {
                hiddenLayer.rows[h].weights[a] = inputs[i];
            }
        }
        for (int j = 0; j < outputCount; ++j) {
            for (int k = 0; k < outputLayer.rows[j].weights.length; ++k, ++i) {
                outputLayer.rows[j].weights[k] = inputs[i];
            }
        }
    }

    public void evaluate(float[] inputs, float[] result) {
        // If any layer has size zero, result is left untouched.
        if (inputCount == 0 || hiddenCount == 0 || outputCount == 0) return;

        // logistic function
        for (int h = 0; h < hiddenCount; ++h) {
            float value = 0;
            for (int i = 0; i < inputCount; ++i) {
                value += hiddenLayer.rows[h].weights[i] * inputs[i];
            }
            // The weighted sum is mapped into the range 0 to 1, so a sum of 0 gives 0.5. These
            // stored outputs feed the output loop below, so this pass must finish first.
            hiddenLayer.rows[h].output = 1.0f / (1.0f + (float)Math.exp(-value));
        }

        for (int j = 0; j < outputCount; ++j) {
            float value = 0;
            for (int k = 0; k < hiddenCount; ++k) {
                value += outputLayer.rows[j].weights[k] * hiddenLayer.rows[k].output;
            }
            // result must hold at least outputCount entries.
            result[j] = 1.0f / (1.0f + (float)Math.exp(-value));
        }
    }
}
