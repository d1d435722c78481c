/*
 * A list of sprites that asks every sprite to rebuild itself in one call.
 */
package app.zalnovio.view;

import java.util.ArrayList;

import app.sprite.Sprite;

public class SpriteList extends ArrayList<Sprite> {

	public void rebuildAll() {
		for (Sprite sprite : this) {
			sprite.rebuild();
		}
	}

}
