/*
 * Holds a map's title, info text, player class and script lines; clean() resets all four, and
 * getSaveLines() writes the text fields as ">key*value" lines.
 */
package hom;

import java.util.ArrayList;

public class Map {

    ArrayList<String> mapScrips = new ArrayList<>();

    String mapInfo = "";
    String mapTitle = "";
    String playerClass = "";

    public Map() {
    }

    public void clean() {
        mapScrips.clear();
        mapInfo = "";
        mapTitle = "";
        playerClass = "";
    }

    public String getInfo() {
        return mapInfo;
    }

    public String getTitle() {
        return mapTitle;
    }

    public ArrayList<String> getSaveLines() {
        ArrayList<String> lines = new ArrayList<>();
        // Example: title "Cave" with empty info gives ">title*Cave" then ">info*"; playerClass is
        // added only when non-empty, and mapScrips are never written.
        lines.add(">title*" + getTitle());
        lines.add(">info*" + getInfo());

        if (!playerClass.isEmpty()) {
            lines.add(">playerClass*" + playerClass);
        }

        return lines;
    }
}
