/*
 * Kinds of online game messages, each with a display label and a one-character wire code. fromChar
 * and toChar translate between a constant and its code. Every one of the constants has a distinct
 * letter, with 'U' for Undefined, and each letter maps back to the same constant.
 */
package app.online.game;

public enum MessageType {
    Undefined("Undefined"),
    Chat("Chat"),
    Move("Move"),
    StartType("StartType"),
    Version("Version"),
    Stats("Stats"),
    Surrender("Surrender"),
    ProposeDraw("ProposeDraw"),
    AcceptDraw("AcceptDraw"),
    ProposeRematch("ProposeRematch"),
    AcceptRematch("AcceptRematch"),
    StartTimeout("StartTimeout"),
    Dice("Dice"),
    ProposeTurnOffTimer("ProposeTurnOffTimer"),
    AcceptTurnOffTimer("AcceptTurnOffTimer"),
    Avatar("Avatar"),
    Undo("Undo"),
    Rejected("Rejected"),
    Complaint("Complaint");

    /**
     * Each label equals the constant's name, so toString gives the same text as name().
     */
    public final String label;

    MessageType(String s) {
        label = s;
    }

    /**
     * Any unlisted character, including 'U' and lowercase letters, maps to Undefined. A new type
     * needs a case here and a matching one in toChar.
     */
    public static MessageType fromChar(char b) {
        switch (b) {
            case 'C':
                return Chat;
            case 'M':
                return Move;
            case 'S':
                return StartType;
            case 'V':
                return Version;
            case 'T':
                return Stats;
            case 'R':
                return Surrender;
            case 'P':
                return ProposeDraw;
            case 'A':
                return AcceptDraw;
            case 'O':
                return ProposeRematch;
            case 'E':
                return AcceptRematch;
            case 'L':
                return StartTimeout;
            case 'D':
                return Dice;
            case 'B':
                return ProposeTurnOffTimer;
            case 'F':
                return AcceptTurnOffTimer;
            case 'W':
                return Avatar;
            case 'N':
                return Undo;
            case 'J':
                return Rejected;
            case 'X':
                return Complaint;
            default:
                return Undefined;
        }
    }

    /**
     * Undefined falls to the default and is written as 'U', which fromChar turns back into
     * Undefined through its own default.
     */
    public char toChar() {
        switch (this) {
            case Chat:
                return 'C';
            case Move:
                return 'M';
            case StartType:
                return 'S';
            case Rejected:
                return 'J';
            case Stats:
                return 'T';
            case Version:
                return 'V';
            case Surrender:
                return 'R';
            case ProposeDraw:
                return 'P';
            case AcceptDraw:
                return 'A';
            case ProposeRematch:
                return 'O';
            case AcceptRematch:
                return 'E';
            case StartTimeout:
                return 'L';
            case Dice:
                return 'D';
            case ProposeTurnOffTimer:
                return 'B';
            case AcceptTurnOffTimer:
                return 'F';
            case Avatar:
                return 'W';
            case Undo:
                return 'N';
            case Complaint:
                return 'X';
            default:
                return 'U';
        }
    }

    @Override
    public String toString() {
        return label;
    }
}
