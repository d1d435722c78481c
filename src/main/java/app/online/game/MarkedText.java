/*
 * Encodes a typed message as one string or byte array: the first character gives the MessageType
 * and the rest is the value, so a kind character followed by "hello" decodes to that kind and the
 * value "hello".
 */
package app.online.game;

import java.io.UnsupportedEncodingException;

public class MarkedText {
    
    public MessageType kind = null;
    public String value = "";

    public MarkedText(MessageType inKind, String inValue){
        this.kind = inKind;
        this.value = inValue;
    }
    
    /**
     * Empty input leaves kind null, so toBytes and toString need a kind set by other means.
     */
    public MarkedText(String text){
        if (text.length() > 0){
            kind = MessageType.fromChar(text.charAt(0));
            value = text.substring(1, text.length());
        }
    }

    public MarkedText(byte[] data) {
        try {
            String s = new String(data, "UTF-8");
            if (s.length() > 0){
                kind = MessageType.fromChar(s.charAt(0));
                value = s.substring(1, s.length());
            }
        } catch (UnsupportedEncodingException e) {
            kind = MessageType.Undefined;
        }
    }

    public byte[] toBytes(){
        String str = kind.toChar() + "" + value;
        // getBytes uses the platform default charset, which is UTF-8 on Android, matching the
        // decoder in the byte constructor.
        return str.getBytes();
    }
    
    @Override
    public String toString() {
        return kind.label + ", " + value;
    }
}
