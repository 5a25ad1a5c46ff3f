package hom;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Builds a map in Global.WORLD from the rooms stored in a directory, in the order the directory
 * lists them. The first room stays where it was stored. Each next room is moved so that one of its
 * MapJoint markers meets a free MapJoint of the rooms already placed; a room without a joint that
 * fits goes to the right of everything placed, level with the previous room. Player starts go
 * where ObjGenerator markers stand.
 */
public class MapGenerator {

    String roomsDir;

    public MapGenerator(String roomsDir) {
        this.roomsDir = roomsDir;
    }

    public void generateMap() {
        ArrayList<Point> freeJoints = new ArrayList<Point>();
        ArrayList<Rectangle> placed = new ArrayList<Rectangle>();
        Rectangle all = null;
        Room first = null;

        for (String name : FileSystem.getFileNamesFromDirectory(roomsDir)) {
            Room room = new Room(roomsDir + "/" + name);
            ArrayList<Point> joints = new ArrayList<Point>();
            for (Obj o : room.objs) {
                if (o.getName().equals("MapJoint")) {
                    joints.add(o.position);
                }
            }

            Point shift = null;
            if (!joints.isEmpty() && !freeJoints.isEmpty()) {
                // The search starts at a random free joint and a random joint of the room and takes
                // the first pair that does not make the room overlap the placed ones.
                int f0 = Trigonometry.randInt(0, freeJoints.size() - 1);
                int j0 = Trigonometry.randInt(0, joints.size() - 1);
                search:
                for (int i = 0; i < freeJoints.size(); i++) {
                    Point f = freeJoints.get((f0 + i) % freeJoints.size());
                    for (int k = 0; k < joints.size(); k++) {
                        Point j = joints.get((j0 + k) % joints.size());
                        Point s = new Point(f.x - j.x, f.y - j.y);
                        if (fits(room.box, s, placed)) {
                            shift = s;
                            freeJoints.remove(f);
                            joints.remove(j);
                            break search;
                        }
                    }
                }
            }
            if (shift == null) {
                if (all == null) {
                    shift = new Point(0, 0);
                } else {
                    Rectangle previous = placed.get(placed.size() - 1);
                    shift = new Point(all.x + all.width - room.box.x, previous.y - room.box.y);
                }
            }

            room.putRoom(shift.x, shift.y);
            Rectangle r = new Rectangle(room.box);
            r.translate(shift.x, shift.y);
            placed.add(r);
            all = (all == null) ? r : all.union(r);
            for (Point j : joints) {
                freeJoints.add(new Point(j.x + shift.x, j.y + shift.y));
            }
            for (Obj o : room.objs) {
                // The start box reaches 52 below the start, so this stands it on the marker's
                // bottom edge.
                if (o.getName().equals("ObjGenerator")) {
                    Global.WORLD.playerStartingPos.add(new Point(o.position.x + shift.x, o.position.y + shift.y + o.height / 2 - 52));
                }
            }
            if (first == null) {
                first = room;
            }
        }

        // Without markers the start goes to the free block nearest the centre of the first room,
        // which stayed in place.
        if (Global.WORLD.playerStartingPos.isEmpty() && first != null) {
            Point centre = new Point((int) first.box.getCenterX(), (int) first.box.getCenterY());
            Point start = centre;
            double dist = Double.MAX_VALUE;
            for (Block b : first.blocks) {
                if (!b.isSolid() && b.position.distanceSq(centre) < dist) {
                    dist = b.position.distanceSq(centre);
                    start = b.position;
                }
            }
            Global.WORLD.playerStartingPos.add(new Point(start));
        }
    }

    /**
     * True when the moved room, shrunk by two blocks on each side, overlaps no placed room. The
     * margin lets the rooms share the strip around the joint where they meet.
     */
    private static boolean fits(Rectangle box, Point shift, ArrayList<Rectangle> placed) {
        Rectangle r = new Rectangle(box);
        r.translate(shift.x, shift.y);
        r.grow(-2 * Ground.blockSize, -2 * Ground.blockSize);
        for (Rectangle p : placed) {
            if (p.intersects(r)) {
                return false;
            }
        }
        return true;
    }
}
