package app.cache;

import app.reversi.MoveGenerator;

// Marker subclass that MoveSession installs as the shared generator instance.
public class CacheStore extends MoveGenerator {
    public CacheStore() {
    }
}
