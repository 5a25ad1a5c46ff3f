/*
 * A vault door that toggles on every use: an open mode (nonzero) goes back to 0 with the open
 * sound, and mode 0 plays the close sound, runs Door.use and ends at mode 1. Sprite 1418 is drawn
 * for mode 0 and 1417 otherwise.
 */
package hom.objs.doors;

import hom.LAN.events.DrawObj;
import hom.Player;
import hom.Sounds;

import java.awt.Point;

public class DoorVaultEscape extends Door {

	public DoorVaultEscape(Point pos) {
		super(pos);

		width = 78;
		height = 98;

		updateBoxes();
	}

	@Override
	public DrawObj getDrawEvent() {
		if (mode == 0)
			return new DrawObj(position.x, position.y - 6,
					1418, getSkills());
		else
			return new DrawObj(position.x, position.y - 6,
					1417, getSkills());
	}

	@Override
	public void use() {
		if (mode > 0) {
			mode = 0;
			Player.setSoundEffect(position, 500, id, Sounds.VAULT_DOOR_OPEN,
					true);
		} else {
			Player.setSoundEffect(position, 500, id, Sounds.VAULT_DOOR_CLOSE,
					true);
			// Door.use runs while mode is still 0, so a keyed vault door tries the unlock first;
			// mode is then set to 1 whatever that attempt did.
			super.use();
			mode = 1;
		}
	}
}
