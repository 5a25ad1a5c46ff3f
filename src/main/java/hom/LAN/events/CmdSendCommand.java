/*
 * Stores the text in the given Controls' command field before calling processCommand, which takes
 * no argument.
 */
package hom.LAN.events;

import hom.Controls;

public class CmdSendCommand extends CommandEvent {

    String command;

    public CmdSendCommand(String command) {
        this.command = command;
    }

    @Override
    public void apply(Controls pc) {
        pc.command = command;
        pc.processCommand();
    }
}
