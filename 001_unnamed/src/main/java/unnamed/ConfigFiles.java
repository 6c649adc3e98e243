/*
 * Saves and loads hotkey configurations as plain text files under a configs folder, one file per
 * name with a .config suffix. saveConfig writes a "Set n" header for each set, followed by nine
 * lines F1 to F9 of the form KEY=label;command, then a "mouse" header and five lines M1 to M5.
 * loadConfig scans for those headers and hands the reader to readSet or readMouse. Those methods
 * consume the lines after the header, so the outer scan resumes after each block. loadConfig
 * recognises only Set 0 to Set 2, and it always returns a ConfigData.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.logging.Logger;

public class ConfigFiles {
    private static final Logger logger = Logger.getLogger(ConfigFiles.class.getName());
    
    /**
     * Writes one block per set, numbered from 0 in argument order. bindings must hold at least
     * five non-null actions, which are read by position as M1 to M5. If the file cannot be created
     * or the encoding is unsupported, nothing is written and the exception goes no further. The
     * finally block closes the writer either way.
     */
    public static void saveConfig(String filename, HotkeyAction[] bindings, HotkeySet... sets){
        // The path is relative to the working directory, and loadConfig is the method that creates
        // this folder.
        String location = "configs/";
        
        PrintWriter out = null;
        try {
            out = new PrintWriter(location + filename + ".config","UTF-8");
            
            String fKey = "";
            HotkeyAction binding;
            
            int count = 0;
                        
            for(HotkeySet set: sets){
                
                out.println("Set " + count);
                
                // Every set gets nine keys, f1 to f9. A missing binding is written with an empty
                // label and command, giving a line such as F3=;.
                for(int k = 1;k < 10;k++){
                    fKey = "f" + k;
                    binding = set.getBinding(fKey);
                    if(binding == null)binding = new HotkeyAction("","");
                    // The key is written in uppercase, so f1 appears as F1, and readSet later
                    // binds under that text as written.
                    out.println(fKey.toUpperCase() + "=" + binding.getLabel() + ";" + binding.getCommand());
                }
                
                count++;
            }
            
            
            
            //set custom mouse buttons            
            out.println("mouse");
            
            out.println("M1=" + bindings[0].getLabel() + ";" + bindings[0].getCommand());
            out.println("M2=" + bindings[1].getLabel() + ";" + bindings[1].getCommand());
            out.println("M3=" + bindings[2].getLabel() + ";" + bindings[2].getCommand());
            out.println("M4=" + bindings[3].getLabel() + ";" + bindings[3].getCommand());
            out.println("M5=" + bindings[4].getLabel() + ";" + bindings[4].getCommand());
            out.flush();            
            out.close();         
            
        } catch (FileNotFoundException | UnsupportedEncodingException ex) {
        } finally{
            if (out != null) {
                out.close();
            }
        }
    }
    
    /**
     * Reads at most nine lines after a Set header. Every line read counts toward the nine,
     * including blank or malformed ones. A line is bound only when splitting on "=" gives exactly
     * two parts, so "F1=" or a label containing "=" is skipped. The value must split on ";" into
     * exactly two parts. "F1=Attack;att" binds label Attack and command att, while "F1=Attack;"
     * yields one part and binds an empty label and command.
     */
    private static HotkeySet readSet(BufferedReader br) throws IOException{
        String line, key;
        int f = 1;

        HotkeySet set = new HotkeySet();

        while(f < 10 && ((line = br.readLine()) != null)){
            if(line.contains("=")){
                String setSegments[] = line.split("=");
                if(setSegments.length == 2){
                    key = setSegments[0];

                    String s[] = setSegments[1].split(";");

                    String label = "";
                    String command = "";

                    if(s.length == 2){
                        label = s[0];
                        command = s[1];
                    }    

                    set.bind(key, new HotkeyAction(label,command));

                }
            }

            f++;
        }

        return set;          
        
    }
    
    /**
     * Fills the five slots strictly in line order, not by the M1 to M5 key, and reads at most five
     * lines. A line that does not split into exactly two parts on "=" still uses up its slot,
     * which stays null. Label and command follow the same two-part ";" rule as readSet. If the
     * file ends early, the remaining slots stay null.
     */
    private static HotkeyAction[] readMouse(BufferedReader br) throws IOException{
        String line, segments[];
        
        HotkeyAction[] bindings = new HotkeyAction[5];
        int count = 0;
        
        while(count < 5 && (line = br.readLine()) != null){
            
            segments = line.split("=");
            if(segments.length == 2){
                String key = segments[0];
                
                String s[] = segments[1].split(";");
                
                String label = "";
                String command = "";
                
                if(s.length == 2){
                    label = s[0];
                    command = s[1];
                }
                
                bindings[count] = new HotkeyAction(label,command);
                
                
            }
            
            count++;
        }
        
        return bindings;        
        
    }
    
    /**
     * Returns three empty sets and a null mouse array when the file does not exist. Otherwise a
     * set whose header never appears is added as null, and bindings stay null when there is no
     * mouse header. If a read throws, the exception goes no further and the list is returned
     * before any set is added, so it is empty.
     */
    public static ConfigData loadConfig(String filename){
        
        HotkeyAction[] bindings = null;
        String line = null;
        
        filename = filename + ".config";
        
        ArrayList<HotkeySet> sets = new ArrayList<>(3);
        HotkeySet set0,set1,set2;
        
        
        
        String location = "configs/";
        File directory = new File(location);
        // Creates the configs folder on first use, so that a later saveConfig can write into it.
        if(!directory.exists()) directory.mkdir();
        
        File toRead = new File(location + filename);
        if(toRead.exists()){
            set0 = null;
            set1 = null;
            set2 = null;

            BufferedReader br = null;

            try {

                br = new BufferedReader(new FileReader(toRead));
                line = br.readLine();
                while (line != null) {
                    // Headers are matched after trimming and lowercasing, so "SET 1 " matches.
                    // Other lines are skipped. Because readSet always reads up to nine lines, a
                    // shorter block swallows the header that follows it.
                    switch(line.toLowerCase().trim()){
                        case "set 0":
                            set0 = readSet(br);
                            break;
                        case "set 1":
                            set1 = readSet(br);
                            break;
                        case "set 2":
                            set2 = readSet(br);
                            break;
                        case "mouse":
                            bindings = readMouse(br);
                            break;  
                    }
                    
                    line = br.readLine();
                }
                sets.add(set0);
                sets.add(set1);
                sets.add(set2);
                
                new ConfigData(sets,bindings);
                br.close();
            } catch (FileNotFoundException ex) {               

            } catch (IOException ex) {        

            } finally {
                try {
                    if(br != null) br.close();

                } catch (IOException ex) {
                }
            }            
        } else{
            sets.add(new HotkeySet());
            sets.add(new HotkeySet());
            sets.add(new HotkeySet());
        }
        
        return new ConfigData(sets,bindings);
    }
}
