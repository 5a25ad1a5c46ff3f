/*
 * Maps short block names to fully qualified class names and builds Block instances by reflection.
 * init must run first: it registers five names and tries to load each class, logging any that
 * fail. Until init runs the map is empty and every getBlock call returns null. getBlock builds the
 * class registered under a name through its public constructor that takes a Point.
 */
package hom;

import java.awt.Point;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Blocks {

    /**
     * Insertion-ordered, so iteration visits names in the order they were registered.
     */
    public static LinkedHashMap<String, String> blockClasses = new LinkedHashMap<String, String>();

    public static void init() {
        blockClasses.put("Background", "hom.blocks.Background");
        blockClasses.put("Solid", "hom.blocks.Solid");
        blockClasses.put("SolidBackground", "hom.blocks.SolidBackground");
        blockClasses.put("SolidDestructable", "hom.blocks.SolidDestructable");
        blockClasses.put("SolidNonVisible", "hom.blocks.SolidNonVisible");

        for (String classNick : blockClasses.keySet()) {
            try {
                Class c = Class.forName(blockClasses.get(classNick));
                if (c == null) {
                    System.out.println("Class " + blockClasses.get(classNick) + " (" + classNick + ") is null!");
                }
            } catch (ClassNotFoundException ex) {
                System.out.println("Class " + blockClasses.get(classNick) + " (" + classNick + ") does not exist!");
                Logger.getLogger(Blocks.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        System.out.println("Block classes were initalised...");
    }

    /**
     * Looks up the nick, loads the class, finds its public (Point) constructor and invokes it with
     * pos. An unregistered nick is printed to both output streams and yields null. An exception
     * thrown during construction is logged and also yields null.
     */
    private static Block getBlockByClassName(String classNick, Point pos) {
        Block block = null;
        if (blockClasses.containsKey(classNick)) {
            // instantiate the registered block class through its (Point) constructor
            Class clazz = null;
            try {
                clazz = Class.forName(blockClasses.get(classNick));
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(Blocks.class.getName()).log(Level.SEVERE, null, ex);
            }
            Constructor constructor = null;
            try {
                Class[] types = new Class[]{Point.class};
                constructor = clazz.getConstructor(types);
            } catch (NoSuchMethodException | SecurityException ex) {
                Logger.getLogger(Blocks.class.getName()).log(Level.SEVERE, null, ex);
                
            }
            
            Object[] parameters = new Object[]{pos};
            try {
                block = (Block) constructor.newInstance(parameters);
            } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                Logger.getLogger(Blocks.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("Class " + classNick + " does not exist!");
            System.err.println("Class " + classNick + " does not exist!");
        }
        
        return block;
    }

    /**
     * Returns the new block, or prints an error and returns null, so callers must handle null.
     */
    public static Block getBlock(String name, Point pos) {
        Block bt = getBlockByClassName(name, pos);
        if (bt != null) {
            return bt;
        } else {
            System.out.println("Block error: " + name + " is null");
        }
        return null;
    }
}
