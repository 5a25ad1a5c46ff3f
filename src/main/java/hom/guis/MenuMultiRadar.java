package hom.guis;

import hom.Button;
import hom.GUI;
import hom.Global;
import hom.Sound;
import hom.Sounds;
import hom.Trigonometry;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;

/**
 * Class MenuMultiradar - just draw radar and enemies
 *
 * @see GUI
 */
public class MenuMultiRadar extends GUI {

    /**
     * Offsets from the radar centre, not screen coordinates; paint adds them to the centre point.
     */
    int posX[];         //positions of enemies

    int posY[];         //positions of enemies

    int shine[];         //enemy lights

    /**
     * Number of valid entries. When "@" arrives the arrays are kept, and count = 0 hides them.
     */
    int count;

    int maxFrags;

    /**
     * Frames left of the expanding sweep ring; 37 restarts it.
     */
    int pulse;

    /**
     * MenuMultiRadarr constructor - call updateValues for calculating enemy
     * positions
     *
     * @param menuName String - its ID in all object list showed on screen
     * @param values String with enemy positions
     */
    public MenuMultiRadar(String menuName, String values) {
        super(150, 150, menuName);
        active = false;
        updateValues(values);
    }

    /**
     * Update vector with enemy positions
     *
     * @param values String with enemy positions ("x+y" records separated by
     * "*", "@" when there are none)
     */
    public void updateValues(String values) {
        pulse = 37;
        // "12+-5*30+40" gives count 2 with (12,-5) and (30,40). A malformed record throws after
        // the arrays are already replaced, which leaves count pointing at partly filled arrays.
        if (!values.equals("@")) {
            String record[] = values.split("\\*");      //cut all positions
            count = record.length;
            posX = new int[count];
            posY = new int[count];
            shine = new int[count];
            for (int i = 0; i < count; i++) {
                String v[] = record[i].split("\\+");    //cut out x and y
                posX[i] = Integer.parseInt(v[0]);
                posY[i] = Integer.parseInt(v[1]);
                shine[i] = 255;
            }
        } else {
            count = 0;      //no another players set count = 0
        }
        // The radar sound plays on every update, including an update with no other players.
        Global.SCREEN.addSound(new Sound(Sounds.USE_RADAR, 1f, 0f));
    }

    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        Button gb = super.clickOnGUIbutton(p, leftClick);
        if (gb != null) {
            if (gb.active) {
                gb.onClick(leftClick);      //execute clicked button command
            }
        }
        return gb;
    }

    /**
     * Paint method - draw radar area, player position and enemy positions
     *
     * @param g2 Graphics2D object
     */
    @Override
    public void paint(Graphics2D g2) {

        // Anchored 150 px from the right edge and 36 px from the top. box.width is used for both
        // dimensions, so the radar is always a circle.
        box.x = Global.RESOLUTION_WIDTH - box.width - 150;
        box.y = 36;
        g2.setColor(new Color(0,150,0,150));
        g2.fillOval(box.x, box.y, box.width, box.width);
        
        g2.setColor(new Color(0, 50, 0,150));
        
        // The previous stroke is kept so it can be restored before the buttons are painted.
        Stroke stroke = g2.getStroke();
        g2.setStroke(new BasicStroke(3));       //set line width 3
        g2.drawLine(box.x,box.y+box.width/2,box.x+box.width,box.y+box.width/2);
        g2.drawLine(box.x+box.width/2,box.y,box.x+box.width/2,box.y+box.width);
        g2.drawOval(box.x, box.y, box.width, box.width);
        
        // Once the pulse ends, radius is the full width, so every dot within the radar circle can
        // show. During the pulse the ring grows 4 px per frame, from 0 up to 144.
        int radius = box.width;
        if (pulse > 0) {
            radius = (37-pulse)*4;
            g2.setColor(new Color(0, 255, 0,150));
            g2.drawOval(box.x + box.width / 2 - radius / 2, box.y + box.width / 2 - radius / 2, radius, radius);
            pulse--;
        }

        g2.setColor(new Color(0, 255, 0));
        g2.drawOval(box.x + box.width / 2 - 2, box.y + box.width / 2 - 2, 4, 4);

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                int diff = Trigonometry.twoPointDistance(new Point(box.x + box.width / 2, box.y + box.width / 2), new Point(box.x + box.width / 2 + posX[i], box.y + box.width / 2 + posY[i]));
                // A dot shows only inside the ring and fades 8 alpha steps per drawn frame.
                // Starting at 255 it is drawn 32 times, then stays hidden until the next update.
                if (diff <= radius / 2 && shine[i] > 0) {
                    g2.setColor(new Color(0, 255, 0, shine[i]));
                    g2.drawOval(box.x + box.width / 2 + posX[i] - 2, box.y + box.width / 2 + posY[i] - 2, 4, 4);
                    shine[i] -= 8;
                }
            }
        }

        g2.setStroke(stroke);   //set original line width
        super.paint(g2);        //calling for graphical items
    }

}
