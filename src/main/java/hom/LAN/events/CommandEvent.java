/*
 * Serializable base for command events; its apply does nothing unless a subclass overrides it.
 */
package hom.LAN.events;

import hom.Controls;

import java.io.Serializable;

public class CommandEvent implements Serializable {

    public void apply(Controls pc) {

    }

}
