/*
 * Shows the credits panel in one of two modes, chosen at construction. With finished set, the
 * constructor also switches to the finishing music, empties the temporary data folder, marks game
 * progress as finished and reports completion. Paint then shows a closing picture and message in
 * place of the studio line. Two buttons open web pages in the default browser. A back button
 * leaves the panel: to the main menu when the game is over, otherwise back to the game with the
 * pause cleared.
 */
package hom.guis;

import hom.Button;
import hom.FileSystem;
import hom.GUI;
import hom.Global;
import hom.MusicTracks;
import hom.Textures;
import hom.Web;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

public class MenuCredits extends GUI {

    boolean finished;

    public MenuCredits(final String menuName, boolean finished) {
        super(800, 500, menuName);
        this.finished = finished;

        // These side effects run once per construction, so building the panel with finished=true
        // is itself the end-of-game step, not only a display choice.
        if (finished) {
            Global.music.setMusicTrack(MusicTracks.FINISHED);
            Global.music.playMusicNow();

            FileSystem.deleteFolderContent("data/temp/"); // empty temp folder
            Global.GAME_PROGRESS = 9; // finished state
            Global.sendGameFinishedInfo();
        }

        buttons.put("WEB", new Button(540, 420, 200, 30, -1, "Go to homepage...", "web", Color.RED) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                // open in default internet browser the URL
                Web.openWebpage("http://www.studio.example/");
            }
        });
        buttons.put("MUSIC", new Button(540, 185, 200, 30, -1, "Sundropper (music)", "music", Color.ORANGE) {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);
                // open in default internet browser the URL
                Web.openWebpage("http://music.example/sundropper");
            }
        });

        buttons.put("BACK", new Button(60, 420, 60, 30, -1, "back", "Main menu") {
            @Override
            public void onClick(boolean leftClick) {
                super.onClick(leftClick);

                // When GAME_OVER is set, the whole screen returns to the main menu. Otherwise play
                // resumes by clearing PAUSE.
                Global.SCREEN.GUIs.remove(menuName);
                if (Global.GAME_OVER) {
                    Global.SCREEN.quitToMainMenu();
                } else {
                    Global.SCREEN.GUIs.remove(menuName);
                    Global.PAUSE = false;
                }
            }
        });
    }

    @Override
    public Button clickOnGUIbutton(Point p, boolean leftClick) {
        Button gb = super.clickOnGUIbutton(p, leftClick);
        if (gb != null && gb.active) {
            gb.onClick(leftClick);
        }
        return gb;
    }

    @Override
    public void paint(Graphics2D g2) {
        // The panel is recentred on every paint, so it follows the current resolution.
        box.x = (Global.RESOLUTION_WIDTH / 2) - (box.width / 2);
        box.y = (Global.RESOLUTION_HEIGHT / 2) - (box.height / 2);

        g2.setColor(Color.DARK_GRAY);
        g2.fillRect(box.x, box.y, box.width, box.height);
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawRect(box.x, box.y, box.width, box.height);

        // The finished flag chooses between the closing image with its message and the studio
        // line. Both sit in the upper part of the panel.
        if (finished) {
            BufferedImage finPic = Textures.getTexture(-10);
            // A null texture is skipped rather than drawn.
            if (finPic != null) {
                g2.drawImage(finPic, box.x + 20, box.y + 20, null);
            }

            BufferedImage grTextName = Textures.getGraphicalTextFromSprite(-1, "YOU GOT IT !!!", Color.WHITE, 60, true);
            g2.drawImage(grTextName, box.x + 60, box.y + 70, null);

        } else {

            BufferedImage grTextWS = Textures.getGraphicalTextFromSprite(-1, "Made by Bluefern Games(c) 2017", Color.RED, 60, true);
            g2.drawImage(grTextWS, box.x + 60, box.y + 58, null);
        }

        // The logo at box.y+30 is drawn after the header text, so wherever the two overlap the
        // logo lies on top.
        BufferedImage logo = Textures.getTexture(-1);
        if (logo != null) {
            g2.drawImage(logo, box.x + 60, box.y + 30, null);
        }

        BufferedImage grTextName = Textures.getGraphicalTextFromSprite(-1, "HoM Development team is", Color.WHITE, 60, true);
        g2.drawImage(grTextName, box.x + 60, box.y + 108, null);

        // The team entries are joined into one string with trailing spaces after each, and the
        // whole block is rendered as a single image.
        BufferedImage grText = Textures.getGraphicalTextFromSprite(-1, "Adam Brightwell - lead programmer, concept design & graphics "
                + "Peter Hollowmere - main tester 1, concept & support          "
                + "Lars Quill - main tester 2, concept                          "
                + "music by SUNDROPPER                                          ", Color.WHITE, 60, true);

        g2.drawImage(grText, box.x + 60, box.y + 138, null);

        grText = Textures.getGraphicalTextFromSprite(-1, "SPECIAL THANKS", Color.YELLOW, 15, true);
        g2.drawImage(grText, box.x + 60, box.y + 222, null);

        // The thanks entries follow the same pattern as the team block: one joined string with
        // trailing spaces, drawn 30 px below its heading.
        grText = Textures.getGraphicalTextFromSprite(-1, "Nora Meadowfield-Thornbury - patience & love :*              "
                + "Victor (Falcon) - consultant & testing & programming advices "
                + "Oliver Dunmore - consultant & java programming advices       "
                + "Simon Larkby & Grace Whitcombe - help with annimations       "
                + "Owen Pratt - tester & support                                "
                + "Felix Ardmore - tester & support                             "
                + "Ralph Kenmore - support                                      "
                + "Edwin Calder - testing                                       ", Color.YELLOW, 60, true);

        g2.drawImage(grText, box.x + 60, box.y + 252, null);

        // Called last, so whatever the base class draws lands above the panel and the text.
        super.paint(g2);
    }
}
