/*
 * Callback that receives the index of a selected board point.
 */
package app.zalnovio.view;

public interface PointListener {
    public void onPointSelected(int pointIndex);
}
