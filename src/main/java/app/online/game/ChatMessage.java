/*
 * Holds a chat line with its author and offers static checks for screening message text: isClean
 * rejects text containing any entry of BLOCKED_WORDS, and hasText rejects empty text.
 */
package app.online.game;

import app.util.StringUtils;

public class ChatMessage {
    
    public static String[] BLOCKED_WORDS;
    static {
        BLOCKED_WORDS = new String[] {
                "fuck",
                "\u043f\u0438\u0434\u0430\u0440",
                "\u0441\u043e\u0441\u0438",
                "\u0441\u0430\u0441\u0438",
                "\u0445\u0443\u0439",
                "\u0443\u0440\u043e\u0434",
                "\u0435\u0431\u0430\u043b",
                "\u0435\u0431\u0430\u0442\u044c",
                "\u0435\u0431\u0430\u043d",
                "\u0445\u0443\u0435\u0432",
                "\u0431\u043b\u044f\u0434\u0438\u043d",
                "\u0441\u0443\u043a\u0430",
                "\u0441\u0443\u0447\u0430\u0440",
                "\u0441\u0443\u0447\u043a",
                "\u043fi\u0434\u0430\u0440",
                "\u0434\u043e\u043b\u0431\u043e\u0435\u0431",
                "\u0434\u0435\u0431\u0438\u043b",
                "\u0442\u0443\u043f\u043e\u0439",
                "\u043f\u0438\u0437\u0434\u0435\u0446"
        };
    }
    
    public String author;
    public String text;

    public ChatMessage(String author, String text) {
        this.author = author;
        this.text = text;
    }
    
    /**
     * Plain case-sensitive substring match, so a blocked entry inside a longer word also fails the
     * text while differently cased spellings pass; value must not be null.
     */
    public static boolean isClean(String value){
        for (String s : BLOCKED_WORDS) {
            if (value.contains(s))
                return false;
        }
        return true;
    }
    
    public static boolean hasText(String value){
        return (!StringUtils.isEmpty(value));
    }
    
    @Override
    public String toString() {
        // With no author the line is the bare text; otherwise it reads author, colon, space, text.
        if (StringUtils.isEmpty(author)) {
            return text;
        }
        return author + ": " + text;
    }
}
