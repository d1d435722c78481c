/*
 * Pairs an Encoder reference, initially null, with a count starting at zero.
 */
package app.eval;

import app.dsp.coeffs.Encoder;

public class Cell {

    public Encoder encoder = null;
    public int count = 0;
}
