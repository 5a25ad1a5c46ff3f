/*
 * Describes one image placed on the map by its center position, image index, level and id.
 * addTextureToMap and removeTextureFromMap register or unregister the id with each ground Block
 * under the image. The paint methods draw the image centered on its position, offset by the view
 * shift, in one of three ways: plain, darkened by the screen fade, or translucent for the editor.
 */
package hom;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.HashSet;

public class Texture implements Serializable{
    
    public short posX,posY;
    public short imageIndex;
    public byte level;
    public short id;
    
    
    /**
     * Values are narrowed to short and byte, so larger numbers are truncated.
     */
    public Texture(int posX,int posY,int imageIndex,int level,int id){
        this.posX = (short) posX;
        this.posY = (short) posY;
        this.imageIndex = (short) imageIndex;
        this.level = (byte) level;
        this.id = (short) id;
        
    }
    
    public void removeTextureFromMap(){
        BufferedImage tex = Textures.getTexture(imageIndex);
        if(tex!=null){
            // The rectangle is the image bounds shrunk by one pixel on each side, which leaves out
            // blocks that only touch the border. A 32x32 image at (100,100) gives x=85, y=85, and
            // 30 for both width and height.
            Rectangle box = new Rectangle(posX-tex.getWidth()/2+1, posY-tex.getHeight()/2+1, tex.getWidth()-2, tex.getHeight()-2);
            HashSet<Block> boxArea = Global.WORLD.ground.getDirectlyBlocksInRectangle(box);

            for(Block b:boxArea){
                b.removeTexture(id);
            }
        }
    }
    
    public void addTextureToMap(){
        BufferedImage tex = Textures.getTexture(imageIndex);
        if(tex!=null){
            Rectangle box = new Rectangle(posX-tex.getWidth()/2+1, posY-tex.getHeight()/2+1, tex.getWidth()-2, tex.getHeight()-2);
            HashSet<Block> boxArea = Global.WORLD.ground.getDirectlyBlocksInRectangle(box);

            for(Block b:boxArea){
                b.addTexture(id);
            }
        }
        
    }
    
    public void paintTexture(Graphics2D graph,int shiftX, int shiftY){
        BufferedImage tex = Textures.getTexture(imageIndex);
        if(tex!=null){
                graph.drawImage(tex, posX-tex.getWidth()/2-shiftX, posY-tex.getHeight()/2-shiftY, null);
        }
    }
    
    public void paintTextureFront(Graphics2D graph,int shiftX, int shiftY){
        BufferedImage tex = Textures.getTexture(imageIndex);
        if(tex!=null){
            if(Global.SCREEN.fadeTreshold==0){
                graph.drawImage(tex, posX-tex.getWidth()/2-shiftX, posY-tex.getHeight()/2-shiftY, null);
            }
            else{
                // Adding fadeTreshold to itself divided by one doubles the fade, capped at 1. A
                // fade of 0.25 passes 0.5 as the black overlay amount, and a fade of 0.5 or more
                // passes 0.
                float clearence = Global.SCREEN.fadeTreshold+Global.SCREEN.fadeTreshold/1f;
                if(clearence>1){
                    clearence = 1f;
                }
                // The darkening is applied to the result of Images.deepCopy, not to the image
                // returned by Textures.
                BufferedImage texCopy = Images.deepCopy(tex);
                texCopy = Images.overlayBufferedImageWithColor(texCopy, Color.BLACK, 1f-clearence);
                graph.drawImage(texCopy, posX-tex.getWidth()/2-shiftX, posY-tex.getHeight()/2-shiftY, null);
            }
        }
    }
    
        public void paintTextureEditMode(Graphics2D graph,int shiftX, int shiftY){
        BufferedImage tex = Textures.getTexture(imageIndex);
        if(tex!=null){
            Composite c = graph.getComposite();
            AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Global.EDIT_TRANSPARENCY);
            graph.setComposite(ac);
            graph.drawImage(tex, posX-tex.getWidth()/2-shiftX, posY-tex.getHeight()/2-shiftY, null);
            // Restoring the saved composite keeps the translucency from affecting later drawing.
            graph.setComposite(c);
        }
    }
    
    
    
    public String getSaveLine(){
        // The format is @x_y_image_level_id, for example "@100_200_5_1_42".
        return "@"+posX+"_"+posY+"_"+imageIndex+"_"+level+"_"+id;
    }
    
    public Point getPosition(){
        return new Point(posX,posY);
    }
    
    public int getID(){
        return id;
    }
    
    
}
