/*
 * Loads numbered message strings from a text resource into a short-keyed table and hands them out
 * by number, with an empty string for unknown numbers.
 */
package hom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class Texts {
    private static final HashMap<Short,String> texts = new HashMap<>();
    public static LinkedHashMap<String,ArrayList<Short>> textGroups = new LinkedHashMap<>();
    
    
    public static void init(){
        ArrayList<String> lines = FileSystem.loadLinesFromTextFile("/data/texts/texts.txt");
        for(String line:lines){
            if(!line.isEmpty()){
                char ch = line.charAt(0);
                if(ch=='#'){
                    
                }
                else{
                    // A data line has the form number>text, and only the piece after the first '>'
                    // is kept, so "12>a>b" stores "a". A line lacking '>' or a numeric prefix
                    // throws.
                    String val[] = line.split("\\>");
                    addText(Integer.parseInt(val[0]), val[1]);
                }
            }
        }
        
        System.out.println("Texts were initalised...");
    }
    
    public static void addText(int index, String text){
        // The key is cast to short, so numbers past 32767 wrap; 32768 becomes -32768.
        texts.put((short) index, text);
    }
    
    public static String getText(int index){
        Short id = (short) index;
        if(texts.containsKey(id)){
            return texts.get(id);
        }
        else{
            return "";
        }
    }
    
    
}
