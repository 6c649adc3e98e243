package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class StatsHandler implements MessageHandler{

    private final StatsPanel stats;
    private static final Logger LOG = Logger.getLogger(StatsHandler.class.getName());
    
    public StatsHandler(StatsPanel stats){
        this.stats = stats;
    }
    
    @Override
    public void handle(String payload) {
        
        // Expects exactly 14 ':'-separated integers. Any other count is ignored. A non-integer
        // throws before any stat changes.
        String[] statArr = payload.split(":");

        if(statArr.length == 14){
        
            int stat0 = Integer.parseInt(statArr[0]);
            int stat1 = Integer.parseInt(statArr[1]);
            int stat2 = Integer.parseInt(statArr[2]);
            int stat3 = Integer.parseInt(statArr[3]);
            int stat4 = Integer.parseInt(statArr[4]);
            int stat5 = Integer.parseInt(statArr[5]);
            int stat6 = Integer.parseInt(statArr[6]);
            int stat7 = Integer.parseInt(statArr[7]);
            int stat8 = Integer.parseInt(statArr[8]);
            int stat9 = Integer.parseInt(statArr[9]);
            int stat10 = Integer.parseInt(statArr[10]);
            int stat11 = Integer.parseInt(statArr[11]);
            int stat12 = Integer.parseInt(statArr[12]);
            int stat13 = Integer.parseInt(statArr[13]);
            
            // All values are parsed first and then applied in one event-thread task. The
            // odd-numbered setters run before the even-numbered ones, and the panel repaints once
            // after all fourteen.
            SwingUtilities.invokeLater(() -> {
                this.stats.getStats().setStat0(stat0);
                this.stats.getStats().setStat1(stat1);
                this.stats.getStats().setStat3(stat3);
                this.stats.getStats().setStat5(stat5);
                this.stats.getStats().setStat7(stat7);
                this.stats.getStats().setStat9(stat9);
                this.stats.getStats().setStat11(stat11);

                this.stats.getStats().setStat2(stat2);
                this.stats.getStats().setStat4(stat4);
                this.stats.getStats().setStat6(stat6);
                this.stats.getStats().setStat8(stat8);
                this.stats.getStats().setStat10(stat10);
                this.stats.getStats().setStat12(stat12);
                this.stats.getStats().setStat13(stat13);

                stats.repaint();
            });

        }
        
        
    }
    
}
