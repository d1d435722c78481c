/*
 * Fixed set of report reasons; each label matches its constant's name and is what toString
 * returns.
 */
package app.online.game;

public enum ReportReason {
    
    Avatar("Avatar"),
    Chat("Chat"),
    Block("Block"),
    Cheating("Cheating"),
    Other("Other");
    
    public final String label;
    private ReportReason(final String text) {
        this.label = text;
    }

    @Override
    public String toString() {
        return label;
    }
    
}
