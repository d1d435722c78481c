/*
 * Allocates a rows-by-columns grid of Neuron rows and fills it with random starting weights drawn
 * from one shared static Random.
 */
package app.neural;

import java.util.Random;

public class WeightMatrix {
    public static Random random = new Random();

    public Neuron[] rows;

    public WeightMatrix(int rows, int columns) {
        this.rows = new Neuron[rows];
        for (int i = 0; i < rows; ++i) {
            this.rows[i] = new Neuron();
            this.rows[i].weights = new float[columns];
            for (int j = 0; j < columns; ++j) {
                // nextInt(2001) gives 0 to 2000, so after subtracting 1000 and dividing by 2000
                // each weight lies in [-0.5, 0.5] in steps of 0.0005.
                this.rows[i].weights[j] = (random.nextInt(2001) - 1000) / 2000.0f;
            }
        }
    }
}
