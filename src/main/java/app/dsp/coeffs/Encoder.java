package app.dsp.coeffs;

import app.neural.NeuralNetwork;

/**
 * Inputs and networks of the neural player (MoveSelector). board and mirror hold a packed
 * position (slots 0..25, the side to move positive, the opponent negative; mirror is the
 * opponent's view of it). net scores positions with contact, descNet races. No trained weights
 * ship with the app, so both networks keep the weights WeightMatrix starts them with.
 */
public class Encoder {
    public static final int POINTS = 24 * 8;
    public static final int STACKS = 24;
    public static final int DISTRIBUTION = 25;

    public int[] board = new int[26];
    public int[] mirror = new int[26];
    public float[] inputs = new float[POINTS + 6 + 8 + 2 * DISTRIBUTION];
    public float[] descInputs = new float[POINTS + 30 + 2 * STACKS];
    public NeuralNetwork net = new NeuralNetwork(inputs.length, 32, 5);
    public NeuralNetwork descNet = new NeuralNetwork(descInputs.length, 32, 5);

    private static int count(int n, float[] in, int at) {
        // one, two and three checkers, then half the excess over three
        in[at] = n >= 1 ? 1 : 0;
        in[at + 1] = n >= 2 ? 1 : 0;
        in[at + 2] = n >= 3 ? 1 : 0;
        in[at + 3] = n > 3 ? (n - 3) / 2f : 0;
        return at + 4;
    }

    /**
     * Four slots for each side's checkers on each of the points 1..24.
     */
    public int encodePoints(int[] b, float[] in, int start) {
        for (int i = 1; i <= 24; i++) {
            start = count(Math.max(b[i], 0), in, start);
            start = count(Math.max(-b[i], 0), in, start);
        }
        return start;
    }

    /**
     * The share of the positive side's checkers on each point 1..24.
     */
    public int encodeStacks(int[] b, float[] in, int start) {
        for (int i = 1; i <= 24; i++) {
            in[start++] = Math.max(b[i], 0) / 15f;
        }
        return start;
    }

    /**
     * The points the positive side has made (two or more checkers), then its pip count.
     */
    public int encodeDistribution(int[] b, float[] in, int start) {
        int pips = 0;
        for (int i = 1; i <= 25; i++) {
            if (b[i] > 0) pips += b[i] * i;
        }
        for (int i = 1; i <= 24; i++) {
            in[start++] = b[i] >= 2 ? 1 : 0;
        }
        in[start++] = pips / 167f;
        return start;
    }
}
