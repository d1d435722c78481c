package app.util;

// Measures elapsed time: the time gathered before startTime plus, while not stopped, the time since it.
public class Stopwatch {
	public boolean stopped = true;
	public Clock startTime = Clock.now();
	public TimeSpan elapsedTime = new TimeSpan(0L);

	public TimeSpan elapsed() {
		if (stopped) return elapsedTime;
		return new TimeSpan(elapsedTime.millis + Clock.now().getMillis() - startTime.getMillis());
	}
}
